/* Stand-in of the WeChat SDK (a sign-in service that cannot be had here): share a message to moments (scene 1) or a friend (scene 0). */
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {
	public static final int TYPE = 2;

	public static class Req extends BaseReq {
		public WXMediaMessage message;
		public int scene;

		@Override
		public int getType() {
			return TYPE;
		}
	}

	public static class Resp extends BaseResp {
		@Override
		public int getType() {
			return TYPE;
		}
	}
}
