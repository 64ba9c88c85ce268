package com.belnevia.njue.util;

import java.util.regex.Pattern;

public class StringStyleCheck {

	/** Whether the whole text matches the regular expression; a null text does not. */
	public static boolean checkStringStyle(String text, String regex) {
		// Pattern.matches compiles the regex on each call and needs the whole text to match.
		return text != null && Pattern.matches(regex, text);
	}
}
