/* Stand-in of the Sina Weibo SDK (a sign-in service that cannot be had here). */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMessage;

public class SendMessageToWeiboRequest extends BaseRequest {
	public WeiboMessage message;

	@Override
	boolean hasContent() {
		return message != null && message.mediaObject != null;
	}
}
