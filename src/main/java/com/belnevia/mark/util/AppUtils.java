package com.belnevia.mark.util;

/** The app's settings (manifest meta-data, assets/props.properties), read as the push part reads them. */
public class AppUtils extends org.elderen.push.config.AppUtils {
}
