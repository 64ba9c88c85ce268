/* Stand-in of the Sina Weibo SDK (a sign-in service that cannot be had here). */
package com.sina.weibo.sdk.api;

public class MusicObject extends BaseMediaObject {
	public String dataUrl;
	public String dataHdUrl;
	public String defaultText;
	public int duration;
}
