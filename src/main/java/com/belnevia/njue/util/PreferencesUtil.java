package com.belnevia.njue.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's stored settings (login, device registration, screen), in the preferences the caller passes.
 */
public class PreferencesUtil {

	/**
	 * Every key below lives in the preferences the caller passes; the timestamps are kept apart.
	 */
	private static final String PWD = "pwd";
	private static final String USER_NAME = "userName";
	private static final String TOKEN = "token";
	private static final String IS_USER_REG = "isUserReg";
	private static final String IS_TERM_REG = "isTermReg";
	private static final String PLATFORM_NAME = "platformName";
	private static final String SOUND = "sound";

	public static String getPwd(SharedPreferences prefs) {
		return prefs.getString(PWD, "");
	}

	public static void savePwd(SharedPreferences prefs, String pwd) {
		// commit writes synchronously on the caller's thread; every save here does the same.
		prefs.edit().putString(PWD, pwd).commit();
	}

	public static String getUserName(SharedPreferences prefs) {
		return prefs.getString(USER_NAME, "");
	}

	public static void saveUserName(SharedPreferences prefs, String userName) {
		prefs.edit().putString(USER_NAME, userName).commit();
	}

	public static String getToken(SharedPreferences prefs) {
		return prefs.getString(TOKEN, "");
	}

	public static void saveToken(SharedPreferences prefs, String token) {
		prefs.edit().putString(TOKEN, token).commit();
	}

	/** "0" until the server has registered the user on this device. */
	public static String getIsUserReg(SharedPreferences prefs) {
		// The flags are the strings "0" and others, not booleans.
		return prefs.getString(IS_USER_REG, "0");
	}

	public static void saveIsUserReg(SharedPreferences prefs, String isUserReg) {
		prefs.edit().putString(IS_USER_REG, isUserReg).commit();
	}

	/** "0" until the server has registered this device (terminal). */
	public static String getIsTermReg(SharedPreferences prefs) {
		return prefs.getString(IS_TERM_REG, "0");
	}

	public static void saveIsTermReg(SharedPreferences prefs, String isTermReg) {
		prefs.edit().putString(IS_TERM_REG, isTermReg).commit();
	}

	public static String getPlatformName(SharedPreferences prefs) {
		return prefs.getString(PLATFORM_NAME, "");
	}

	public static void savePlatformName(SharedPreferences prefs, String platformName) {
		prefs.edit().putString(PLATFORM_NAME, platformName).commit();
	}

	public static void setUserSource(SharedPreferences prefs, String userSource) {
		// These four keys are written inline and have no getters here.
		prefs.edit().putString("userSource", userSource).commit();
	}

	public static void saveIMEI(SharedPreferences prefs, String imei) {
		prefs.edit().putString("imei", imei).commit();
	}

	public static void setScreenWidth(SharedPreferences prefs, String width) {
		// Screen sizes are stored as text.
		prefs.edit().putString("screenWidth", width).commit();
	}

	public static void setScreenHeight(SharedPreferences prefs, String height) {
		prefs.edit().putString("screenHeight", height).commit();
	}

	/** Whether sounds are on (on unless the user turned them off). */
	public static boolean getSound(SharedPreferences prefs) {
		return prefs.getBoolean(SOUND, true);
	}

	/** The time of the last update of a list or message, by key, in the preferences "timestamp". */
	public static void saveTimeStamp(Context context, String key, String value) {
		// This is a file of its own, "timestamp", so its keys cannot clash with the caller's
		// preferences.
		context.getSharedPreferences("timestamp", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
