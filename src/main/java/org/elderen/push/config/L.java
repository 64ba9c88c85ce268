package org.elderen.push.config;

import android.util.Log;

/**
 * The push service's logger, under the tag "ElderenPush". Debug, info and warning lines are
 * written once {@link #enableLogging()} has been called (Configurations.Builder.enableLogging);
 * errors always.
 */
public class L {
	private static final String TAG = "ElderenPush";
	/**
	 * Volatile, so enabling on one thread takes effect for logging on all others.
	 */
	private static volatile boolean enabled = false;

	public static void enableLogging() {
		enabled = true;
	}

	public static void d(String msg) {
		d(TAG, msg);
	}

	/**
	 * Lets callers log under their own tag, still gated by enabled.
	 */
	public static void d(String tag, String msg) {
		if (enabled) {
			// String.valueOf turns a null message into the text "null".
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void i(String msg) {
		if (enabled) {
			Log.i(TAG, String.valueOf(msg));
		}
	}

	public static void w(String msg) {
		if (enabled) {
			Log.w(TAG, String.valueOf(msg));
		}
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void e(Throwable t) {
		Log.e(TAG, String.valueOf(t), t);
	}

	public static void e(Throwable t, String msg) {
		Log.e(TAG, String.valueOf(msg), t);
	}
}
