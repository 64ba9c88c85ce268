/*
 * IConfig over an in-memory copy of the assets properties, made by loadConfig, which must run
 * first; setString changes only that copy.
 */
package com.solrifen.service.util.config;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.elderen.push.config.AppUtils;

/**
 * Properties 配置: the app's settings file assets/props.properties; values set at run time last for the process.
 */
public class PropertiesConfig implements IConfig {

	private static PropertiesConfig instance;

	private final Context mContext;
	private Map<String, String> mProps;

	private PropertiesConfig(Context context) {
		mContext = context;
	}

	public static synchronized IConfig getPropertiesConfig(Context context) {
		if (instance == null || instance.mContext != context.getApplicationContext()) {
			instance = new PropertiesConfig(context.getApplicationContext());
		}
		return instance;
	}

	public boolean isLoadConfig() {
		return mProps != null;
	}

	public void loadConfig() {
		// A missing file gives an empty map, so getBoolean then returns its defaults;
		// ConcurrentHashMap refuses null values, hence the remove in setString.
		mProps = new ConcurrentHashMap<String, String>(AppUtils.getConfigMap(mContext, "props"));
	}

	public void setString(String key, String value) {
		if (value == null) {
			mProps.remove(key);
		} else {
			mProps.put(key, value);
		}
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		String value = mProps.get(key);
		// Only "true", in any case, gives true; "yes" or "1" give false, not the default.
		return value == null ? defaultValue : Boolean.parseBoolean(value);
	}
}
