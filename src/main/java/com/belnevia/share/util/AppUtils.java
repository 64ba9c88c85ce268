package com.belnevia.share.util;

/**
 * The app's settings (manifest meta-data, assets/<name>.properties), read as the push service reads them.
 */
public class AppUtils extends org.elderen.push.config.AppUtils {
}
