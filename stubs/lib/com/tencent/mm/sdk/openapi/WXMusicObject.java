/* Stand-in of the WeChat SDK (a sign-in service that cannot be had here). */
package com.tencent.mm.sdk.openapi;

public class WXMusicObject implements WXMediaMessage.IMediaObject {
	public String musicUrl;
}
