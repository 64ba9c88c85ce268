/*
 * Holds a group ID fixed at construction and a timestamp that stays null until setTimeStamp is
 * called.
 */
package com.belnevia.njue.common.data.entity;

import java.io.Serializable;

/**
 * A group's id and its timestamp.
 */
public class GroupEntity implements Serializable {
	private String mGroupID;
	private String mTimeStamp;

	public GroupEntity(String groupID) {
		this.mGroupID = groupID;
	}
	public String getGroupID() {
		return mGroupID;
	}
	public String getTimeStamp() {
		return mTimeStamp;
	}
	public void setTimeStamp(String tm) {
		mTimeStamp = tm;
	}
}
