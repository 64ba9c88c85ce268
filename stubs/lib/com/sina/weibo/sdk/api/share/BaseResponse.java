/* Stand-in of the Sina Weibo SDK (a sign-in service that cannot be had here): the client's answer to a share request. */
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
	public int errCode;
	public String errMsg;
	public String transaction;
}
