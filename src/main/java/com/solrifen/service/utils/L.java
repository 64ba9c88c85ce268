package com.solrifen.service.utils;

import android.util.Log;

/**
 * The logger of com.solrifen.service: {@code L.i(tag, msg)}, {@code L.e(tag, msg)}, and {@code L.i(msg)}
 * under the tag "solrifen".
 */
public class L {
	private static final String TAG = "solrifen";

	public static void i(String msg) {
		// String.valueOf logs a null msg as "null" instead of handing null to Log.
		Log.i(TAG, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
