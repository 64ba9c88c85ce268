package com.belnevia.njue.activity.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belnevia.njue.activity.entity.UserEntity;
import com.belnevia.njue.activity.friends.FriendTalkForListActivity;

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

	/** Opens the page of the user with that code (the screen with that user). */
	public static void startActivity(Context context, String codeUser) {
		Intent intent = new Intent(context, FriendTalkForListActivity.class);
		intent.putExtra("talkCode", codeUser);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
