/*
 * Stand-in of the Umeng analytics SDK's string helper com.umeng.common.b.g (the SDK is not served):
 * only c(String), which DeflateUtils calls to refuse an empty input.
 */
package com.umeng.common.b;

public class g {

	/** True when the string is null or empty. */
	public static boolean c(String s) {
		return s == null || s.length() == 0;
	}
}
