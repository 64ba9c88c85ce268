/* Stand-in of the WeChat SDK (a sign-in service that cannot be had here). */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
	public String transaction;

	public abstract int getType();
}
