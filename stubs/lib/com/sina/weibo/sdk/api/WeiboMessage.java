/* Stand-in of the Sina Weibo SDK (a sign-in service that cannot be had here): a single-media message (old clients). */
package com.sina.weibo.sdk.api;

public class WeiboMessage {
	public BaseMediaObject mediaObject;
}
