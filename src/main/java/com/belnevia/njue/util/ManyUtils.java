package com.belnevia.njue.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belnevia.njue.activity.registerAndlogin.IntentEntity;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.elderen.push.config.AppUtils;

/**
 * Helpers the screens share: text and network checks, and the ways to the login and home screens.
 */
public class ManyUtils {

	private static final String LOGIN_ACTIVITY = "com.belnevia.njue.activity.registerAndlogin.LoginActivity";
	private static final String MAIN_ACTIVITY = "com.belnevia.njue.activity.main.MainActivity";
	private static final String ACTION_CLOSE_ACTIVITY = "seuorgandroid.intent.action.ACTION_CLOSE_ACTIVITY";

	public static boolean isNotEmpty(String s) {
		// Text of only whitespace counts as empty.
		return s != null && s.trim().length() > 0;
	}

	public static boolean checkNetwork(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// The network must be active and connected; one still connecting counts as none.
		return info != null && info.isConnected();
	}

	/** Whether a user is signed in (a login token is stored). */
	public static boolean isLogin(SharedPreferences prefs) {
		// A missing token reads as "", which means not signed in.
		return isNotEmpty(PreferencesUtil.getToken(prefs));
	}

	/** The channel the app was published on (manifest meta-data UMENG_CHANNEL). */
	public static String getUmengChannel() {
		return AppUtils.getMetaString(BaseApplication.getInstance(), "UMENG_CHANNEL");
	}

	/** The absolute URL of an upload service (manifest meta-data "uploadUrl" + name). */
	public static String getUploadFileUrl(String name) {
		// name is appended as it stands, so any separator must already end the meta-data value.
		return AppUtils.getMetaString(BaseApplication.getInstance(), "uploadUrl") + name;
	}

	/** On the login screen no user is signed in: the app forgets the user's code and key. */
	public static void toLogin() {
		// The code is cleared before the key, so setKEY sees no code and sends no chat broadcast.
		BaseApplication.getInstance().setUserToken(null);
		BaseApplication.getInstance().setKEY(null);
	}

	/** Back to the main screen, closing the screens above it. */
	public static void toHome() {
		Context context = BaseApplication.getInstance();
		Intent intent = new Intent().setClassName(context, MAIN_ACTIVITY);
		// NEW_TASK lets the application context start it; CLEAR_TOP closes the screens above an
		// existing main screen.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Leaves the app: the open screens are told to close, and this one closes. */
	public static void exitIbuluo(Activity activity) {
		// Only screens that listen for this action close; this one is finished directly.
		activity.sendBroadcast(new Intent(ACTION_CLOSE_ACTIVITY));
		activity.finish();
	}

	/** To the login screen; after the login it opens target with the intent's extras. */
	public static void toLoginActivity(Intent intent, Activity activity, Class<?> target) {
		activity.startActivity(loginIntent(intent, activity, new IntentEntity(null, null, targets(target))));
	}

	/** To the login screen for a result; after the login it returns to activity. */
	public static void toLoginActivityForReslut(Intent intent, Activity activity, Class<?> target, int requestCode) {
		Intent login = loginIntent(intent, activity, new IntentEntity(null, null, targets(target)));
		// Tells the login screen to return a result rather than open the target.
		login.putExtra("hasResult", true);
		activity.startActivityForResult(login, requestCode);
	}

	/** To the login screen; after the login the request (url, params, callback) is sent, if sendRequest. */
	public static void toLoginActivity(AjaxParams params, Activity activity, Class<?> target, boolean sendRequest,
			String url, AjaxCallBack<String> callBack) {
		Intent login = loginIntent(null, activity, new IntentEntity(params, callBack, targets(target)));
		login.putExtra("SEND_REQUEST", sendRequest);
		login.putExtra("url", url);
		activity.startActivity(login);
	}

	private static Intent loginIntent(Intent intent, Activity activity, IntentEntity entity) {
		// A given intent is reused, so its extras travel through the login screen to the target.
		Intent login = intent != null ? intent : new Intent();
		// The "className" extra carries the whole IntentEntity (params, callback, targets), not a
		// class name.
		login.putExtra("className", entity);
		login.setClassName(activity, LOGIN_ACTIVITY);
		return login;
	}

	private static List<Class<?>> targets(Class<?> target) {
		List<Class<?>> list = new ArrayList<Class<?>>();
		list.add(target);
		return list;
	}
}
