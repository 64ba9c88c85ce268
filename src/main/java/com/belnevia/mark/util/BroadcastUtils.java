/*
 * Sends a broadcast that carries only the given action, with no extras and no explicit target.
 */
package com.belnevia.mark.util;

import android.content.Context;
import android.content.Intent;

public class BroadcastUtils {
	public static void sendBroadcast(Context context, String action) {
		context.sendBroadcast(new Intent(action));
	}
}
