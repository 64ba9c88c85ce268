package com.belnevia.mark.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.DecimalFormat;

public class Utils {
	public static String getApplicationName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	/** A credit for display: at most one decimal, none when whole (4, 2.5). */
	public static String formatFloat(float value) {
		// Rounds half-even and uses the default locale's decimal sign: 2.56 gives 2.6, and 4.0
		// gives 4.
		return new DecimalFormat("0.#").format(value);
	}

	public static boolean isEmpty(String str) {
		// True for null as well as for an empty string.
		return TextUtils.isEmpty(str);
	}
}
