/* Stand-in of the Sina Weibo SDK (a sign-in service that cannot be had here): a request sent to the Weibo client. */
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
	public String transaction;

	/** Whether the message carries anything to post. */
	abstract boolean hasContent();
}
