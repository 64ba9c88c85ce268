/*
 * Stand-in of the Tencent QQ Open SDK (a sign-in service that cannot be had here): login through the installed QQ client, whose signed-in
 * test user grants the app at once, and Qzone share; answers come on the main looper as after the
 * client's screen. A share needs a valid session and a target url.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
	/** The signed-in test user of the stand-in client. */
	public static final String TEST_OPENID = "6A1B2C3D4E5F60718293A4B5C6D7E8F9";
	public static final String TEST_TOKEN = "QQStandInAccessToken0001";
	public static final String TEST_EXPIRES_IN = "7776000";

	private final QQToken mToken;

	private Tencent(String appId) {
		mToken = new QQToken(appId);
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public QQToken getQQToken() {
		return mToken;
	}

	public void setOpenId(String openId) {
		mToken.setOpenId(openId);
	}

	public void setAccessToken(String accessToken, String expiresIn) {
		mToken.setAccessToken(accessToken, expiresIn);
	}

	public boolean isSessionValid() {
		return mToken.isSessionValid();
	}

	public int login(Activity activity, String scope, final IUiListener listener) {
		post(new Runnable() {
			@Override
			public void run() {
				mToken.setOpenId(TEST_OPENID);
				mToken.setAccessToken(TEST_TOKEN, TEST_EXPIRES_IN);
				try {
					listener.onComplete(new JSONObject().put("ret", 0).put("openid", TEST_OPENID)
							.put("access_token", TEST_TOKEN).put("expires_in", TEST_EXPIRES_IN));
				} catch (JSONException e) {
					listener.onError(new UiError(-4, e.getMessage(), null));
				}
			}
		});
		return 0;
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		answerShare(mToken, params.getString("targetUrl"), listener);
	}

	/** The client's answer to a share of this session: done, or an error as the Open API words it. */
	public static void answerShare(final QQToken token, final String targetUrl, final IUiListener listener) {
		post(new Runnable() {
			@Override
			public void run() {
				if (!token.isSessionValid()) {
					listener.onError(new UiError(100030, "token invalid", "请先登录"));
				} else if (TextUtils.isEmpty(targetUrl)) {
					listener.onError(new UiError(-6, "targetUrl empty", "分享链接为空"));
				} else {
					try {
						listener.onComplete(new JSONObject().put("ret", 0));
					} catch (JSONException e) {
						listener.onError(new UiError(-4, e.getMessage(), null));
					}
				}
			}
		});
	}

	public static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
