/*
 * Singleton that starts a mark request and, when the Adapter callback arrives, opens the target
 * screen with the parsed result. `action` stores the context and target class, saves the product
 * code, shows progress and asks Adapter for the last or all marks depending on the class.
 * `onFinish` either parses and launches or hands the code to ExceptionUtils, then hides progress
 * and drops the context. So `action` must be called before each `onFinish`.
 */
package com.belnevia.mark.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.belnevia.mark.entity.AllMark;
import com.belnevia.mark.logic.Adapter;
import com.belnevia.mark.ui.LastMarkActivity;
import com.belnevia.mark.ui.MarkDetailActivity;

import java.io.Serializable;

public class MarkManager implements Adapter.ICallback {
	private static MarkManager mMarkManager = null;

	private Context context;

	private Class<?> cls;

	private MarkManager() {
	}

	/**
	 * Synchronized so two first calls on different threads cannot create two instances.
	 */
	public synchronized static MarkManager getInstance() {
		if (mMarkManager == null) {
			mMarkManager = new MarkManager();
		}
		return mMarkManager;
	}

	/**
	 * A class that extends neither LastMarkActivity nor MarkDetailActivity requests nothing and
	 * shows no progress, though the product code is still saved; `cls` must not be null or
	 * `isAssignableFrom` throws.
	 */
	public void action(Context context, String productCode, Class<?> cls) {
		this.context = context;
		this.cls = cls;
		SharedPreferencesUtils.saveProductCode(context, productCode);

		if (LastMarkActivity.class.isAssignableFrom(cls)) {
			Log.v("mark", "lastmark");
			ProgressUtils.showProgress(context);
			Adapter.obtainLastMark(context, this);
		} else if (MarkDetailActivity.class.isAssignableFrom(cls)) {
			Log.v("mark", "detailmark");
			ProgressUtils.showProgress(context);
			Adapter.obtainAllMark(context, this);
		}
	}

	public void updateToken(Context context, String SCC_ST) {
		// A null or empty token is ignored, so the stored token is kept.
		if (!TextUtils.isEmpty(SCC_ST)) {
			SharedPreferencesUtils.saveSCC_ST(context, SCC_ST);
		}
	}

	@Override
	public void onFinish(int type, String code, String ret) {
		// Both request types succeed only on code "0" and parse the body the same way, into an
		// AllMark passed as the DATA extra.
		if (type == Adapter.TYPE_LAST_MARK) {
			if ("0".equals(code)) {
				AllMark allMark = Adapter.obtainAllMark(ret);
				startActivity(context, cls, allMark);
			} else {
				ExceptionUtils.processException(context, code, ret, cls);
			}
			ProgressUtils.hideProgress();
		} else if (type == Adapter.TYPE_ALL_MARK) {
			if ("0".equals(code)) {
				AllMark allMark = Adapter.obtainAllMark(ret);
				startActivity(context, cls, allMark);
			} else {
				ExceptionUtils.processException(context, code, ret, cls);
			}
			ProgressUtils.hideProgress();
		}
		// Clearing the context ties it to one request, so each new request needs its own `action`
		// call.
		context = null;
	}

	/**
	 * Builds an explicit intent for `cls` and attaches the result under the "DATA" key as a
	 * Serializable extra.
	 */
	private void startActivity(Context context, Class<?> cls,
			Serializable data) {
		Intent intent = new Intent(context, cls);
		intent.putExtra("DATA", data);
		context.startActivity(intent);
	}
}
