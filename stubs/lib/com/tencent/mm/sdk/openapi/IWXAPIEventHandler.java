/* Stand-in of the WeChat SDK (a sign-in service that cannot be had here). */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
