/*
 * A bean that afinal maps onto table t_group_home. It holds a circle's id, name and icon as
 * strings, with plain getters and setters and no other logic.
 */
package com.belnevia.njue.activity.entity;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

/**
 * 社团 (circle) shown on the group home; stored whole by IGroup, keyed by idCircle.
 */
@Table(name = "t_group_home")
public class GroupHomeEntity implements Serializable {
	/**
	 * Transient keeps the serialization version out of the table's columns.
	 */
	@Transient
	private static final long serialVersionUID = 1L;

	/**
	 * Makes idCircle the table's key column in place of a default numeric id field.
	 */
	@Id(column = "idCircle")
	private String idCircle;
	private String nameCircle;
	private String iconCircle;

	public String getIdCircle() {
		return idCircle;
	}

	public void setIdCircle(String idCircle) {
		this.idCircle = idCircle;
	}

	public String getNameCircle() {
		return nameCircle;
	}

	public void setNameCircle(String nameCircle) {
		this.nameCircle = nameCircle;
	}

	public String getIconCircle() {
		return iconCircle;
	}

	public void setIconCircle(String iconCircle) {
		this.iconCircle = iconCircle;
	}
}
