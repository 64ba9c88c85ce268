/*
 * The base post bean shared by the list and detail views. The afinal ORM maps it to table
 * t_dynamic with idPost as the primary key, and DynamicDetailsEntity extends it with fields used
 * only on the detail page.
 */
package com.belnevia.njue.activity.entity;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

/**
 * 动态 (post) of the activities list; stored by IActivities, keyed by idPost.
 */
@Table(name = "t_dynamic")
public class DynamicParentEntity implements Serializable {
	@Transient
	private static final long serialVersionUID = 1L;

	/**
	 * A string primary key, so the server's id is stored exactly as given.
	 */
	@Id(column = "idPost")
	private String idPost;
	private String titlePost;
	private String contentPost;
	private String timestamp;

	public String getIdPost() {
		return idPost;
	}

	public void setIdPost(String idPost) {
		this.idPost = idPost;
	}

	public String getTitlePost() {
		return titlePost;
	}

	public void setTitlePost(String titlePost) {
		this.titlePost = titlePost;
	}

	public String getContentPost() {
		return contentPost;
	}

	public void setContentPost(String contentPost) {
		this.contentPost = contentPost;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
