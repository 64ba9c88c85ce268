/* Stand-in of the Sina Weibo SDK (a sign-in service that cannot be had here): helpers. */
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
	public static String generateGUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
