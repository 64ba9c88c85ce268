package com.belnevia.njue.activity.activities;

import com.belnevia.njue.activity.entity.UserEntity;

import org.json.JSONObject;

/**
 * Reads the server's JSON into the app's entities.
 */
public class DynamicUtil {

	/** A user from the server's user object; absent fields stay empty. */
	public static UserEntity resolveUser(JSONObject json) {
		UserEntity user = new UserEntity();
		user.setNameUser(json.optString("nameUser", ""));
		user.setCodeSex(json.optString("codeSex", ""));
		user.setIconUser(json.optString("iconUser", ""));
		user.setUserCertifyUrl(json.optString("userCertifyUrl", ""));
		return user;
	}
}
