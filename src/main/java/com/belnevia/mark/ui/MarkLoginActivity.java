/*
 * Login form for username, password and, when the theme enables it, a captcha. With captcha on, a
 * TYPE_CAPTCHA request returns a TCaptcha, a NetworkPicLoader thread downloads the image with its
 * cookies, and messages to handler switch the area on the main thread between loading, the image
 * and a retry button. After a successful login the entered credentials are saved, and either the
 * last marks are fetched here and passed as "DATA" (when action is LastMarkActivity or a subclass)
 * or action is started directly. A failed login shows the error and, with captcha on, fetches a
 * fresh image.
 */
package com.belnevia.mark.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.belnevia.mark.R;
import com.belnevia.mark.entity.AllMark;
import com.belnevia.mark.logic.Adapter;
import com.belnevia.mark.thrift.TCaptcha;
import com.belnevia.mark.util.ExceptionUtils;
import com.belnevia.mark.util.ProgressUtils;
import com.belnevia.mark.util.SharedPreferencesUtils;
import com.belnevia.mark.util.ToastUtils;
import com.belnevia.mark.view.TitleBar;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class MarkLoginActivity extends BaseActivity implements View.OnClickListener, Adapter.ICallback,
        TitleBar.OnActionChangedListener {

    private EditText mMarkUserName;
    private EditText mMarkPassword;
    private EditText mMarkValidate;

    private Button mValidateGet;
    private ImageView mValidateView;
    private ProgressBar mProgressBar;

    private Button mLogin;
    private TitleBar mTitleBar;
    private View mMarkSeparate;
    private View mMarkValidateContainer;
    private ImageView userDeleteBtn;
    private ImageView passwordDeleteBtn;
    /**
     * The screen to open after login, read from the "ACTION" extra in load; onFinish starts it and
     * checks it against LastMarkActivity.
     */
    private Class<?> action;

    private InputMethodManager imm;

    /**
     * Stays false until load reads the theme attribute, which itself defaults to true.
     */
    private boolean captchaEnable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mark_login_activity);
        findView();
        load();
    }

    private void findView() {
        mMarkUserName = (EditText) findViewById(R.id.markUserName);
        mMarkPassword = (EditText) findViewById(R.id.markPassword);
        mMarkValidate = (EditText) findViewById(R.id.markValidate);
        mValidateView = (ImageView) findViewById(R.id.markValidateImg);
        mValidateGet = (Button) findViewById(R.id.markGetValidate);
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        mLogin = (Button) findViewById(R.id.markLogin);

        mMarkSeparate = findViewById(R.id.markSeparate);
        mMarkValidateContainer = findViewById(R.id.markValidateContainer);

        userDeleteBtn = (ImageView) findViewById(R.id.nameDeleteBtn);
        passwordDeleteBtn = (ImageView) findViewById(R.id.passwordDeleteBtn);

        mTitleBar.setOnActionChangedListener(this);
        mLogin.setOnClickListener(this);
        mValidateGet.setOnClickListener(this);
        mValidateView.setOnClickListener(this);
        userDeleteBtn.setOnClickListener(this);
        passwordDeleteBtn.setOnClickListener(this);

        mMarkUserName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each delete button is visible only while its field holds text, so it hides again
                // once the field is cleared.
                if (mMarkUserName.getText().toString().length() > 0) {
                    userDeleteBtn.setVisibility(View.VISIBLE);
                } else {
                    userDeleteBtn.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mMarkPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mMarkPassword.getText().toString().length() > 0) {
                    passwordDeleteBtn.setVisibility(View.VISIBLE);
                } else {
                    passwordDeleteBtn.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initTitleBar(TitleBar bar) {
        mTitleBar = bar;
        mTitleBar.setMode(3);
        mTitleBar.setTitleName(R.string.mark_login_title);
    }

    private void load() {

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        action = (Class<?>) getIntent().getSerializableExtra("ACTION");
        Log.v("MarkLoginActivity", "action:" + action);

        // No AttributeSet is given, so the value comes from the style that the theme's
        // markModeStyle attribute points to; without it, getBoolean falls back to true.
        TypedArray typedArray = this.obtainStyledAttributes(null, R.styleable.Mark, R.attr.markModeStyle, 0);
        captchaEnable = typedArray.getBoolean(R.styleable.Mark_captcha, true);
        // TypedArray instances must be recycled after use.
        typedArray.recycle();

        if (captchaEnable) {
            mMarkSeparate.setVisibility(View.VISIBLE);
            mMarkValidateContainer.setVisibility(View.VISIBLE);
            // Loading is shown first so the image area stays in the progress state until handler
            // receives message 1 or 2.
            showLoading();
            Adapter.captcha(this, this);
        }

        // Prefills from saved preferences; after a logout in MarkDetailActivity the password is
        // empty, so only the username returns.
        String username = SharedPreferencesUtils.getUsername(this);
        String password = SharedPreferencesUtils.getPassword(this);
        mMarkUserName.setText(username);
        mMarkPassword.setText(password);

    }

    /**
     * showLoading, showGet and showValidate each leave exactly one of image, progress bar and
     * retry button visible.
     */
    private void showLoading() {
        mValidateView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mValidateGet.setVisibility(View.GONE);
    }

    private void showGet() {
        mValidateView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mValidateGet.setVisibility(View.VISIBLE);
        // Switching to the retry button also empties the typed captcha.
        mMarkValidate.setText("");

    }

    private void showValidate() {
        mValidateView.setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(View.GONE);
        mValidateGet.setVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLeftActionChanged() {
        onBackPressed();
    }

    @Override
    public void onRightActionChanged() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.markLogin) {
            String username = mMarkUserName.getText().toString();
            String password = mMarkPassword.getText().toString();
            String validate = mMarkValidate.getText().toString();

            if (TextUtils.isEmpty(username)) {
                ToastUtils.show(MarkLoginActivity.this, R.string.mark_username_is_blank);
            } else if (TextUtils.isEmpty(password)) {
                ToastUtils.show(MarkLoginActivity.this, R.string.mark_password_is_blank);
            } else if (mMarkValidateContainer.getVisibility() == View.VISIBLE && TextUtils.isEmpty(validate)) {
                ToastUtils.show(MarkLoginActivity.this, R.string.mark_validate_is_blank);
            } else {
                ProgressUtils.showProgress(this, R.string.mark_bind_service);
                // The captcha text is passed even when that field is hidden, in which case it can
                // be empty.
                Adapter.login(this, this, username, password, validate);
                // The keyboard is hidden after the request starts so the progress dialog is not
                // covered.
                imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }

        } else if (v.getId() == R.id.markGetValidate || v.getId() == R.id.markValidateImg) {
            showLoading();
            Adapter.captcha(this, this);
        } else if (v.getId() == R.id.nameDeleteBtn) {
            mMarkUserName.setText("");
        } else if (v.getId() == R.id.passwordDeleteBtn) {
            mMarkPassword.setText("");
        }

    }

    @Override
    public void onFinish(int type, String code, String ret) {
        if (type == Adapter.TYPE_LOGIN) {
            if ("0".equals(code)) {
                // isAssignableFrom is true when action is LastMarkActivity or a subclass; the
                // login then continues with a TYPE_LAST_MARK request in this activity, and the
                // progress stays up until that reply. Example: MarkDetailActivity as action takes
                // the else branch and opens directly.
                if (LastMarkActivity.class.isAssignableFrom(action)) {
                    Adapter.obtainLastMark(this, this);
                } else {
                    Intent intent = new Intent(this, action);
                    startActivity(intent);
                    finish();
                    ProgressUtils.hideProgress();
                }
                // Credentials are saved from the current field text on both branches, even while
                // the last-marks request is still pending.
                SharedPreferencesUtils.saveUsername(this, mMarkUserName.getText().toString());
                SharedPreferencesUtils.savePassword(this, mMarkPassword.getText().toString());

            } else {
                Log.v("mark", "ret:" + ret);
                ExceptionUtils.processException(this, code, ret);
                ProgressUtils.hideProgress();

                // A new captcha is fetched after every failed login when captcha is on, and the
                // loading state replaces the old image.
                if (captchaEnable) {
                    showLoading();
                    Adapter.captcha(this, this);
                }

            }
        } else if (type == Adapter.TYPE_LAST_MARK) {
            if ("0".equals(code)) {

                AllMark allMark = Adapter.obtainAllMark(ret);

                // LastMarkActivity.load reads this "DATA" extra and skips its own request.
                Intent intent = new Intent(this, action);
                intent.putExtra("DATA", allMark);
                startActivity(intent);
                finish();
            } else {
                ExceptionUtils.processException(this, code, ret);
            }
            // Hidden after both outcomes; on failure the user stays on the login form.
            ProgressUtils.hideProgress();
        } else if (type == Adapter.TYPE_CAPTCHA) {
            if ("0".equals(code)) {
                TCaptcha captcha = Adapter.obtainValidate(ret);
                // The image is fetched on a new thread because Android refuses network access on
                // the main thread; the result returns through handler.
                new Thread(new NetworkPicLoader(captcha)).start();
            } else {
                // Message 2 shows the retry button so the user can request another captcha.
                handler.sendEmptyMessage(2);
                ExceptionUtils.processException(this, code, ret);
            }

        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so image
     * and visibility updates posted from NetworkPicLoader run on the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // Message 1 carries the decoded Bitmap in obj and shows it in place of the progress
            // bar.
            case 1:
                mValidateView.setImageBitmap((Bitmap) msg.obj);
                showValidate();
                break;
            case 2:
                showGet();
                break;

            default:
                break;
            }
        }
    };

    /**
     * Inner class, so it can post to the outer handler from its own thread.
     */
    class NetworkPicLoader implements Runnable {

        private TCaptcha captcha;

        public NetworkPicLoader(TCaptcha captcha) {
            this.captcha = captcha;
        }

        @Override
        public void run() {
            Bitmap bm = getHttpBitmap(captcha);
            // A null bitmap, from a failed request or undecodable data, leads to the retry button.
            if (bm != null) {
                Message msg = handler.obtainMessage(1, bm);
                msg.sendToTarget();
            } else {
                handler.sendEmptyMessage(2);
            }
        }

        /**
         * Sends the captcha cookies as one Cookie header built as key=value; pairs in map
         * iteration order, e.g. {a=1, b=2} gives "a=1;b=2;". Only a 10-second connect timeout is
         * set. Any exception is printed and leaves the result null, as does data BitmapFactory
         * cannot decode.
         */
        public Bitmap getHttpBitmap(TCaptcha captcha) {
            URL url;
            Bitmap bitmap = null;

            Log.v("mark", "url:" + captcha.getUrl());

            try {
                url = new URL(captcha.getUrl());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                StringBuilder cookie = new StringBuilder();
                for (Map.Entry<String, String> entry : captcha.getCookies().entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    cookie.append(key);
                    cookie.append("=");
                    cookie.append(value);
                    cookie.append(";");
                }
                conn.setRequestProperty("Cookie", cookie.toString());
                conn.setConnectTimeout(10000);
                conn.setDoInput(true);
                conn.setUseCaches(false);
                InputStream is = conn.getInputStream();
                bitmap = BitmapFactory.decodeStream(is);
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return bitmap;
        }
    }

}
