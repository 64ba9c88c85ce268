package com.belnevia.njue.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * Links in user text: web addresses (and the matches of an extra pattern, when one is given) become links.
 */
public class ListViewTool {

	/** The text with its links marked, ready for setText; all = false marks web addresses only. */
	public static CharSequence getJustHighLightLinks(Context context, String text, Pattern pattern, boolean all) {
		// A null text gives an empty result instead of failing.
		SpannableString s = new SpannableString(text == null ? "" : text);
		Linkify.addLinks(s, all ? Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS : Linkify.WEB_URLS);
		if (pattern != null) {
			// With a null scheme, the matched text itself becomes the link target.
			Linkify.addLinks(s, pattern, null);
		}
		return s;
	}

	/** Makes the links in the view's text clickable. */
	public static void addLinks(Context context, TextView textView, Pattern pattern, boolean all) {
		// This works on the view's current text, so call it after setText.
		Linkify.addLinks(textView, all ? Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS : Linkify.WEB_URLS);
		if (pattern != null) {
			Linkify.addLinks(textView, pattern, null);
		}
	}
}
