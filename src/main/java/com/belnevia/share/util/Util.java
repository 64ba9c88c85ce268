package com.belnevia.share.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Helpers of the share screens.
 */
public class Util {

	/**
	 * Length of a post as Weibo counts it: a full-width character counts one, two half-width (ASCII)
	 * characters count one, rounded up.
	 */
	public static int count(String text) {
		int halves = 0;
		for (int i = 0; i < text.length(); i++) {
			halves += text.charAt(i) < 128 ? 1 : 2;
		}
		// Halves are rounded up. For example, "ab" is 1, "abc" is (3+1)/2 = 2, and one Chinese
		// character is 1. Empty text gives 0.
		return (halves + 1) / 2;
	}

	/**
	 * PNG bytes of the bitmap (a share thumbnail); the bitmap is recycled when asked.
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			// Recycling is safe here because the PNG bytes are already in output.
			bmp.recycle();
		}
		return output.toByteArray();
	}
}
