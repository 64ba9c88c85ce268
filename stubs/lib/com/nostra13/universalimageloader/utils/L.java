/*
 * Replacement of Universal Image Loader's log helper L (the served 1.9.5 does not fit the app's calls):
 * info lines under the tag "ImageLoader".
 */
package com.nostra13.universalimageloader.utils;

import android.util.Log;

public final class L {

	private L() {
	}

	public static void i(String message, Object... args) {
		// Appends the args, where the library formats them in with String.format.
		Log.i("ImageLoader", args.length == 0 ? message : message + " " + java.util.Arrays.toString(args));
	}
}
