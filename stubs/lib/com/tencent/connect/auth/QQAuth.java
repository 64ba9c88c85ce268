/* Stand-in of the Tencent QQ Open SDK (a sign-in service that cannot be had here): holds an app's session token. */
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {
	private final QQToken mToken;

	private QQAuth(String appId) {
		mToken = new QQToken(appId);
	}

	public static QQAuth createInstance(String appId, Context context) {
		return new QQAuth(appId);
	}

	public QQToken getQQToken() {
		return mToken;
	}
}
