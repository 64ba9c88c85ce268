/* Stand-in of the Tencent QQ Open SDK (a sign-in service that cannot be had here): an app's session: openid, token and when it ends (ms). */
package com.tencent.connect.auth;

import android.text.TextUtils;

public class QQToken {
	private final String mAppId;
	private String mOpenId;
	private String mAccessToken;
	private long mExpireTime;

	public QQToken(String appId) {
		mAppId = appId;
	}

	public String getAppId() {
		return mAppId;
	}

	public String getOpenId() {
		return mOpenId;
	}

	public void setOpenId(String openId) {
		mOpenId = openId;
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	/** expiresIn: seconds from now. */
	public void setAccessToken(String accessToken, String expiresIn) {
		mAccessToken = accessToken;
		long seconds = TextUtils.isEmpty(expiresIn) ? 0 : Long.parseLong(expiresIn);
		mExpireTime = seconds > 0 ? System.currentTimeMillis() + seconds * 1000 : 0;
	}

	public boolean isSessionValid() {
		return !TextUtils.isEmpty(mAccessToken) && !TextUtils.isEmpty(mOpenId)
				&& System.currentTimeMillis() < mExpireTime;
	}
}
