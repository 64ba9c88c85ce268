package com.belnevia.njue.activity.entity;

import com.belnevia.njue.util.LogUtil;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

/**
 * 聊天列表实体类
 * 
 */
@Table(name = "t_message_list")
public class FriendTalkListEntity implements Serializable {
	/**
	 * The afinal ORM stores every non-static field as a column unless it is marked Transient, so
	 * this annotation keeps the serial version constant out of the t_message_list table.
	 */
	@Transient
	private static final long serialVersionUID = 8382606888660866812L;
	private String audioTime;
	private String interduce;

	private String isAttention;
	private String flagSchcertify;

	public String getAudioTime() {
		return audioTime;
	}

	public void setAudioTime(String audioTime) {
		this.audioTime = audioTime;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFlagSchcertify() {
		return flagSchcertify;
	}

	public void setFlagSchcertify(String flagSchcertify) {
		this.flagSchcertify = flagSchcertify;
	}

	public String getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(String isAttention) {
		this.isAttention = isAttention;
	}

	/** 0表示不更新 1表示更新最后聊天记录*/
	private int updateType = -1;

	public int getUpdateType() {
		return updateType;
	}

	public void setUpdateType(int updateType) {
		this.updateType = updateType;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getTalkCode() {
		return talkCode;
	}

	public void setTalkCode(String talkCode) {
		this.talkCode = talkCode;
	}

	public String getFriendCode() {
		return friendCode;
	}

	public void setFriendCode(String friendCode) {
		this.friendCode = friendCode;
	}

	public String getTalkName() {
		return talkName;
	}

	public void setTalkName(String talkName) {
		this.talkName = talkName;
	}

	public String getTalkIcon() {
		return talkIcon;
	}

	public void setTalkIcon(String talkIcon) {
		this.talkIcon = talkIcon;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getInterduce() {
		return interduce;
	}

	public void setInterduce(String interduce) {
		this.interduce = interduce;
	}

	public int getNoReadCount() {
		return noReadCount;
	}

	public void setNoReadCount(int noReadCount) {
		this.noReadCount = noReadCount;
	}

	private String talkIcon = "";
	private String sex;
	private String talkName;
	private int noReadCount = 0;
	private String time = "";
	private String message;
	private String timestamp;
	private String talkCode;
	private String friendCode;
	private String userCertifyUrl;// 用户认证头像URL

	/** 对应消息的id */
	@Id(column =  "messageId")
	private String messageId;// 消息表的id

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	/**
	 * Starts as an empty string, so getType() returns "" rather than null on a new row; talkIcon
	 * and time share this default.
	 */
	private String type ="";

	/**
	 * 更新未读消息数
	 * 
	 * @param isadd true为自增未读消息数
	 * @param issetNull isadd为false时，为true则设置未读消息数为0条
	 */
	public void setNoReadCountbyBoolean(boolean isadd, boolean issetNull) {
		// Both flags are logged before the count changes, so the log records every call, including
		// those that leave the count untouched.
		LogUtil.getLogger().d(
				"---flag=" + isadd + "-----------isRemove=" + issetNull);
		// The add flag wins: when isadd is true, issetNull is ignored. With both false nothing
		// changes, so a count of 3 stays 3.
		if (isadd) {
			// Read then write with no locking; two threads updating the same row object at once
			// can lose an increment.
			setNoReadCount(getNoReadCount() + 1);
		} else {
			if (issetNull) {
				setNoReadCount(0);
			}
		}
	}

	public String getUserCertifyUrl() {
		return userCertifyUrl;
	}

	public void setUserCertifyUrl(String userCertifyUrl) {
		this.userCertifyUrl = userCertifyUrl;
	}
}
