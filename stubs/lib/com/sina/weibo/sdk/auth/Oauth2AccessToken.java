/* Stand-in of the Sina Weibo SDK (a sign-in service that cannot be had here): a user's token and when it ends (ms). */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Oauth2AccessToken {
	private String mUid = "";
	private String mAccessToken = "";
	private long mExpiresTime;

	public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
		Oauth2AccessToken token = new Oauth2AccessToken();
		if (bundle != null) {
			token.setUid(bundle.getString("uid", ""));
			token.setToken(bundle.getString("access_token", ""));
			token.setExpiresIn(bundle.getString("expires_in"));
		}
		return token;
	}

	/** From the token endpoint's JSON answer; null when it is not one. */
	public static Oauth2AccessToken parseAccessToken(String json) {
		try {
			JSONObject o = new JSONObject(json);
			Oauth2AccessToken token = new Oauth2AccessToken();
			token.setUid(o.optString("uid", ""));
			token.setToken(o.optString("access_token", ""));
			token.setExpiresIn(o.optString("expires_in"));
			return token;
		} catch (JSONException e) {
			return null;
		}
	}

	private void setExpiresIn(String seconds) {
		if (!TextUtils.isEmpty(seconds) && !"0".equals(seconds)) {
			mExpiresTime = System.currentTimeMillis() + Long.parseLong(seconds) * 1000;
		}
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(mAccessToken) && mExpiresTime != 0 && System.currentTimeMillis() < mExpiresTime;
	}

	public String getUid() {
		return mUid;
	}

	public void setUid(String uid) {
		mUid = uid;
	}

	public String getToken() {
		return mAccessToken;
	}

	public void setToken(String token) {
		mAccessToken = token;
	}

	public long getExpiresTime() {
		return mExpiresTime;
	}

	public void setExpiresTime(long expiresTime) {
		mExpiresTime = expiresTime;
	}
}
