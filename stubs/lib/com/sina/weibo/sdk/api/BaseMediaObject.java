/* Stand-in of the Sina Weibo SDK (a sign-in service that cannot be had here): what all share media have. */
package com.sina.weibo.sdk.api;

public abstract class BaseMediaObject {
	public String identify;
	public String title;
	public String description;
	public String actionUrl;
	public byte[] thumbData;
}
