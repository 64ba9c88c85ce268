package com.belnevia.njue.newversion;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Shared definitions of the new screens: the options of their image displays.
 */
public class Define {

	/**
	 * Not final: a screen that reassigns it changes the options for every later reader.
	 */
	public static DisplayImageOptions options = new DisplayImageOptions();
}
