/* Stand-in of the Tencent QQ Open SDK (a sign-in service that cannot be had here): the test device has a QQ client recent enough. */
package com.tencent.utils;

import android.content.Context;

public class SystemUtils {
	private static final String QQ_PACKAGE = "com.tencent.mobileqq";
	private static final String QQ_VERSION = "4.7.0";

	public static String getAppVersionName(Context context, String packageName) {
		return QQ_PACKAGE.equals(packageName) ? QQ_VERSION : null;
	}

	public static boolean checkMobileQQ(Context context) {
		return getAppVersionName(context, QQ_PACKAGE).compareTo("4.1") >= 0;
	}
}
