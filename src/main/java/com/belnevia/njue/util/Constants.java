package com.belnevia.njue.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.belnevia.njue.common.widget.CustomToast;

/**
 * State the screens share, and the app's toasts.
 */
public class Constants {

	/** The tab the main screen opens on. */
	public static int currentTab;
	/** The user's last known position. */
	public static double LATITUDE;
	/**
	 * Paired with LATITUDE; both stay 0.0 until a position is stored.
	 */
	public static double LONGITUDE;
	/** Set when the circle home page must reload. */
	public static boolean refreshCircleHomePage;
	/** How many posts the user has collected. */
	public static int COLLECT_NO;

	public static void showShortToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showLongToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}

	/** The toast after a comment is sent, low on the screen. */
	public static void showCommentToast(Context context, String msg) {
		// Bottom of the screen, no sideways offset, 50 up from the edge.
		CustomToast.ShowToast(context, msg, Gravity.BOTTOM, 0, 50);
	}
}
