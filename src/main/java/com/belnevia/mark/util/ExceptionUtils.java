/*
 * Turns a server result code into user feedback: each recognised code swaps `ret` for a string
 * resource, some codes also open the login screen or send a broadcast, and the final text is shown
 * as a short toast. A code that matches no branch keeps the caller's own `ret` text, so unknown
 * errors still show the server message.
 */
package com.belnevia.mark.util;

import android.content.Context;
import android.content.Intent;

import com.belnevia.mark.R;
import com.belnevia.mark.ui.BaseActivity;
import com.belnevia.mark.ui.MarkLoginActivity;

public class ExceptionUtils {
	/**
	 * Overload with no fallback class, so a redirect from a context that is not a BaseActivity
	 * puts a null ACTION extra on the login intent.
	 */
	public static void processException(Context context, String code,
			String ret) {
		processException(context, code, ret, null);
	}

	/**
	 * `cls` is read only when `context` is not a BaseActivity; it then becomes the ACTION extra
	 * handed to MarkLoginActivity.
	 */
	public static void processException(Context context, String code,
			String ret, Class<?> cls) {
		if ("-1".equals(code)) {
			ret = context.getString(R.string.mark_exception_network_error);
		} else if ("3601".equals(code)) {
			ret = context.getString(R.string.mark_exception_not_support);
		} else if ("3602".equals(code)) {
			// Emptying `ret` suppresses the toast at the end, because ToastUtils skips empty text.
			ret = "";
			if (context instanceof BaseActivity) {
				BaseActivity activity = (BaseActivity) context;
				Intent intent = new Intent(context, MarkLoginActivity.class);
				// A BaseActivity passes its own `getMe()` value as ACTION, then
				// `finishAllActivity` runs after `startActivity` so the login screen is left on
				// top.
				intent.putExtra("ACTION", activity.getMe());
				context.startActivity(intent);
				activity.finishAllActivity();
			} else {
				Intent intent = new Intent(context, MarkLoginActivity.class);
				intent.putExtra("ACTION", cls);
				context.startActivity(intent);
			}
		} else if ("3603".equals(code)) {
			ret = context.getString(R.string.mark_exception_not_support_captcha);
		} else if ("3604".equals(code)) {
			ret = context.getString(R.string.mark_exception_login_failed);
		} else if ("3605".equals(code)) {
			ret = context.getString(R.string.mark_exception_session_relogin);
			// No redirect when the current screen is already the login screen; the message is
			// still toasted.
			if (!(context instanceof MarkLoginActivity)) {
				if (context instanceof BaseActivity) {
					BaseActivity activity = (BaseActivity) context;
					Intent intent = new Intent(context, MarkLoginActivity.class);
					intent.putExtra("ACTION", activity.getMe());
					context.startActivity(intent);
					activity.finishAllActivity();
				} else {
					Intent intent = new Intent(context, MarkLoginActivity.class);
					intent.putExtra("ACTION", cls);
					context.startActivity(intent);
				}
			}
		} else if ("3606".equals(code)) {
			ret = context.getString(R.string.mark_exception_password_error);
		} else if ("3607".equals(code)) {
			ret = context.getString(R.string.mark_exception_captcha_failed);
		} else if ("3608".equals(code)) {
			ret = context.getString(R.string.mark_exception_timeout);
		} else if ("202".equals(code) || "216".equals(code)
				|| "205".equals(code)) {
			// These three codes show the session message and announce the failure through a
			// broadcast instead of redirecting.
			ret = context.getString(R.string.mark_exception_session_failed);
			BroadcastUtils.sendBroadcast(context,
					"android.intent.action.SESSION_FAILED");
		}
		// Runs for every code; a null or empty `ret` shows nothing.
		ToastUtils.show(context, ret);
	}
}
