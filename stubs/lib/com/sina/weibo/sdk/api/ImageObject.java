/* Stand-in of the Sina Weibo SDK (a sign-in service that cannot be had here). */
package com.sina.weibo.sdk.api;

public class ImageObject extends BaseMediaObject {
	public byte[] imageData;
}
