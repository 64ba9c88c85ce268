package com.belnevia.njue.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.belnevia.njue.R;
import com.belnevia.njue.common.data.chat.ChatListHeadEntity;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalApplication;
import net.tsz.afinal.FinalHttp;

import org.elderen.push.config.AppUtils;

/**
 * The app: its two servers (the app's, manifest meta-data "appUrl", and the shop's, "shopUrl"), the signed-in
 * user's code and key, the device data sent with statistics, the shared progress dialog and sounds.
 */
public class BaseApplication extends FinalApplication {

	/** Set once the start-up screen has run in this process. */
	public static String RESTART;

	private static BaseApplication instance;

	private FinalHttp.HttpConfig mHttpConfig;
	private FinalHttp.HttpConfig mVbuyHttpConfig;
	private String userToken;
	private String key;
	private String idPoast;
	private final Map<String, String> data = new HashMap<String, String>();
	private final ChatListHeadEntity queryMsg = new ChatListHeadEntity();
	private ProgressDialog progressDialog;
	private int newPaperFlyCount;

	@Override
	public void onCreate() {
		// Set first, so getInstance() works in anything that runs during super.onCreate() or
		// after.
		instance = this;
		// Both configs are built before super.onCreate(), from manifest meta-data.
		mHttpConfig = new FinalHttp.HttpConfig(AppUtils.getMetaString(this, "appUrl"));
		mVbuyHttpConfig = new FinalHttp.HttpConfig(AppUtils.getMetaString(this, "shopUrl"));
		super.onCreate();
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public FinalHttp.HttpConfig getHttpConfig() {
		return mHttpConfig;
	}

	public FinalHttp.HttpConfig getVbuyHttpConfig() {
		return mVbuyHttpConfig;
	}

	/************************* 设备信息 ********************************/

	/** The device id (IMEI where the app may read it, else the Android id). */
	public String getIMEI() {
		try {
			// Without the phone permission this throws; it may also give null. Both cases fall
			// back to the Android id.
			String imei = telephony().getDeviceId();
			if (imei != null) {
				return imei;
			}
		} catch (SecurityException e) {
			// no phone permission: fall back to the Android id
		}
		String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		// Never null: a missing Android id gives "".
		return id == null ? "" : id;
	}

	/** The mobile operator's name. */
	public String getMobile() {
		return telephony().getNetworkOperatorName();
	}

	/** The kind of network in use ("WIFI", "MOBILE"...), "" when none. */
	public String getVisitMode() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info == null ? "" : info.getTypeName();
	}

	/** The phone number, "" where the app may not read it. */
	public String getTelNum() {
		try {
			String number = telephony().getLine1Number();
			return number == null ? "" : number;
		} catch (SecurityException e) {
			return "";
		}
	}

	public String getDevice() {
		return Build.MODEL;
	}

	public String getOsType() {
		return "android";
	}

	public String getBrand() {
		return Build.BRAND;
	}

	private TelephonyManager telephony() {
		return (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
	}

	/************************* 用户 ********************************/

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	/** Every login sets the code, then the key: a signed-in user's chat comes up (chatReceiver starts chatService). */
	public void setKEY(String key) {
		this.key = key;
		// The broadcast goes out only when both are set. Because toLogin clears the code first,
		// setKEY(null) there never starts the chat.
		if (ManyUtils.isNotEmpty(userToken) && ManyUtils.isNotEmpty(key)) {
			// setPackage keeps the broadcast inside this app.
			sendBroadcast(new Intent("seuorgchat_receiver").setPackage(getPackageName()));
		}
	}

	/** The key the login gave: the user's chat password. */
	public String getKEY() {
		return key;
	}

	/** The message list entry of the user the app was opened for. */
	public ChatListHeadEntity getQueryMsg() {
		return queryMsg;
	}

	/** The post the app was opened for. */
	public void setIdPoast(String idPoast) {
		this.idPoast = idPoast;
	}

	public String getIdPoast() {
		return idPoast;
	}

	/** Other values the app was opened with (idActivity, idSubject, score). */
	public void saveData(String key, String value) {
		// A repeated key replaces the earlier value.
		data.put(key, value);
	}

	/************************* 纸飞机 ********************************/

	public int getNewPaperFlyCount() {
		return newPaperFlyCount;
	}

	/** A plane came in (the chat service stored it unread). */
	public void AddNewPaperFlyCount() {
		newPaperFlyCount++;
	}

	public void DecreaseNewPaperFlyCount() {
		// The count never goes below zero; extra decrements are ignored.
		if (newPaperFlyCount > 0) {
			newPaperFlyCount--;
		}
	}

	public void RemoveNewPaperFlyCount() {
		newPaperFlyCount = 0;
	}

	/************************* 界面 ********************************/

	public void showProgressDialog(Context context) {
		// Only one dialog at a time: an earlier one is closed first.
		dismissProgressDialog();
		progressDialog = new ProgressDialog(context);
		progressDialog.setMessage(getString(R.string.progress_loading));
		progressDialog.show();
	}

	public void dismissProgressDialog() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			// Set to null, so a second dismiss does nothing.
			progressDialog = null;
		}
	}

	/** Plays a raw sound; 0 plays the default notification sound. */
	public void playSound(int resId) {
		if (resId == 0) {
			Ringtone ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
			if (ringtone != null) {
				ringtone.play();
			}
			return;
		}
		// create gives null when the sound cannot be prepared, and then nothing plays.
		MediaPlayer player = MediaPlayer.create(this, resId);
		if (player != null) {
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					// Each player releases itself when done, so overlapping sounds free their own
					// players.
					mp.release();
				}
			});
			player.start();
		}
	}
}
