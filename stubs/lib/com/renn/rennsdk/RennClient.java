/*
 * Stand-in of the Renren SDK (a sign-in service that cannot be had here): login through Renren, whose signed-in test user grants the
 * app at once (answered on the main looper, as after the login screen). An app with no key is refused.
 */
package com.renn.rennsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RennClient {
	public static final long TEST_UID = 500000001L;
	public static final String TEST_TOKEN = "239999|6.StandInRenrenToken.2592000.1";
	public static final long TEST_EXPIRES_IN = 2592000L;

	public interface LoginListener {
		void onLoginSuccess();

		void onLoginCanceled();
	}

	private static RennClient sInstance;

	private final RennService mService = new RennService(this);
	private String mApiKey;
	private LoginListener mLoginListener;
	private Long mUid;
	private AccessToken mAccessToken;

	public static synchronized RennClient getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new RennClient();
		}
		return sInstance;
	}

	public void init(String appId, String apiKey, String secretKey) {
		mApiKey = apiKey;
	}

	public void setScope(String scope) {
	}

	public void setTokenType(String tokenType) {
	}

	public void setLoginListener(LoginListener listener) {
		mLoginListener = listener;
	}

	public void login(Activity activity) {
		final LoginListener listener = mLoginListener;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(mApiKey)) {
					if (listener != null) {
						listener.onLoginCanceled();
					}
					return;
				}
				AccessToken token = new AccessToken();
				token.accessToken = TEST_TOKEN;
				token.expiresIn = TEST_EXPIRES_IN;
				mAccessToken = token;
				mUid = TEST_UID;
				if (listener != null) {
					listener.onLoginSuccess();
				}
			}
		});
	}

	public void logout() {
		mAccessToken = null;
		mUid = null;
	}

	public boolean isLogin() {
		return mAccessToken != null && !TextUtils.isEmpty(mAccessToken.accessToken) && mAccessToken.expiresIn > 0;
	}

	public RennService getRennService() {
		return mService;
	}

	public Long getUid() {
		return mUid;
	}

	public void setUid(String uid) {
		mUid = TextUtils.isEmpty(uid) ? null : Long.valueOf(uid);
	}

	/** The client's token, empty when it has none yet (the app fills it from what it stored). */
	public AccessToken getAccessToken() {
		if (mAccessToken == null) {
			mAccessToken = new AccessToken();
		}
		return mAccessToken;
	}

	public void setAccessToken(AccessToken accessToken) {
		mAccessToken = accessToken;
	}
}
