/*
 * Lets a user who arrived with a third-party platform token bind it to an existing app account by
 * entering an email and password. onCreate inflates the layout, findView looks up the widgets, and
 * only then does init wire the listeners and read the token from the intent. Pressing enter
 * validates the input and posts the bind request. A successful reply stores the returned session
 * values and the platform token, then replaces this screen with the recommend screen.
 */
package com.belnevia.njue.activity.registerAndlogin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solrifen.service.util.config.IConfig;
import com.belnevia.njue.R;
import com.belnevia.njue.activity.entity.LoginBackEntity;
import com.belnevia.njue.common.activity.ImageUploadActivity;
import com.belnevia.njue.util.BaseApplication;
import com.belnevia.njue.util.Constants;
import com.belnevia.njue.util.PreferencesUtil;
import com.belnevia.njue.util.StringStyleCheck;

import net.tsz.afinal.http.AjaxParams;

public class WelcomePlatformActivity extends ImageUploadActivity implements
		View.OnClickListener {
	
	/**
	 * Token from the EXTRA_PLATFORM_TOKEN intent extra, or null when that extra is absent. It is
	 * sent as st in the bind request and saved to config after a successful bind.
	 */
	private String mPlatformToken;
	private ImageView mIvWelcomeUserIcon;
	private TextView mTvWelcomeUser;
	private Button mBtnEnter;
	private EditText mEtEmail;
	private EditText mEtPassword;
	private Button mBtnBack;
	private TextView mTvTitle;
	private IConfig mConfig;
	private BaseApplication mApplication;
	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_platform_activity);

		findView();
		
		// init must follow findView because it sets listeners on the views found there.
		init();
	}
	
	private void findView() {
		mBtnBack = (Button) findViewById(R.id.header_back);
		mTvTitle = (TextView) findViewById(R.id.header_title);
		mTvWelcomeUser = (TextView) findViewById(R.id.tv_welcome_user_tag);
		mIvWelcomeUserIcon = (ImageView) findViewById(R.id.iv_welcome_user_icon);
		mEtEmail = (EditText) findViewById(R.id.et_welcome_email);
		mEtPassword = (EditText) findViewById(R.id.et_welcome_password);
		mBtnEnter = (Button) findViewById(R.id.btn_welcome_enter);
	}
	private void init(){
		mBtnBack.setBackgroundResource(R.drawable.com_bt_ttb_back);
		mTvTitle.setText(R.string.III_text_welcome);
		
		mBtnBack.setOnClickListener(this);
		mBtnEnter.setOnClickListener(this);
		mApplication = (BaseApplication) getApplication();
		mConfig = mApplication.getPreferenceConfig();
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		mPlatformToken = getIntent().getStringExtra("EXTRA_PLATFORM_TOKEN");
		
		
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	/**
	 * 接口返回数据在这里处理。
	 */
	@Override
	protected void onHttpRequestSuccess(Object obj, String url, String state,
			String status, String data, String msg) {
		super.onHttpRequestSuccess(obj, url, state, status, data, msg);
		// State "1" binds and goes on; any other state shows the server's message and the user
		// stays on this screen.
		if ("1".equals(state)) {
			// The reply data is parsed into LoginBackEntity. Its token goes to default
			// preferences, its user code becomes the application's user token and its key is
			// stored in the application.
			LoginBackEntity entity = new Gson().fromJson(data, LoginBackEntity.class);
			PreferencesUtil.saveToken(prefs, entity.getToken());
			
			mApplication.setUserToken(entity.getCodeUser());
			mApplication.setKEY(entity.getKey());

			mConfig.setString("PLATFORM_TOKEN", mPlatformToken);
			
			Log.v("ddd", "token saved");
			// The saved user name is cleared to an empty string after a platform bind.
			PreferencesUtil.saveUserName(prefs, "");
			setResult(RESULT_OK);
			Intent intent = new Intent();
			// The data URI of the intent that opened this screen is passed on to the recommend
			// screen.
			intent.setData(getIntent().getData());
			intent.setClass(WelcomePlatformActivity.this,
					RecommendActenetionActivity.class);
			startActivity(intent);
			finish();
		} else {
			Constants.showShortToast(this, msg);
		}
		// Runs for both branches, closing the dialog shown by authLogin.
		mApplication.dismissProgressDialog();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_back:
			this.onBackPressed();
			break;
		case R.id.btn_welcome_enter:
			String email = mEtEmail.getText().toString();
			String password = mEtPassword.getText().toString();
			authLogin(email, password);
			break;
		}
	}

	/**
	 * Checks are made in order, and only the first failing one shows a toast: both fields must be
	 * non-blank, the email must match the pattern, the password must be 6 to 12 characters, and it
	 * may contain only ASCII letters and digits. The email is trimmed but the password is not.
	 * Input that passes every check is sent to bind the platform account to that app account.
	 */
	private void authLogin(String email, String password) {
		String toast = null;
		if (email.trim().length() <= 0 || password.trim().length() <= 0) {
			toast = getString(R.string.tip_null_error_account);
			Constants.showShortToast(this, toast);
		} else {
			String emailRegex = "^([a-zA-Z0-9_\\.\\-])+\\@(([a-zA-Z0-9\\-])+\\.)+([a-zA-Z0-9]{2,4})+$";
			if (!StringStyleCheck.checkStringStyle(email.trim(), emailRegex)) {
				toast = getString(R.string.tip_style_email_error);
				Constants.showShortToast(this, toast);
			} else {
				// Length checks use the untrimmed password, so "abc12" is too short and
				// "abcdefgh12345" too long.
				if (password.length() < 6) {
					toast = getString(R.string.tip_style_password_short_error);
					Constants.showShortToast(this, toast);
				} else {
					if (password.length() > 12) {
						toast = getString(R.string.tip_style_password_long_error);
						Constants.showShortToast(this, toast);
					} else {
						// Anything else is rejected, so "abc_123" or a password with spaces fails
						// here.
						String pasRegex = "^[a-zA-Z0-9]+$";
						if (!StringStyleCheck.checkStringStyle(
								password, pasRegex)) {
							toast = getString(R.string.tip_style_password_style_error);
							Constants.showShortToast(this, toast);
						} else {
							mApplication.showProgressDialog(this);
							AjaxParams params = new AjaxParams();
							params.put("email", email.trim());
							params.put("password", password);
							params.put("st", mPlatformToken);
							// Sent through the inherited post; the progress dialog shown above is
							// dismissed in onHttpRequestSuccess.
							post("/sns/smcp/bind", params);
						}
					}
				}
			}
		}
	}
	
}
