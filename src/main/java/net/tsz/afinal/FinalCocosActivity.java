/*
 * Cocos2d-x activity base that sends GET and POST requests through one lazily kept FinalHttp and
 * routes their events to overridable hook methods. onCreate builds the client from onHttpConfig()
 * and a shared callback. The short request overloads use that callback, while the long ones take
 * one from the caller. The callback reaches the activity only until onDestroy clears it, after
 * which its events are dropped. Subclasses override onHttpConfig and the onHttpRequest hooks,
 * which all do nothing here.
 */
package net.tsz.afinal;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.cocos2dx.lib.Cocos2dxActivity;

public class FinalCocosActivity extends Cocos2dxActivity {
	private FinalHttp mFinalHttp;
	/**
	 * Created in onCreate and cleared in onDestroy; the short overloads pass it as is, so before
	 * onCreate or after onDestroy they pass null.
	 */
	private AjaxCallBack<String> mHttpCallback;

	/************************* Activity生命周期start ********************************/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFinalHttp = FinalHttp.create(onHttpConfig());
		mHttpCallback = new HttpCallback<String>(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After this, the short post and get overloads pass a null callback, and any callback
		// already in flight no longer reaches this activity.
		((HttpCallback<String>) mHttpCallback).finalActivity = null;
		mHttpCallback = null;
	}

	/************************* Activity生命周期end ********************************/

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
	}

	/************************** Http请求开始 *************************************************/

	public void post(String url, AjaxParams params) {
		post(url, params, mHttpCallback);
	}

	public void post(String url, AjaxParams params, AjaxCallBack<String> ajaxCallBack) {
		// Builds the client if a request arrives before onCreate has created it, using the same
		// onHttpConfig() hook.
		if (mFinalHttp == null) {
			mFinalHttp = FinalHttp.create(onHttpConfig());
		}
		mFinalHttp.post(url, params, ajaxCallBack);
	}

	/**
	 * Passes null params on to the two-argument get, which adds the shared callback.
	 */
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
	 * Relays each request event to the matching protected hook of the activity and silently drops
	 * it once finalActivity is null; transient keeps the activity reference out of Java
	 * serialization.
	 */
	static final class HttpCallback<T> extends AjaxCallBack<T> {
		private transient FinalCocosActivity finalActivity;

		public HttpCallback(FinalCocosActivity finalActivity) {
			this.finalActivity = finalActivity;
		}

		@Override
		public void onStart(Object taskId, String key) {
			if (finalActivity != null) {
				finalActivity.onHttpRequestStart(taskId, key);
			}
		}

		@Override
		public void onLoading(Object taskId, String key, long count, long current) {
			if (finalActivity != null) {
				finalActivity.onHttpRequestLoading(taskId, key, count, current);
			}
		}

		@Override
		public void onSuccess(Object taskId, String key, T t) {
			if (finalActivity != null) {
				finalActivity.onHttpRequestSuccess(taskId, key, t);
			}
		}

		/**
		 * Forwards the state, version, address and message strings unchanged to the six-string
		 * hook overload.
		 */
		@Override
		public void onSuccess(Object taskId, String key, String state, String current_version, String url_address, String msg) {
			if (finalActivity != null) {
				finalActivity.onHttpRequestSuccess(taskId, key, state, current_version, url_address, msg);
			}
		}

		@Override
		public void onFailure(Object taskId, String key, Throwable t, int errorNo, String strMsg) {
			if (finalActivity != null) {
				finalActivity.onHttpRequestFailed(taskId, key, t, errorNo, strMsg);
			}
		}

	}

	/**
	 * 提供给子类的Http控制方法 进行HttpConfig的配置
	 */
	protected FinalHttp.HttpConfig onHttpConfig() {
		// This default null is what onCreate and the lazy rebuilds in post and get hand to
		// FinalHttp.create.
		return null;
	}

	protected void onHttpRequestStart(Object taskId, String key) {
	}

	protected void onHttpRequestLoading(Object taskId, String key, long count, long current) {
	}

	protected void onHttpRequestSuccess(Object taskId, String key, String state, String current_version, String url_address, String msg) {

	}

	protected <T> void onHttpRequestSuccess(Object taskId, String key, T t) {

	}

	protected void onHttpRequestFailed(Object taskId, String key, Throwable t, int errorNo, String strMsg) {
	}
	/************************** Http请求end *************************************************/

}
