package com.belnevia.njue.util;

import android.content.Context;

public class ScreenUtil {

	/** dip to pixels on this screen, rounded. */
	public static int dip2px(Context context, float dip) {
		// Adding 0.5 rounds: 7 dip at density 1.5 is 10.5, plus 0.5 gives 11.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
