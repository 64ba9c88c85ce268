/*
 * Stand-in of the Sina Weibo SDK (a sign-in service that cannot be had here): the Weibo web API as it answers for the signed-in test
 * user (token exchange and users/show), on the main looper; nothing goes over the network.
 */
package com.sina.weibo.sdk.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sina.weibo.sdk.StandInAccount;
import com.sina.weibo.sdk.exception.WeiboException;

public class AsyncWeiboRunner {

	public static void requestAsync(final String url, final WeiboParameters params, String httpMethod,
			final RequestListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (url.endsWith("/oauth2/access_token")) {
					if (TextUtils.isEmpty(params.get("code")) || TextUtils.isEmpty(params.get("client_id"))) {
						listener.onWeiboException(new WeiboException("invalid_request"));
					} else {
						listener.onComplete("{\"uid\":\"" + StandInAccount.UID + "\",\"access_token\":\""
								+ StandInAccount.TOKEN + "\",\"expires_in\":" + StandInAccount.EXPIRES_IN + "}");
					}
				} else if (url.endsWith("/users/show.json")) {
					if (!StandInAccount.TOKEN.equals(params.get("access_token"))) {
						listener.onWeiboException(new WeiboException("invalid_access_token"));
					} else if (!StandInAccount.UID.equals(params.get("uid"))) {
						listener.onWeiboException(new WeiboException("User does not exists!"));
					} else {
						listener.onComplete(StandInAccount.PROFILE);
					}
				} else {
					listener.onWeiboException(new WeiboException("unknown api " + url));
				}
			}
		});
	}
}
