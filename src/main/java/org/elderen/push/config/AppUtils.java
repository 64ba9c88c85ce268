package org.elderen.push.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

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

	/**
	 * Any meta-data value comes back as a string, so a number becomes its decimal text. Null when
	 * the key is absent or the package is not found.
	 */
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

	/**
	 * Never null. It is empty when the file is missing or unreadable, and a read error partway
	 * through discards keys already loaded.
	 */
	public static Map<String, String> getConfigMap(Context context, String name) {
		Map<String, String> map = new HashMap<String, String>();
		Properties props = new Properties();
		try {
			InputStream in = context.getAssets().open(name + ".properties");
			try {
				props.load(in);
			} finally {
				// Closed even when load fails; an IOException from either step ends in the catch
				// below.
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

	/** Whether the device has a connected network now. */
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no network at all this is null. A network still connecting counts as none.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * The phone's device id; where the phone does not give it (no phone-state permission, or
	 * Android 10 and later), the device's ANDROID_ID.
	 */
	public static String getDeviceId(Context context) {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			id = tm == null ? null : tm.getDeviceId();
		} catch (SecurityException e) {
			id = null;
		}
		if (TextUtils.isEmpty(id)) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id;
	}
}
