/*
 * Turns millisecond times into China-locale text, with seconds or date only; null gives an empty
 * string. Each call builds its own formatter, so threads share none.
 */
package com.belnevia.njue.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server times (milliseconds) as text; a missing time gives "".
 */
public class Time {

	public static String compareTimeForSecond(Long time) {
		return format(time, "yyyy-MM-dd HH:mm:ss");
	}

	public static String compareTimeForData(Long time) {
		return format(time, "yyyy-MM-dd");
	}

	private static String format(Long time, String pattern) {
		return time == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
	}
}
