/*
 * Contract with two boolean checks: one over response text and status code, one with no input.
 */
package com.loopj.android.http.config;

public interface RequestInterpator {
	/**
	 * 当前的请求是否需要拦截
	 */
	boolean intercept(String content, int statusCode);

	/**
	 * 当前登录状态是否需要离线登录。
	 */
	boolean loginOffline();
}
