package com.belnevia.share.sina;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * Weibo users API: the profile of one user, with the stored access token.
 */
public class UsersAPI extends AbsOpenAPI {
	private static final String API_SERVER = "https://api.weibo.com/2/users";

	public UsersAPI(Oauth2AccessToken accessToken) {
		super(accessToken);
	}

	public void show(long uid, RequestListener listener) {
		WeiboParameters params = new WeiboParameters();
		// The uid goes as text; the access token comes from AbsOpenAPI.
		params.put("uid", String.valueOf(uid));
		// Asynchronous: the result reaches the listener later, not this caller.
		requestAsync(API_SERVER + "/show.json", params, "GET", listener);
	}
}
