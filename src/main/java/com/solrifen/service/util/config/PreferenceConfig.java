/*
 * IConfig over a private SharedPreferences file, with one instance per application context;
 * loadConfig must run before setString or getBoolean, which use the preferences it opens.
 */
package com.solrifen.service.util.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 配置 (file "preference_config"), one per process.
 */
public class PreferenceConfig implements IConfig {

	private static PreferenceConfig instance;

	private final Context mContext;
	private SharedPreferences mPrefs;

	private PreferenceConfig(Context context) {
		mContext = context;
	}

	public static synchronized IConfig getPreferenceConfig(Context context) {
		// Any context of the same app reuses the instance, since the application context is what
		// gets compared; a different one replaces it.
		if (instance == null || instance.mContext != context.getApplicationContext()) {
			instance = new PreferenceConfig(context.getApplicationContext());
		}
		return instance;
	}

	public boolean isLoadConfig() {
		return mPrefs != null;
	}

	public void loadConfig() {
		mPrefs = mContext.getSharedPreferences("preference_config", Context.MODE_PRIVATE);
	}

	public void setString(String key, String value) {
		// commit writes before returning.
		mPrefs.edit().putString(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return mPrefs.getBoolean(key, defaultValue);
	}
}
