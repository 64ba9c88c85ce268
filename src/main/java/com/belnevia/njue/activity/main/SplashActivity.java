/*
 * Runs the launch screen. After a 5 s wait it fetches a splash image, sends device statistics and
 * registers the terminal if needed. Then it either auto-logs in with stored credentials, checks a
 * platform token passed in the intent, or falls back to the login screen. Network callbacks in
 * onHttpRequestSuccess drive the chain and post START_MAIN or START_LOGIN to mHandler; these set
 * toLogin and isOk, which terminateProcess reads to choose LoginActivity or MainActivity. A 15 s
 * alarm broadcast, handled by TimeOutReceiver, picks a destination if the requests stall, and
 * without a network the stored credentials alone decide.
 */
package com.belnevia.njue.activity.main;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrifen.service.util.config.IConfig;
import com.belnevia.njue.R;
import com.belnevia.njue.activity.activities.DynamicUtil;
import com.belnevia.njue.activity.entity.LoginBackEntity;
import com.belnevia.njue.activity.entity.UserEntity;
import com.belnevia.njue.activity.registerAndlogin.LoginActivity;
import com.belnevia.njue.activity.registerAndlogin.WelcomePlatformActivity;
import com.belnevia.njue.common.activity.CocoaUMActivity;
import com.belnevia.njue.common.data.localstorage.DataTransmit;
import com.belnevia.njue.newversion.MainActivity;
import com.belnevia.njue.util.BaseApplication;
import com.belnevia.njue.util.LogUtil;
import com.belnevia.njue.util.ManyUtils;
import com.belnevia.njue.util.PreferencesUtil;
import com.belnevia.vbuy.login.LoginUtil;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends CocoaUMActivity implements DataTransmit {
	/**
	 * Message codes handled by mHandler; they are posted from initData, the network callbacks and
	 * the timeout receiver.
	 */
	private final int FINISH_ACTIVITY = 0;
	private final int START_NET_WORK = 1;
	private final int START_LOGIN = 2;
	private final int START_MAIN = 3;

	BaseApplication base;
	SharedPreferences prefs;
	ImageView imageBg;
	private AlarmManager mAlarmManager;

	/**
	 * Registered in onStart and unregistered in onStop, for the same action string that start()
	 * puts in its alarm intent.
	 */
	BroadcastReceiver mTimeoutReceiver = new TimeOutReceiver();
	private PendingIntent mPendingIntent;

	String emailValue = "";
	String tokenValue = "";
	String type = "";
	boolean isShow = false;
	/**
	 * Daemon timer (the true argument) used only for delayed starts in startMyActivity; it is
	 * cancelled on back, on the dialog's no button and in onDestroy.
	 */
	Timer mTimer = new Timer(true);

	/**
	 * Time the splash image was handed to ImageLoader; 0 means no image was shown, which lets
	 * startMyActivity start the next screen at once.
	 */
	private long mOldTimes = 0;
	/**
	 * Delay in ms before FINISH_ACTIVITY is handled; startMyActivity grows it by any wait it
	 * schedules.
	 */
	private int displayTime = 500;

	private IConfig mConfig;
	private String mPlatformToken;

	/**
	 * START_LOGIN and START_MAIN only record the destination in toLogin and reveal the background
	 * image; terminateProcess later reads toLogin.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Log.v("ddd", "handleMessage:" + msg.what);
			super.handleMessage(msg);
			switch (msg.what) {
			case FINISH_ACTIVITY:
				Log.v("ddd", "FINISH_ACTIVITY");
				SplashActivity.this.finish();

				break;
			case START_NET_WORK:
				startNetWork();
				break;
			case START_LOGIN:
				toLogin = true;
				imageBg.setVisibility(View.VISIBLE);
				stopCocosView();

				break;
			case START_MAIN:
				toLogin = false;
				imageBg.setVisibility(View.VISIBLE);
				stopCocosView();
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Called only after the splash request returns, whether it succeeded or threw, so the image
	 * and statistics go out before any login attempt.
	 */
	private void loadmain() {

		checkSysNotice();

		String password = PreferencesUtil.getPwd(prefs);
		emailValue = PreferencesUtil.getUserName(prefs);
		tokenValue = PreferencesUtil.getToken(prefs);
		Log.d("ddd", "---PreferencesUtil.getUserName(prefs)==" + emailValue);
		// Auto-login is attempted only when no platform token came in the launch intent; with a
		// token the server is asked whether that platform account is bound.
		if (TextUtils.isEmpty(mPlatformToken)) {
			// Login screen only when there is no token and either the password or the user name is
			// missing; e.g. empty token, name set and password empty posts START_LOGIN, while a
			// stored token alone is enough to try auto-login.
			if (!ManyUtils.isNotEmpty(tokenValue)
					&& (!ManyUtils.isNotEmpty(password) || !ManyUtils
							.isNotEmpty(emailValue))) {
				mHandler.sendEmptyMessage(START_LOGIN);
			} else {
				// The timeout alarm is cancelled before the login request, so the /sns/login
				// callback decides the destination itself.
				stop(mAlarmManager);
				if (!ManyUtils.isNotEmpty(tokenValue)) {
					// With no token but both name and password stored, the password is sent in the
					// token field as well.
					tokenValue = password;
				}
				AjaxParams ajaxParams = new AjaxParams();
				ajaxParams.put("name", emailValue);
				ajaxParams.put("password", password);
				ajaxParams.put("token", tokenValue);
				ajaxParams.put("type", "auto");
				ajaxParams.put("userSource", ManyUtils.getUmengChannel());
				ajaxParams.put("numVersion", "1.2");
				ajaxParams.put("imei", base.getIMEI());
				ajaxParams.put("isUserReg",
						PreferencesUtil.getIsUserReg(prefs));
				post("/sns/login", ajaxParams);
			}
		} else {
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("st", mPlatformToken);
			post("/sns/smcp/isBound", ajaxParams);
		}

	}

	private void checkSysNotice() {
		Intent intent = new Intent("seuorgchat_receiver");
		intent.putExtra("seuorgchat_service", "seuorgsystem_noticeCheck");
		sendBroadcast(intent);
	}
	/**
	 * isOk is true only after a successful auto-login and makes toMainActivity add CLEAR_TOP and
	 * the isOK extra; toLogin is set by START_LOGIN and START_MAIN.
	 */
	private boolean isOk;
	private boolean toLogin = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// 先检查退出标志，如果存在，则不进行初始化
		boolean exitState = getIntent().getBooleanExtra("EXIT", false);
		if (!exitState) {
			// A non-null SCC_ST extra switches loadmain to the platform-binding check instead of
			// auto-login.
			mPlatformToken = getIntent().getStringExtra("SCC_ST");
			Log.v("ddd", "mPlatformToken:" + mPlatformToken);
			
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
			Display display = getWindowManager().getDefaultDisplay();
			PreferencesUtil.setScreenWidth(prefs,
					String.valueOf(display.getWidth()));
			PreferencesUtil.setScreenHeight(prefs,
					String.valueOf(display.getHeight()));
			BaseApplication.RESTART = "ok";
			mAlarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
			findview();
			base = (BaseApplication) getApplication();
			this.mConfig = base.getPreferenceConfig();
			// initData relies on prefs, base and mConfig set above, and its path into startNetWork
			// uses mAlarmManager.
			initData();
		}
	}

	private void initData() {
		checkIfNotification();
		if (ManyUtils.checkNetwork(this)) {
			// The network path waits 5 s before startNetWork; pressing back removes this pending
			// message.
			mHandler.sendEmptyMessageDelayed(START_NET_WORK, 5000);
		} else {
			// Offline, only the stored credentials decide, by the same rule as loadmain, and no
			// request is made; isOk stays false, so MainActivity starts without CLEAR_TOP.
			String password = PreferencesUtil.getPwd(prefs);
			emailValue = PreferencesUtil.getUserName(prefs);
			tokenValue = PreferencesUtil.getToken(prefs);
			if (!ManyUtils.isNotEmpty(tokenValue)
					&& (!ManyUtils.isNotEmpty(password) || !ManyUtils
							.isNotEmpty(emailValue))) {
				mHandler.sendEmptyMessage(START_LOGIN);
			} else {
				mHandler.sendEmptyMessage(START_MAIN);
				isOk = false;
			}
		}
	}

	/**
	 * 若intent带有msgidclear，则保存对应的时间戳
	 */
	private void checkIfNotification() {
		if (getIntent().getExtras() != null) {
			Bundle bd = getIntent().getExtras();
			// A value of 0 counts as absent, since getInt returns 0 when the key is missing.
			if (bd.getInt("msgidclear", 0) != 0) {
				PreferencesUtil.saveTimeStamp(this, bd.getInt("msgidclear", 0)
						+ "", "0");
			}
		}
	}

	private void findview() {
		imageBg = (ImageView) findViewById(R.id.ivchatbg);
	}

	private void sendRequest() {
		get("/sid/snsSplashService/vid/getLatestSplash");
	}

	/**
	 * Schedules a one-shot RTC_WAKEUP broadcast 15 s from now; both branches add the same 15 s.
	 * Calendar is lenient, so at second 50 the value 65 rolls over to second 5 of the next minute.
	 */
	private void start(AlarmManager alarmManager) {
		Calendar calendar = Calendar.getInstance();

		if (ManyUtils.isNotEmpty(PreferencesUtil.getToken(prefs))) {
			calendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND) + 15);
		} else {
			calendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND) + 15);
		}
		Intent intent = new Intent("atcion.time.out");
		// stop() cancels the alarm through this same PendingIntent, built with request code 0 and
		// flags 0.
		mPendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);

		// 闹钟只会执行一次，重复执行需要再次设置
		if (alarmManager != null) {
			alarmManager.set(AlarmManager.RTC_WAKEUP,
					calendar.getTimeInMillis(), mPendingIntent);
		}

	}

	private void stop(AlarmManager alarmManager) {
		// Does nothing when no alarm is pending, so the later of the calls from loadmain, the
		// login callback, the receiver and onStop have no effect.
		if (mPendingIntent != null) {
			alarmManager.cancel(mPendingIntent);
			mPendingIntent = null;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Id 0 builds a retry prompt: retry sends the splash request again, and no cancels the
		// timer and finishes after displayTime.
		Dialog dialog = null;
		switch (id) {
		case 0:
			dialog = new AlertDialog.Builder(this)
					.setTitle(getString(R.string.setting_error_time_out))
					.setMessage(getString(R.string.setting_error_ask_retry))
					.setPositiveButton(getString(R.string.setting_error_retry),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									sendRequest();
								}
							})
					.setNegativeButton(getString(R.string.setting_error_no),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									mTimer.cancel();
									SplashActivity.this.finishSelf();
								}
							}).create();

			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registered only while visible; onStop also cancels the alarm, so no timeout broadcast
		// stays pending while the receiver is unregistered.
		registerReceiver(mTimeoutReceiver, new IntentFilter("atcion.time.out"));
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(mTimeoutReceiver);
		stop(mAlarmManager);
	}

	/**
	 * Returns width*height in pixels, e.g. "720*1280", sent as the resolution in sendSystemLog.
	 */
	public String getWH() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		StringBuffer s = new StringBuffer();
		// The pixel sizes are the screen's physical pixels already; e.g. 720 px gives 720.
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		s.append(String.valueOf(screenWidth));
		s.append("*");
		s.append(String.valueOf(screenHeight));

		return String.valueOf(s);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back cancels pending delayed starts and the delayed startNetWork, then finishes after
		// displayTime; super still runs, so the default back handling also applies.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mTimer.cancel();
			mHandler.removeMessages(START_NET_WORK);
			SplashActivity.this.finishSelf();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void DataTransmitResponse(Serializable data, int requestID) {

	}

	/**
	 * Runs if the alarm from startNetWork is not cancelled within 15 s: a stored token leads to
	 * MainActivity without CLEAR_TOP, otherwise to the login screen.
	 */
	class TimeOutReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			stop(mAlarmManager);

			if (ManyUtils.isNotEmpty(PreferencesUtil.getToken(prefs))) {
				mHandler.sendEmptyMessage(START_MAIN);
				isOk = false;
			} else {
				mHandler.sendEmptyMessage(START_LOGIN);
			}
		}
	}

	private void startMyActivity(final Intent intent) {
		// Keeps a shown splash image up for at least 2 s; e.g. an image shown 600 ms ago gives
		// waittime 600, so the start is scheduled 1400 ms later and displayTime becomes 1900.
		long waittime = System.currentTimeMillis() - mOldTimes;
		LogUtil.getLogger().d(
				">>>>>>>>>>>>>>>>>>>>>>>>>>waittime:" + waittime);
		if ((waittime - 2000) < 0 && mOldTimes != 0) {
			LogUtil.getLogger().d(
					">>>>>>>>>>>>>>>>>>>>>>>>>>else");
			// The task runs on the Timer's daemon thread, not the UI thread; mTimer.cancel() in
			// onKeyDown and the dialog drops a still-pending start. The finishSelf that follows
			// waits the same time more, so it comes after this start.
			displayTime += 2000 - waittime;
			mTimer.schedule(new TimerTask() {

				@Override
				public void run() {
					SplashActivity.this.startActivityForResult(intent, 0);
					LogUtil.getLogger().d(
							">>>>>>>>>>>>>>>>>>>>>>>>>go");
				}
			}, 2000 - waittime);
		} else {
			startActivityForResult(intent, 0);
			LogUtil.getLogger().d(
					">>>>>>>>>>>>>>>>>>>>>>>>>>startActivity");
		}
	}

	// 被启动的activity返回后结束当前activity
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.getLogger().d(
				"onActivityResult requestCode:" + requestCode);
		// Every start in this class uses request code 0, so any returning screen ends the splash.
		if (requestCode == 0) {
			finishSelf();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling drops a still-scheduled delayed start so it cannot run after destroy.
		mTimer.cancel();
		System.gc();
	}

	/**
	 * The caller passes isOk here, which is true only after a successful login.
	 */
	private void toMainActivity(boolean clearTop) {
		Intent intents = new Intent();
		if (clearTop) {
			intents.putExtra("isOK", true);
			intents.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		intents.setClass(SplashActivity.this, MainActivity.class);
		startMyActivity(intents);
		// finishSelf is delayed by displayTime (500 ms, plus the wait of a start that startMyActivity
		// scheduled up to two seconds later), so finishing does not cut off that start.
		finishSelf();
	}

	private void toLoginActivity() {
		Intent intents = new Intent();
		intents.setClass(SplashActivity.this, LoginActivity.class);
		startMyActivity(intents);
		finishSelf();
	}

	/**
	 * Posts device and network statistics with a null third argument; the response URL matches no
	 * branch in onHttpRequestSuccess.
	 */
	private void sendSystemLog() {
		AjaxParams params = new AjaxParams();
		params.put("numVersion", "1.2");
		params.put("operator", base.getMobile());
		// 网络名称
		params.put("net", base.getVisitMode());
		params.put("resolution", getWH());
		// 手机号
		params.put("mobileId", base.getTelNum());
		params.put("device", base.getDevice());
		// imei
		params.put("imei", base.getIMEI());

		params.put("os", base.getOsType());
		post("/statistic/sysAccess/", params, null);
	}

	/** 重写父类的请求成功接口函数 */
	@Override
	protected void onHttpRequestSuccess(Object object, String url,
			String state, String status, String data, String msg) {
		super.onHttpRequestSuccess(object, url, state, status, data, msg);
		// Responses are told apart by URL, and each branch chooses the next step.
		if (url.equals("/sid/snsSplashService/vid/getLatestSplash")) {
			try {
				if ("0".equals(state)) {
					int length22 = msg.length();
				}
				// 发送统计信息
				sendSystemLog();
				// State "1" with a non-empty image path shows the image and starts the 2 s minimum
				// display; anything else, including a parse error, still goes on to loadmain.
				if ("1".equals(state)) {
					JSONObject json = new JSONObject(data);
					String imagePath = SplashAndMainUtil.splashImagePath(json);
					if (imagePath.length() > 0) {
						ImageLoader.getInstance().displayImage(imagePath,
								imageBg, -1);
						mOldTimes = System.currentTimeMillis();
					}
				}
				loadmain();
			} catch (Exception e) {
				e.printStackTrace();
				loadmain();
			}
		} else if (url.equals("/sns/login")) {
			LogUtil.getLogger().d("request back");
			stop(mAlarmManager);
			if ("1".equals(state)) {
				try {
					LoginUtil.getInstense().login();
					JSONObject json = new JSONObject(data);
					// token, codeUser and key are each optional: a missing codeUser or key becomes
					// an empty string, and a missing token leaves the stored one.
					if (!json.isNull("token")) {
						String token = json.getString("token");
						PreferencesUtil.saveToken(prefs, token);
					}
					base.setUserToken(json.isNull("codeUser") ? ""
							: json.getString("codeUser"));
					base.setKEY(json.isNull("key") ? "" : json.getString("key"));
					LogUtil.getLogger().d(
							"splash success " + base.getUserToken());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				base.dismissProgressDialog();
				String codeuser = "";
				// A codeuser extra marks a launch from a message; that sender's profile is fetched
				// first, and START_MAIN is posted from that callback.
				if (getIntent().getExtras() != null) {
					Bundle bd = getIntent().getExtras();
					// 发消息使用
					if (bd.containsKey("codeuser")) {
						codeuser = bd.getString("codeuser");
					}
					base.getQueryMsg().SetFromName(codeuser);
				}
				// 发消息来的
				if (ManyUtils.isNotEmpty(codeuser)) {
					AjaxParams params = new AjaxParams();
					params.put("codeUser", codeuser);
					post("/sid/findPersonService/vid/userInfo", params);
				} else {
					isOk = true;
					mHandler.sendEmptyMessage(START_MAIN);
				}
				// A successful name/password login clears the stored platform token, while the
				// isBound branch stores it.
				mConfig.setString("PLATFORM_TOKEN", "");

			} else {
				// A rejected auto-login wipes the stored password, token and key, so the next
				// loadmain goes straight to START_LOGIN until they are saved again.
				PreferencesUtil.savePwd(prefs, "");
				PreferencesUtil.saveToken(prefs, "");

				base.setKEY("");
				base.dismissProgressDialog();
				mHandler.sendEmptyMessage(START_LOGIN);
			}
		} else if (url.equals("/sid/findPersonService/vid/userInfo")) {
			if ("1".equals(state)) {
				try {
					JSONObject json = new JSONObject(data);
					UserEntity entity = DynamicUtil.resolveUser(json);
					base.getQueryMsg().setSex(entity.getCodeSex());
					base.getQueryMsg().setTalkName(entity.getNameUser());
					base.getQueryMsg().setTalkIconUrl(entity.getIconUser());
					base.getQueryMsg().setUserCertifyUrl(
							entity.getUserCertifyUrl());
				} catch (JSONException e) {
					e.printStackTrace();
					base.getQueryMsg().SetFromName("");
				}
			} else {
				base.getQueryMsg().SetFromName("");
			}
			// START_MAIN with isOk true is posted whatever the profile result, so a failed lookup
			// only clears the sender name.
			isOk = true;
			mHandler.sendEmptyMessage(START_MAIN);
		} else if (url
				.equals("/statistic/regTerminal/")) {
			try {
				if ("1".equals(state)) {
					JSONObject json = new JSONObject(data);
					// Missing flags are saved as "0"; a stored isTermReg of "0" makes startNetWork
					// register the terminal again on a later launch.
					PreferencesUtil
							.saveIsTermReg(
									prefs,
									json.isNull("isTermReg") ? "0" : json
											.getString("isTermReg"));
					PreferencesUtil.saveIsUserReg(
							prefs,
							json.isNull("isUserReg") ? "0" : json
									.getString("isUserReg"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}else if ("/sns/smcp/isBound".equals(url)) {
			if ("1".equals(state)) {
				LoginBackEntity backEntity = new Gson().fromJson(data,
						LoginBackEntity.class);
				// Bound accounts go straight to MainActivity with the launch URI, and the token,
				// codeUser, key and platform token are stored after the start call while the user
				// name is cleared. Unbound ones go to WelcomePlatformActivity with the response
				// object and token. Neither branch posts a handler message.
				if ("1".equals(backEntity.getIsBound())) {
					Intent intent = new Intent();
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("isOK", true);
					intent.setData(getIntent().getData());
					intent.setClass(SplashActivity.this, MainActivity.class);
					startActivityForResult(intent, 0);
					
					PreferencesUtil.saveToken(prefs, backEntity.getToken());
					base.setUserToken(backEntity.getCodeUser());
					base.setKEY(backEntity.getKey());
					PreferencesUtil.saveUserName(prefs, "");
					this.mConfig.setString("PLATFORM_TOKEN",
							mPlatformToken);
				} else {
					Intent intent = new Intent(SplashActivity.this,
							WelcomePlatformActivity.class);
					intent.putExtra("EXTRA_USER", (Serializable)object);
					intent.putExtra("EXTRA_PLATFORM_TOKEN", mPlatformToken);
					intent.setData(getIntent().getData());
					startActivityForResult(intent, 0);
				}
			}
		}
	}

	private void startNetWork() {
		// Arms the 15 s timeout before any request is sent.
		start(mAlarmManager);

		String idPost = "";
		String idActivity = "";
		String subjectId = "";
		String score = "";
		Bundle bd = getIntent().getExtras();
		// Extras from the launch intent are copied into the application object, and missing keys
		// are saved as empty strings.
		if (bd != null) {
			if (bd.containsKey("idPost")) {
				idPost = bd.getString("idPost");
			}
			if (bd.containsKey("idActivity")) {
				idActivity = bd.getString("idActivity");
			}
			if (bd.containsKey("idSubject")) {
				subjectId = bd.getString("idSubject");
			}
			if (bd.containsKey("score")) {
				score = bd.getString("score");
			}
			base.setIdPoast(idPost);
			base.saveData("idActivity", idActivity);
			base.saveData("idSubject", subjectId);
			base.saveData("score", score);

		}
		// 如果终端未注册，先发起终端注册请求
		if ("0".equals(PreferencesUtil.getIsTermReg(PreferenceManager
				.getDefaultSharedPreferences(this)))) {
			AjaxParams params = new AjaxParams();
			params.put("numVersion", "1.2");
			params.put("device", base.getDevice());
			// imei
			params.put("imei", base.getIMEI());
			params.put("os", "android" + Build.VERSION.RELEASE);
			params.put("brand", base.getBrand());
			post("/statistic/regTerminal/", params);
		}
		// 发起网络请求，获取splash图像
		sendRequest();
	}

	private void finishSelf() {
		Log.v("ddd", "finishSelf");
		// Finishing is delayed so the next screen can start first; displayTime includes any wait
		// that startMyActivity added.
		mHandler.sendEmptyMessageDelayed(FINISH_ACTIVITY, displayTime);
	}

	@Override
	protected void terminateProcess() {
		Log.v("ddd", "terminateProcess");
		// toLogin and isOk hold whatever START_LOGIN, START_MAIN and the network callbacks last
		// set.
		if (toLogin) {
			toLoginActivity();
		} else {
			toMainActivity(isOk);
		}
	}

	@Override
	protected void onWindowAreaChanged(int width, int height) {
		Log.v("ddd", "onWindowAreaChanged width:" + width + " height:" + height);
		// Passes the new area to the base class with a fixed 640 by 960 size and the splash layout
		// path.
		setCocosViewArea(width, height, 640, 960, "nc/", "nc_splash.xml");
	}

}
