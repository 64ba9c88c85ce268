package com.belnevia.njue.util;

import android.util.Log;

/**
 * The app's logger: {@code LogUtil.getLogger().d(msg)} writes under the tag "njue".
 */
public class LogUtil {
	private static final String TAG = "njue";
	private static final LogUtil LOGGER = new LogUtil();

	public static LogUtil getLogger() {
		return LOGGER;
	}

	public void d(String msg) {
		// String.valueOf logs a null message as "null" rather than passing null to Log.
		Log.d(TAG, String.valueOf(msg));
	}

	public void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}
}
