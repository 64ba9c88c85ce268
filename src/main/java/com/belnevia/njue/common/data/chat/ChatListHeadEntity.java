/*
 * Describes one chat conversation as a query key. It holds the two participant codes, a message
 * ID, paging values and the peer's display details such as name, icon URL, sex and certification
 * URL. Managers pass it to storage tasks to pick which conversation to read, update or delete.
 */
package com.belnevia.njue.common.data.chat;

import java.io.Serializable;

public class ChatListHeadEntity implements Serializable {

	private String talkCode = "";					//发送方

	private String friendCode;				//接收方
	private String timestamp = "";				//timestamp
	private boolean noReadCount;				//not read
	private String messageId;
	
	/**
	 * Page size is fixed at 20. No setter exists, so getMoredate always returns 20.
	 */
	private int moredate = 20;					//消息条数
	private String mNextMsg = "";
	/**
	 * Holds a timestamp string that starts as "0" rather than empty.
	 */
	private String mFriendListtimestamp = "0";
	private String talkname = "";				//朋友名字
	private String talkIconUrl = "";
	private String sex;
	private boolean hasIcon = false;
	private String serverId;
	private boolean faidedByServerId = false;
	private String userCertifyUrl;
	
	/**
	 * Leaves friendCode, messageId, sex, serverId and userCertifyUrl null, while fields with
	 * initializers start as "" or false.
	 */
	public ChatListHeadEntity(){

	}

	public ChatListHeadEntity(String fromname, String accept,boolean notread){
		this.noReadCount = notread;
		this.talkCode = fromname;
		this.friendCode = accept;
		// The ID is the two codes joined with no separator. For example, ("u1", "u9") gives
		// "u1u9", and a null code is appended as the text "null".
		this.messageId = fromname+accept;
	}

	public String getFromName() {
		return talkCode;
	}

	public void SetFromName(String code) {
		this.talkCode = code;
	}
	
	/**
	 * Returns friendCode, which has no setter and is only filled by the three-argument
	 * constructor.
	 */
	public String getAcceptName(){
		
		return friendCode;
	}
	/**
	 * 	获取 时间戳
	 * @return
	 */
	public String getTimeStamp() {
		return timestamp;
	}

	/**
	 * 设置 时间戳
	 * @param time  时间戳
	 */
	public void setTimeStamp(String time) {
		this.timestamp = time;
	}

	/**
	 * Despite its name, the noReadCount field is a boolean flag, not a count.
	 */
	public boolean isNoRead() {
		return noReadCount;
	}


	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getFriendListtimestamp() {
		return mFriendListtimestamp;
	}

	public void setFriendListtimestamp(String id) {
		mFriendListtimestamp = id;
	}

	public boolean getHasIcon() {
		return hasIcon;
	}

	public void setHasIcon(boolean b) {
		this.hasIcon = b;
	}
	
	public String getTalkName(){
		return talkname;
	}
	public void setTalkName(String b){
		talkname= b;
	}

	public String getTalkIconUrl() {
		return talkIconUrl;
	}

	public void setTalkIconUrl(String talkIconUrl) {
		this.talkIconUrl = talkIconUrl;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}
	
	public int getMoredate() {
		return moredate;
	}

	public String getNextMessage() {
		return mNextMsg;
	}

	public void setNextMessage(String mNextMsg) {
		this.mNextMsg = mNextMsg;
	}
	
	public String getUserCertifyUrl() {
		return userCertifyUrl;
	}

	public void setUserCertifyUrl(String userCertifyUrl) {
		this.userCertifyUrl = userCertifyUrl;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public boolean isFaidedByServerId() {
		return faidedByServerId;
	}

	public void setFaidedByServerId(boolean faidedByServerId) {
		this.faidedByServerId = faidedByServerId;
	}
	
	
	

}
