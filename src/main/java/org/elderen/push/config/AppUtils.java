package org.elderen.push.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Reads the app's settings: manifest meta-data, and the named properties files that ship in assets
 * ({@code getConfigMap(ctx, "props")} reads {@code assets/props.properties}).
 */
public class AppUtils {

	public static String getMetaString(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			if (meta == null || meta.get(key) == null) {
				return null;
			}
			return String.valueOf(meta.get(key));
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static Map<String, String> getConfigMap(Context context, String name) {
		Map<String, String> map = new HashMap<String, String>();
		Properties props = new Properties();
		try {
			InputStream in = context.getAssets().open(name + ".properties");
			try {
				props.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return map;
		}
		for (String key : props.stringPropertyNames()) {
			map.put(key, props.getProperty(key));
		}
		return map;
	}
}
