/*
 * Stand-in of the Sina Weibo SDK (a sign-in service that cannot be had here): the one signed-in Weibo test user that the stand-in's
 * client and web API answer for.
 */
package com.sina.weibo.sdk;

public final class StandInAccount {
	public static final String UID = "1900000001";
	public static final String TOKEN = "2.00StandInWeiboToken";
	/** Seconds a token lives. */
	public static final long EXPIRES_IN = 157679999L;
	public static final String PROFILE = "{\"id\":1900000001,\"idstr\":\"1900000001\",\"screen_name\":\"南京校园测试\","
			+ "\"province\":32,\"city\":1,\"location\":\"江苏 南京\",\"description\":\"stand-in user\","
			+ "\"profile_image_url\":\"http://127.0.0.1:18080/avatar/50.png\",\"gender\":\"m\","
			+ "\"avatar_large\":\"http://127.0.0.1:18080/avatar/180.png\"}";

	private StandInAccount() {
	}
}
