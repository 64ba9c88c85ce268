/* Stand-in of the Sina Weibo SDK (a sign-in service that cannot be had here). */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
	interface Response {
		void onResponse(BaseResponse baseResp);
	}
}
