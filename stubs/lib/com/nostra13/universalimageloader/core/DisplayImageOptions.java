/*
 * Replacement of Universal Image Loader's DisplayImageOptions (the served 1.9.5 does not fit the app's calls):
 * the app passes one set of options along with each display; this loader has no option to vary.
 */
package com.nostra13.universalimageloader.core;

public class DisplayImageOptions {
}
