/*
 * Carries one paper plane between the chat service, local storage and the screens. afinal maps the
 * fields to columns of t_paperfly, and Serializable lets the whole object travel as an intent
 * extra, as chatService and PaperPlaneHistoryActivity both do. Every instance field but id and
 * flag is a string. The ones that chatService fills from server JSON come from optString, so they
 * hold "" rather than null when a key is missing.
 */
package com.belnevia.njue.activity.entity;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

/**
 * 纸飞机: a plane caught from the server (stored in t_paperfly until it is thrown on or thrown
 * away) or one being sent.
 */
@Table(name = "t_paperfly")
public class PaperFlyEntity implements Serializable {
	/**
	 * Transient keeps serialVersionUID out of the columns, while the fixed value keeps the
	 * serialized form used for intent extras stable.
	 */
	@Transient
	private static final long serialVersionUID = 1L;

	/** 本地主键, set when the plane is stored */
	private int id;
	private String paperPlaneId;	// 服务器上纸飞机的id
	private String codeUser;
	private String nameUser;
	private String iconUser;
	private String codeSex;	// "2" 为女生
	private String message;	// 纸飞机的内容
	private String nameSchool;
	private String nameDepartment;
	private String distance;
	private String acceptTime;	// 服务器的 timestamp
	/**
	 * A string of milliseconds, so string order matches time order only while both values have the
	 * same number of digits; for example "999" sorts after "1000".
	 */
	private String sortTime;	// 本地收到/发出的时间 (ms)
	/**
	 * A plain int with no meaning given here; a new plane starts at 0.
	 */
	private int flag;
	/**
	 * chatService sets "2" on every plane that arrives for the user before it stores it.
	 */
	private String flyType;	// "1" 新飞机, "2" 转扔
	/**
	 * Latitude and longitude stay strings and are copied unchanged into the JSON body that
	 * chatService sends.
	 */
	private String latitude;
	private String longitude;
	private String flyTime;	// "6" 吹过的飞机
	/** "noread" until the plane is opened (UpdatePaperFlyData), then "read" */
	private String readflag = "noread";

	/**
	 * There is no setter, so a new object keeps 0 until the storage layer fills the field.
	 * PaperPlaneHistoryActivity lists rows by this column, highest first.
	 */
	public int getId() {
		return id;
	}

	public String getPaperPlaneId() {
		return paperPlaneId;
	}

	public void setPaperPlaneId(String paperPlaneId) {
		this.paperPlaneId = paperPlaneId;
	}

	public String getCodeUser() {
		return codeUser;
	}

	public void setCodeUser(String codeUser) {
		this.codeUser = codeUser;
	}

	public String getNameUser() {
		return nameUser;
	}

	public void setNameUser(String nameUser) {
		this.nameUser = nameUser;
	}

	public String getIconUser() {
		return iconUser;
	}

	public void setIconUser(String iconUser) {
		this.iconUser = iconUser;
	}

	public String getCodeSex() {
		return codeSex;
	}

	public void setCodeSex(String codeSex) {
		this.codeSex = codeSex;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getNameSchool() {
		return nameSchool;
	}

	public void setNameSchool(String nameSchool) {
		this.nameSchool = nameSchool;
	}

	public String getNameDepartment() {
		return nameDepartment;
	}

	public void setNameDepartment(String nameDepartment) {
		this.nameDepartment = nameDepartment;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getAcceptTime() {
		return acceptTime;
	}

	public void setAcceptTime(String acceptTime) {
		this.acceptTime = acceptTime;
	}

	public String getSortTime() {
		return sortTime;
	}

	public void setSortTime(String sortTime) {
		this.sortTime = sortTime;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public String getFlyType() {
		return flyType;
	}

	public void setFlyType(String flyType) {
		this.flyType = flyType;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getFlyTime() {
		return flyTime;
	}

	public void setFlyTime(String flyTime) {
		this.flyTime = flyTime;
	}

	public String getReadflag() {
		return readflag;
	}

	public void setReadflag(String readflag) {
		this.readflag = readflag;
	}
}
