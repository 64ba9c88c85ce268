package com.belnevia.njue.activity.main;

import org.json.JSONObject;

/**
 * Reads the replies that the splash and the main screen share.
 */
public class SplashAndMainUtil {

	/** The address of the latest splash picture, "" when the server has none. */
	public static String splashImagePath(JSONObject json) {
		// A missing key gives "" instead of an exception.
		return json.optString("urlPicture", "");
	}
}
