/*
 * Stand-in of the Sina Weibo SDK (a sign-in service that cannot be had here): single sign-on through the installed client, whose
 * signed-in test user grants the app at once (answered on the main looper, as after the client's
 * screen). An app with no key is refused.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.StandInAccount;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {
	private final WeiboAuth mWeiboAuth;

	public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
		mWeiboAuth = weiboAuth;
	}

	public void authorize(final WeiboAuthListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(mWeiboAuth.getAppKey())) {
					listener.onWeiboException(new WeiboException("appkey is empty"));
					return;
				}
				Bundle values = new Bundle();
				values.putString("uid", StandInAccount.UID);
				values.putString("access_token", StandInAccount.TOKEN);
				values.putString("expires_in", String.valueOf(StandInAccount.EXPIRES_IN));
				listener.onComplete(values);
			}
		});
	}

	/** The stand-in answers authorize itself; no client result comes back through the activity. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
