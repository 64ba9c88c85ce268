/*
 * Holds one timestamp string, null until setmTimeStamp is called; getTimeStamp and getmTimeStamp
 * both return the same field.
 */
package com.belnevia.njue.common.data.entity;

import java.io.Serializable;

public class RegisterEntity implements Serializable {
	private String mTimeStamp;

	public String getTimeStamp() {
		return mTimeStamp;
	}
	public String getmTimeStamp() {
		return mTimeStamp;
	}
	public void setmTimeStamp(String mTimeStamp) {
		this.mTimeStamp = mTimeStamp;
	}
	
	
}
