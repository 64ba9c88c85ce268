/* Stand-in of the Sina Weibo SDK (a sign-in service that cannot be had here): text, image and media in one message. */
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
	public TextObject textObject;
	public ImageObject imageObject;
	public BaseMediaObject mediaObject;
}
