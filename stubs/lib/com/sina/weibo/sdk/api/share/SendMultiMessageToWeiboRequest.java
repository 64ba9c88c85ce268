/* Stand-in of the Sina Weibo SDK (a sign-in service that cannot be had here). */
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest extends BaseRequest {
	public WeiboMultiMessage multiMessage;

	@Override
	boolean hasContent() {
		return multiMessage != null && (multiMessage.textObject != null && multiMessage.textObject.text != null
				|| multiMessage.imageObject != null || multiMessage.mediaObject != null);
	}
}
