/*
 * Runs the login screen: the user types a name and password, and a radio group picks between a
 * normal account login and a bound-platform account check. A click on the login button validates
 * the input locally, then posts message 122 to mHandler, which calls sendLogin to post to one of
 * two server paths. onHttpRequestSuccess routes each reply by its path, stores tokens and names in
 * prefs and base, then opens MainActivity, RegisterActivity or WelcomePlatformActivity, or returns
 * to whatever launched this screen, as recorded in mIntent. onCreate must run findView before
 * setListener, and it checks a radio button only after the listeners are attached, so
 * onCheckedChanged fills the name field from the stored name.
 */
package com.belnevia.njue.activity.registerAndlogin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import com.google.gson.Gson;
import com.sina.weibo.android.SinaWeiboAuthorize;
import com.tencent.weibo.OAuthV2ImplicitGrantActivity;
import com.solrifen.service.util.config.IConfig;
import com.belnevia.njue.R;
import com.belnevia.njue.activity.entity.LoginBackEntity;
import com.belnevia.njue.common.activity.RenrenAuthorizeActivity;
import com.belnevia.njue.common.activity.UMActivity;
import com.belnevia.njue.common.widget.CustomDialog;
import com.belnevia.njue.common.widget.KeyboardLayout;
import com.belnevia.njue.newversion.MainActivity;
import com.belnevia.njue.util.BaseApplication;
import com.belnevia.njue.util.Constants;
import com.belnevia.njue.util.LogUtil;
import com.belnevia.njue.util.ManyUtils;
import com.belnevia.njue.util.PreferencesUtil;
import com.belnevia.njue.util.ScreenUtil;
import com.belnevia.njue.util.StringStyleCheck;
import com.belnevia.share.ShareManager;
import com.belnevia.vbuy.login.LoginUtil;

import java.io.Serializable;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * login 's activity
 */
public class LoginActivity extends UMActivity implements
		RadioGroup.OnCheckedChangeListener {
	/**
	 * Application object used for the progress dialog, the IMEI, the config and the user token and
	 * key set after login.
	 */
	BaseApplication base;
	public  ViewGroup forgetPwdText;
	public View rightBtn;
	public  Button loginBtn;
	public  EditText emailEdit;
	public  EditText passwordEdit;
	private RadioGroup mRadioGroup;
	int count = 0;
	// 新浪开放平台授权回调地址
	String URL_ACTIVITY_CALLBACK = "https://api.weibo.com/oauth2/default.html";

	// 新浪开放平台应用的 app key
	String CONSUMER_KEY = "YOUR_SINA_APP_KEY";

	// 新浪开放平台应用的 app secret
	String CONSUMER_SECRET = "YOUR_SINA_APP_SECRET";
	SinaWeiboAuthorize swa;

	/**
	 * Holds the text of the last validation message, which is read from resources and shown as a
	 * short toast.
	 */
	String dialogValue = "";
	/**
	 * Read from the launching intent's isClose extra in onCreate and reset to false when the back
	 * key is pressed.
	 */
	boolean isClose = false;
	private IConfig mConfig;
	/**
	 * Set from the isBound reply when the account is not yet bound, and passed on to
	 * WelcomePlatformActivity.
	 */
	private String mPlatformToken;
	/**
	 * Pixel offset the keyboard listener scrolls the form to when the soft keyboard opens, worked
	 * out in onCreate from 130 dip.
	 */
	private int scrollToY = 0;

	/**
	 * The launching intent, kept so that after login its extras (className, hasResult,
	 * SEND_REQUEST, url, ContentTabIndex) decide where to go next; it is also reused to carry
	 * profile extras to RegisterActivity.
	 */
	Intent mIntent = null;

	SharedPreferences prefs;

	/**
	 * 得到登陆的用户名
	 */
	public String getNameText() {
		return emailEdit.getText().toString();
	}

	/**
	 * 得到登陆的密码
	 */
	public String getPasswordText() {
		return passwordEdit.getText().toString();
	}

	/**
	 * Shows the name clear button only while the field has focus and holds text; the TextWatcher
	 * added in setListener keeps it in step as the user types.
	 */
	View.OnFocusChangeListener nameEditListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus)
				nameDeleteAllBtn.setVisibility(View.INVISIBLE);
			else {
				if (getNameText().length() > 0)
					nameDeleteAllBtn.setVisibility(View.VISIBLE);
				else
					nameDeleteAllBtn.setVisibility(View.INVISIBLE);
			}
		}

	};
	/**
	 * Same rule as the name field, applied to the password field and its clear button.
	 */
	View.OnFocusChangeListener passwordEditListener = new View.OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (!hasFocus)
				passwordDeleteAllBtn.setVisibility(View.INVISIBLE);
			else {
				if (getPasswordText().length() > 0)
					passwordDeleteAllBtn.setVisibility(View.VISIBLE);
				else
					passwordDeleteAllBtn.setVisibility(View.INVISIBLE);
			}
		}

	};

	View.OnClickListener leftBtnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();

		}
	};
	/**
	 * Opens the registration screen, using the same transition pair as the other navigation in
	 * this class.
	 */
	View.OnClickListener rightBtnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Log.v("ddd", "rightBtnClick");
			Intent i = new Intent();
			i.setClass(LoginActivity.this, RegisterActivity.class);
			startActivity(i);
			overridePendingTransition(2130968589, 2130968590);

		}
	};
	View.OnClickListener forgetPwdBtnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent i = new Intent();
			i.setClass(LoginActivity.this, FindPasswordActivity.class);
			startActivity(i);
			overridePendingTransition(2130968589, 2130968590);
		}
	};
	View.OnClickListener sinaBtnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putExtra("isAuth", false);
			intent.setClass(LoginActivity.this, SinaAuthActivity.class);
			startActivity(intent);
			overridePendingTransition(2130968589, 2130968590);
		}

	};
	
	View.OnClickListener tencentClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putExtra("isLogin", true);
			intent.setClass(LoginActivity.this, OAuthV2ImplicitGrantActivity.class);
			startActivity(intent);
			overridePendingTransition(2130968589, 2130968590);
			
		}
	};
	
	
	
	View.OnClickListener renrenBtnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(LoginActivity.this, RenrenAuthorizeActivity.class);
			startActivity(intent);
			overridePendingTransition(2130968589, 2130968590);
		}
	};


	
	
	
	/**
	 * Hides the keyboard, then checks in order: empty name, empty password, then the name's form;
	 * only input that passes every check reaches sendLogin, through mHandler.
	 */
	View.OnClickListener loginBtnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			InputMethodManager im = (InputMethodManager) emailEdit
					.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(emailEdit.getWindowToken(), 0);
			String userValue = emailEdit.getText().toString();
			String pwdValue = passwordEdit.getText().toString();
			if (!ManyUtils.isNotEmpty(userValue)) {
				dialogValue = getResources().getString(2131296891);
				Constants.showShortToast(LoginActivity.this, dialogValue);
			} else if (!ManyUtils.isNotEmpty(pwdValue)) {
				dialogValue = getResources().getString(2131296893);

				Constants.showShortToast(LoginActivity.this, dialogValue);
			} else {
				if (userValue.indexOf("@") != -1) {
					if (!StringStyleCheck
							.checkStringStyle(userValue,
									"^([a-zA-Z0-9_\\.\\-])+\\@(([a-zA-Z0-9\\-])+\\.)+([a-zA-Z0-9]{2,4})+$")) {
						dialogValue = getResources().getString(2131296892);
						Constants.showShortToast(LoginActivity.this, dialogValue);
						

					} else {
						LogUtil.getLogger().d("check ok");
						// Code 122 is the only message code mHandler acts on; it makes the handler
						// call sendLogin.
						Message msg = new Message();
						msg.what = 122;
						mHandler.sendMessage(msg);
					}
				} else {
					// Any other name may hold only CJK characters, ASCII letters, digits and
					// underscores, so "li_2" passes and "li-2" is rejected.
					if (!StringStyleCheck.checkStringStyle(userValue,
							"^[\u4e00-\u9fa5a-zA-Z0-9_]+$")) {
						dialogValue = getResources().getString(
								2131296878);
						Constants.showShortToast(LoginActivity.this, dialogValue);

					} else {
						LogUtil.getLogger().d("check ok");
					Message msg = new Message();
					msg.what = 122;
					mHandler.sendMessage(msg);
				}
				}
			}

		}
	};
	ScrollView scrollView;
	private Button nameDeleteAllBtn; 
	private Button passwordDeleteAllBtn; 
	private KeyboardLayout keyboardLayout; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate so that the base activity's gesture handling is turned off
		// before it sets itself up.
		disableGestureDetector();
		super.onCreate(savedInstanceState);
		
		setContentView(2130903280);
		// Resets the stored friend-list update timestamp to "0" each time the login screen opens.
		PreferencesUtil.saveTimeStamp(this, "friend_list_update_time",
				"0");

		base = (BaseApplication) getApplication();
		mConfig = base.getPreferenceConfig();
		ManyUtils.toLogin();
		mIntent = getIntent();

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		findView();
		setListener();

		isClose = getIntent().getBooleanExtra("isClose", false);
	
		swa = new SinaWeiboAuthorize(LoginActivity.this, URL_ACTIVITY_CALLBACK,
				CONSUMER_KEY, CONSUMER_SECRET);
		String platformname = PreferencesUtil.getPlatformName(prefs);
		Log.v("ddd", "platformname:" + platformname);
		// A stored platform name means the last successful login was a platform check, so that
		// mode is preselected; otherwise the normal account mode is. Either way one button is
		// always checked, so sendLogin always matches a case.
		if(!TextUtils.isEmpty(platformname)){
		  mRadioGroup.check(R.id.rb_platform);
		}else{
		mRadioGroup.check(R.id.rb_base);
		}
		PreferencesUtil.setUserSource(prefs, "");
		scrollToY = ScreenUtil.dip2px(this, 130);
		
        // One retrieve-user listener is shared by the login listener and ShareManager, so replies
        // from third-party login flows reach this activity; onActivityResult forwards the results.
        ThirdPartyOnRetriveUserListener retriveUserListener = new ThirdPartyOnRetriveUserListener(LoginActivity.this);
		ShareManager.getInstance(this).setOnLoginListener(new ThirdPartyOnLoginListener(this,retriveUserListener, null,false));
		ShareManager.getInstance(this).setOnRetriveUserListener(retriveUserListener);
	}

	/**
	 * Looks up every view that setListener and the other handlers use, so it has to run before
	 * them.
	 */
	private void findView() {
    	keyboardLayout = (KeyboardLayout) findViewById(R.id.register_base);
		rightBtn = findViewById(R.id.register_button);
		forgetPwdText   = (ViewGroup) findViewById(R.id.xiemima_textview);
		emailEdit = (EditText) findViewById(R.id.email_login_edit);
		passwordEdit = (EditText) findViewById(R.id.email_password_edit);
		mRadioGroup = (RadioGroup) findViewById(R.id.rg_button);
		loginBtn = (Button) findViewById(R.id.login_button);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		nameDeleteAllBtn = (Button) findViewById(R.id.name_delete_all_btn);
		passwordDeleteAllBtn = (Button) findViewById(R.id.password_delete_all_btn);
	}

	

	private void setListener() {
		keyboardLayout.setOnkbdStateListener(keyboardListener);
		rightBtn.setOnClickListener(rightBtnClick);
		forgetPwdText.setOnClickListener(forgetPwdBtnClick);
		loginBtn.setOnClickListener(loginBtnClick);
		mRadioGroup.setOnCheckedChangeListener(this);
		emailEdit.setOnFocusChangeListener(nameEditListener);
		passwordEdit.setOnFocusChangeListener(passwordEditListener);
		// Clearing the text also fires the TextWatcher below, which then hides this button.
		nameDeleteAllBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				emailEdit.setText("");
			}
		});
		passwordDeleteAllBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				passwordEdit.setText("");
			}
		});
		
		emailEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(getNameText().length()>0)
					nameDeleteAllBtn.setVisibility(View.VISIBLE);
				else 
					nameDeleteAllBtn.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		passwordEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(getPasswordText().length()>0)
					passwordDeleteAllBtn.setVisibility(View.VISIBLE);
				else 
					passwordDeleteAllBtn.setVisibility(View.INVISIBLE);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}
	

	/**
	 * Only id 9 builds a dialog, an exit confirmation; any other id returns null. Its positive
	 * button exits through ManyUtils.exitIbuluo, and its negative button only dismisses it.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		// 退出应用的确认对话框
		Dialog dialog = null;
		switch (id) {
		case 9:
			CustomDialog.Builder myd2 = new CustomDialog.Builder(this);
			myd2.setTitle(getResources().getString(2131296901));
			myd2.setMessage(getResources().getString(2131296902));
			myd2.setPositiveButton(
					getResources().getString(2131296858),
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dismissDialog(9);
							ManyUtils.exitIbuluo(LoginActivity.this);
						}
					});

			myd2.setNegativeButton(getResources()
					.getString(R.string.cancel),
					new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dismissDialog(9);
						}
					});
			dialog = myd2.create();
			break;

		default:
			break;
		}

		return dialog;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed by returning true: the close-activity action is broadcast and the exit
		// dialog is shown instead of finishing this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			isClose = false;
			Intent intent = new Intent("seuorgandroid.intent.action.ACTION_CLOSE_ACTIVITY");
			sendBroadcast(intent);
			showDialog(9);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Called when an http request has returned successfully.
	 * 
	 * @param url
	 *            http request url
	 * @param data
	 *            return data
	 * @param msg
	 *            message details
	 */
	@Override
	protected void onHttpRequestSuccess(Object object, String url,
			String state, String status, String data, String msg) {
		LogUtil.getLogger().d("request back");
		super.onHttpRequestSuccess(object, url, state, status, data, msg);
		// Closes the progress dialog opened in sendLogin before the reply is handled.
		base.dismissProgressDialog();
		// Replies are told apart by request path; only a state of "1" on either path leads to
		// navigation or stored credentials.
		if (url.equals("/sns/login")) {
			loginResponse(state, data, msg);
		}else if(url.equals("/sns/smcp/isBound")){
			if("1".equals(state)){
				
				String userValue = emailEdit.getText().toString();
				// Clears the stored user name and stores the platform name, so the next onCreate
				// preselects the platform mode.
				PreferencesUtil.saveUserName(prefs,"");
				PreferencesUtil.savePlatformName(prefs, userValue);
				LoginBackEntity entity = new Gson().fromJson(data, LoginBackEntity.class);
				// A bound account stores the token, code and key and goes straight to
				// MainActivity; an unbound one keeps the token and hands it to
				// WelcomePlatformActivity.
				if("1".equals(entity.getIsBound())){//已绑定
					Intent intent = new Intent();
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("isOK", true);
					intent.setClass(this, MainActivity.class);
					startActivityForResult(intent, 0);
					PreferencesUtil.saveToken(prefs, entity.getToken());
					base.setUserToken(entity.getCodeUser());
					base.setKEY(entity.getKey());
					// Writes whatever mPlatformToken holds at this point, which is set only by an
					// earlier unbound reply in this same activity.
					mConfig.setString("PLATFORM_TOKEN", mPlatformToken);
					Log.v("ddd", "entity.getToken:" + entity.getToken());
				}else{//未绑定
					mPlatformToken = entity.getToken();
					Intent intent = new Intent(this,WelcomePlatformActivity.class);
					// The reply object is cast to Serializable to travel as an extra; any other
					// type throws ClassCastException here.
					intent.putExtra("EXTRA_USER", (Serializable)object);
					intent.putExtra("EXTRA_PLATFORM_TOKEN", mPlatformToken);
					startActivityForResult(intent, 0);
				}
				

				
			}
		}

	}

	/**
	 * This function is invoked when login feedback of the login request is
	 * returned.
	 * 
	 * @param state
	 *            the state feedback of login.
	 * @param data
	 *            data feedback of login(including user information).
	 * @param msg
	 *            status description of login
	 */
	private void loginResponse(String state, String data, String msg) {
		// Runs for a /sns/login reply; only state "1" is a success, and any other state only
		// closes the progress dialog.
		if ("1".equals(state)) {
			String userValue = emailEdit.getText().toString();
			String pwdValue = passwordEdit.getText().toString();
			LogUtil.getLogger().d("----emailValue=" + userValue);

			// The reverse of the isBound branch: the platform name is cleared and the user name
			// kept, so the next launch preselects the normal mode.
			PreferencesUtil.savePlatformName(prefs, "");
			PreferencesUtil.saveUserName(prefs, userValue);
			String nameUser = "";
			String schoolYear = "";
			String nameDepartment = "";
			String codeSex = "";
			String codeDepartment = "";
			try {
				LoginUtil.getInstense().login();
				JSONObject json = new JSONObject(data);
				// The password is stored only when the reply carries no token; when a token comes
				// back, the token is stored instead.
				if (json.isNull("token"))
				PreferencesUtil.savePwd(prefs, pwdValue);	
		
				if (!json.isNull("token"))
				PreferencesUtil.saveToken(prefs, json
								.getString("token"));
					// The user token and key are set whether or not a token was present, with
					// missing fields becoming empty strings.
					base.setUserToken(json.isNull("codeUser") ? ""
							: json.getString("codeUser"));
					base.setKEY(json.isNull("key") ? "" : json
							.getString("key"));

				

				// Missing or null profile fields become "", so a reply without nameUser sends the
				// flow to the non-register branch below.
				nameUser = json.isNull("nameUser") ? ""
						: json.getString("nameUser");
				schoolYear = json.isNull("schoolYear") ? ""
						: json.getString("schoolYear");
				nameDepartment = json
						.isNull("nameDepartment") ? ""
						: json.getString("nameDepartment");
				codeSex = json.isNull("codeSex") ? ""
						: json.getString("codeSex");
				codeDepartment = json
						.isNull("codeDepartment") ? ""
						: json.getString("codeDepartment");

			} catch (JSONException e2) {

				// A parse failure leaves nameUser empty, so the flow continues as a login without
				// profile data.
				e2.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// A non-empty nameUser sends the profile to RegisterActivity; schoolYear gets the "年"
			// suffix only when it has a value, for example "2012" becomes "2012年".
			if (ManyUtils.isNotEmpty(nameUser)) {
				if(mIntent == null){
					mIntent = new Intent(); 
				}
				mIntent.putExtra("nameUser", nameUser);
				if (ManyUtils.isNotEmpty(schoolYear)) {
					mIntent.putExtra("schoolYear", schoolYear
							+ "年");
				} else {
					mIntent.putExtra("schoolYear", schoolYear);
				}
				mIntent.putExtra("nameDepartment",
						nameDepartment);
				mIntent.putExtra("codeSex", codeSex);
				mIntent.putExtra("codeDepartment",
						codeDepartment);
				mIntent.setClass(LoginActivity.this, RegisterActivity.class);
				startActivity(mIntent);
			} else {
				LogUtil.getLogger().d("----mIntent != null--" + (mIntent != null));
				LogUtil.getLogger().d("----mIntent.getSerializableExtra != null--" + (mIntent.getSerializableExtra("className") != null));
				// A className extra means another screen asked for this login: with hasResult it
				// returns RESULT_OK, otherwise toIntentActivity continues to the requested target.
				// Without it, MainActivity opens with CLEAR_TOP and isOK.
				if (mIntent != null&&null != mIntent.getSerializableExtra("className")) {
						 if(mIntent.getBooleanExtra("hasResult", false)){
							 setRequestResult(true);
						 }else{
							 toIntentActivity();
						 }
				} else {
					Intent i = new Intent();
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("isOK", true);
					i.setClass(LoginActivity.this, MainActivity.class);
					startActivity(i);
					overridePendingTransition(2130968589, 2130968590);
				}

		    }

			base.dismissProgressDialog();
			// A normal account login clears any platform token kept in the config.
			mConfig.setString("PLATFORM_TOKEN", "");

		}else{
			base.dismissProgressDialog();
		}
	}

	/**
	 * Sets an empty result intent with OK or CANCELED and closes the screen; in this class it is
	 * only called with true.
	 */
	private void setRequestResult(boolean isSuccess) {
		Intent i = new Intent();
				if (isSuccess) {
					this.setResult(Activity.RESULT_OK, i);
				} else {
					this.setResult(Activity.RESULT_CANCELED, i);
				}
		finish();
	}

	/**
	 * Opens the progress dialog that onHttpRequestSuccess closes, then posts according to the
	 * checked mode.
	 */
	private void sendLogin() {
		base.showProgressDialog(this);
		String userValue = emailEdit.getText().toString();
		String pwdValue = passwordEdit.getText().toString();

		switch (mRadioGroup.getCheckedRadioButtonId()) {
		case R.id.rb_base:// 用户登录
			// A normal login sends name, password, IMEI, the stored isUserReg flag, the channel
			// and a fixed version "1.2" to /sns/login, and keeps the IMEI in prefs.
			String imei = base.getIMEI();
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("name", userValue);
			ajaxParams.put("password", pwdValue);
			ajaxParams.put("imei", imei);
			PreferencesUtil.saveIMEI(prefs, imei);
			ajaxParams.put("isUserReg", PreferencesUtil.getIsUserReg(prefs));
			ajaxParams.put("userSource", ManyUtils.getUmengChannel());
			ajaxParams.put("numVersion","1.2");
			post("/sns/login", ajaxParams);
			break;
		case R.id.rb_platform:// 平台账号登录
			// A platform check sends only name and password to /sns/smcp/isBound.
			AjaxParams boundParams = new AjaxParams();
			boundParams.put("name", userValue);
			boundParams.put("password", pwdValue);
			post("/sns/smcp/isBound", boundParams);
			break;

		default:
			break;
		}

	}
	
	/**
	 * Replays the request stored in the IntentEntity extra to the "url" extra: a GET when it has
	 * no params, otherwise a POST, both with the stored callback; then this screen closes.
	 */
	private void resendRequest(){
		IntentEntity intentEntity =  (IntentEntity)mIntent.getSerializableExtra("className");
		LogUtil.getLogger().d("--------------- intentEntity=="+(intentEntity == null));
		LogUtil.getLogger().d("--------------- intentEntity.getParams()=="+(intentEntity.getParams() == null));
		LogUtil.getLogger().d("--------------- intentEntity.getAjaxCallBack()=="+(intentEntity.getAjaxCallBack() == null));
		if (intentEntity.getParams() == null) {
			get(mIntent.getStringExtra("url"), null, intentEntity.getAjaxCallBack());
		} else {
			post(mIntent.getStringExtra("url"), intentEntity.getParams(), intentEntity.getAjaxCallBack());
		}
		finish();
	}

	/**
	 * When SEND_REQUEST is set, replays the pending request; otherwise it opens the first activity
	 * class in the IntentEntity list, reusing mIntent with all its extras, then finishes.
	 */
	private void toIntentActivity() {
		if(mIntent.getBooleanExtra("SEND_REQUEST",false)){
			Intent intent = mIntent;
			LogUtil.getLogger().d("mIntent.getAction()=" + intent.getAction());
			LogUtil.getLogger().d("Constants.KEY_PUBLIC_MODULE_ACTION========"
					+ intent.getStringExtra("key_public_nodule_action"));
			LogUtil.getLogger().d("Constants.REQUEST_URL ==" + intent.getStringExtra("url"));
			resendRequest();
		}else{
		IntentEntity ie = (IntentEntity) mIntent
				.getSerializableExtra("className");
		int contentTabIndex = mIntent
				.getIntExtra("ContentTabIndex", -1);
		LogUtil.getLogger().d("------------ContentTabIndex=" + contentTabIndex);
		// The default of -1 leaves Constants.currentTab unchanged; any other index, such as 2,
		// becomes the current tab before the target opens.
		if (contentTabIndex != -1)
			Constants.currentTab = contentTabIndex;
		LogUtil.getLogger().d("-ie.getActivityList().get(0).getClass()=="
				+ ie.getActivityList().get(0).getClass().getName());
		mIntent.setClass(this, ie.getActivityList().get(0));
		startActivity(mIntent);
		overridePendingTransition(2130968589, 2130968590);
		finish();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Log.v("ddd", "checkedId:" + checkedId);
		switch (checkedId) {
		case R.id.rb_base:
			String username = PreferencesUtil.getUserName(prefs);
			if (!TextUtils.isEmpty(username)) {
				emailEdit.setText(username);
			} else {
				emailEdit.setText("");
				emailEdit.setHint(2131296889);

			}
			passwordEdit.setText("");

			break;
		case R.id.rb_platform: {
          String platformname = PreferencesUtil.getPlatformName(prefs);
          if (!TextUtils.isEmpty(platformname)) {
		    emailEdit.setText(platformname);
	      } else {
		    emailEdit.setText("");
		    emailEdit.setHint(2131296851);
	       }
			passwordEdit.setText("");

		}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ShareManager also gets every result, so that third-party login flows it started can
		// finish.
		ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
	}

	// 软键盘弹出时把表单滚上去，收起时滚回顶部
	KeyboardLayout.onKybdsChangeListener keyboardListener=new KeyboardLayout.onKybdsChangeListener() {
		
		@Override
		public void onKeyBoardStateChange(int state) {
			switch (state) {
			case KeyboardLayout.KEYBOARD_STATE_SHOW:
				scrollView.post(new Runnable() {
					
					@Override
					public void run() {
						scrollView.scrollTo(0, scrollToY);
					}
				});
				break;
			case KeyboardLayout.KEYBOARD_STATE_HIDE:
				scrollView.post(new Runnable() {
					
					@Override
					public void run() {
						scrollView.scrollTo(0, 0);
					}
				});
				break;

			default:
				break;
			}
			
			
		}
	};

	/**
	 * A Handler created while this activity is constructed, so messages are handled on the main
	 * thread; only code 122 is acted on, and it runs sendLogin.
	 */
	Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 122:
				sendLogin();
				break;
			default:
				break;
			}
		}

	};


}
