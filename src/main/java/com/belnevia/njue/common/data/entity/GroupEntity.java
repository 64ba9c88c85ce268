package com.belnevia.njue.common.data.entity;

import java.io.Serializable;

/**
 * The constructor argument is stored as the group ID despite its parameter name.
 */
public class GroupEntity implements Serializable {
	private String mGroupID;
	private String mTimeStamp;

	public GroupEntity(String mGroupName) {
		this.mGroupID = mGroupName;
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
