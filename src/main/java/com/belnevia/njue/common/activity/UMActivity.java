package com.belnevia.njue.common.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.belnevia.njue.util.BaseApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * Base of the app's screens: requests to the app's server routed to the onHttpRequest hooks (as
 * FinalCocosActivity does), the image loader and its options, a right swipe that closes the screen unless
 * disableGestureDetector was called, and whether new comments and planes may be shown.
 */
public class UMActivity extends FragmentActivity {
	/** A paper plane has arrived and not been opened yet. */
	public static boolean PAPERFLY_ARRIED = false;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions options = new DisplayImageOptions();
	protected DisplayImageOptions circularOptions = new DisplayImageOptions();
	protected DisplayImageOptions roundOptions = new DisplayImageOptions();

	private FinalHttp mFinalHttp;
	private AjaxCallBack<String> mHttpCallback;
	private GestureDetector mGestureDetector;
	private boolean mGestureEnabled = true;
	private boolean mAcceptCommentShow = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The client is built from the subclass's onHttpConfig. post and get build it themselves
		// if they are called before onCreate.
		mFinalHttp = FinalHttp.create(onHttpConfig());
		// The shared callback sends every reply to this screen's onHttpRequest hooks.
		mHttpCallback = new HttpCallback(this);
		mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				// A right fling closes the screen when it moves more than 200 px to the right and
				// drifts less than 100 px up or down. For example, a fling from x 50 to x 300 with
				// 40 px of drift closes the screen. e1 can be null, and then nothing closes.
				if (e1 != null && e2.getX() - e1.getX() > 200
						&& Math.abs(e2.getY() - e1.getY()) < 100) {
					finish();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After onDestroy, the forms of post and get without a callback pass null.
		mHttpCallback = null;
	}

	/** Called before onCreate, keeps the right swipe from closing the screen. */
	public void disableGestureDetector() {
		mGestureEnabled = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// An event the detector handles, such as a closing fling, is not passed on to the views.
		if (mGestureEnabled && mGestureDetector != null && mGestureDetector.onTouchEvent(ev)) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	/** New comments and planes may be shown on this screen. */
	public void acceptCommentShowAble() {
		mAcceptCommentShow = true;
	}

	/** While the user writes, new comments and planes are not shown. */
	public void acceptCommentShowDisable() {
		mAcceptCommentShow = false;
	}

	public boolean isAcceptCommentShow() {
		return mAcceptCommentShow;
	}

	protected FinalHttp.HttpConfig onHttpConfig() {
		return ((BaseApplication) getApplication()).getHttpConfig();
	}

	public AjaxCallBack<String> getHttpCallback() {
		return mHttpCallback;
	}

	public void post(String url, AjaxParams params) {
		post(url, params, mHttpCallback);
	}

	public void post(String url, AjaxParams params, AjaxCallBack<String> ajaxCallBack) {
		// The client is created lazily, so requests made before onCreate still have a client.
		if (mFinalHttp == null) {
			mFinalHttp = FinalHttp.create(onHttpConfig());
		}
		mFinalHttp.post(url, params, ajaxCallBack);
	}

	public void get(String url) {
		get(url, null);
	}

	public void get(String url, AjaxParams params) {
		get(url, params, mHttpCallback);
	}

	public void get(String url, AjaxParams params, AjaxCallBack<String> ajaxCallBack) {
		if (mFinalHttp == null) {
			mFinalHttp = FinalHttp.create(onHttpConfig());
		}
		mFinalHttp.get(url, params, ajaxCallBack);
	}

	/**
	 * The class is static, so it reaches the activity only through its field. transient leaves the
	 * activity out if the callback is serialized.
	 */
	static final class HttpCallback extends AjaxCallBack<String> {
		private transient UMActivity activity;

		HttpCallback(UMActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onStart(Object taskId, String key) {
			activity.onHttpRequestStart(taskId, key);
		}

		@Override
		public void onSuccess(Object taskId, String key, String state, String status, String data, String msg) {
			activity.onHttpRequestSuccess(taskId, key, state, status, data, msg);
		}

		@Override
		public void onFailure(Object taskId, String key, Throwable t, int errorNo, String strMsg) {
			activity.onHttpRequestFailed(taskId, key, t, errorNo, strMsg);
		}
	}

	/**
	 * The hooks do nothing by default, and subclasses override the ones they need.
	 */
	protected void onHttpRequestStart(Object taskId, String url) {
	}

	protected void onHttpRequestSuccess(Object taskId, String url, String state, String status, String data, String msg) {
	}

	protected void onHttpRequestFailed(Object taskId, String url, Throwable t, int errorNo, String strMsg) {
	}
}
