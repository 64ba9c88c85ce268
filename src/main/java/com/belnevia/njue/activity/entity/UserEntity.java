/*
 * A plain serializable bean of four strings: name, sex code, icon and certification address. Each
 * getter returns what its setter last stored, and every field is null until set. It declares no
 * serialVersionUID, so its serialized form uses the default computed from the class.
 */
package com.belnevia.njue.activity.entity;

import java.io.Serializable;

/**
 * A user as the server describes one (findPersonService userInfo).
 */
public class UserEntity implements Serializable {
	private String nameUser;
	private String codeSex;
	private String iconUser;
	private String userCertifyUrl;

	public String getNameUser() {
		return nameUser;
	}

	public void setNameUser(String nameUser) {
		this.nameUser = nameUser;
	}

	public String getCodeSex() {
		return codeSex;
	}

	public void setCodeSex(String codeSex) {
		this.codeSex = codeSex;
	}

	public String getIconUser() {
		return iconUser;
	}

	public void setIconUser(String iconUser) {
		this.iconUser = iconUser;
	}

	public String getUserCertifyUrl() {
		return userCertifyUrl;
	}

	public void setUserCertifyUrl(String userCertifyUrl) {
		this.userCertifyUrl = userCertifyUrl;
	}
}
