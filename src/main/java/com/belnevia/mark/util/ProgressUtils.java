/*
 * Keeps at most one progress dialog in a static field: showing a new one first dismisses the old
 * one, and hiding dismisses it and clears the field.
 */
package com.belnevia.mark.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.belnevia.mark.R;

/** The one progress dialog the score screens show while a request runs. */
public class ProgressUtils {
	private static ProgressDialog mProgressDialog = null;

	public static void showProgress(Context context) {
		showProgress(context, R.string.mark_retrive_data_progress);
	}

	public static void showProgress(Context context, int messageRes) {
		// Drops any earlier dialog so two never stack.
		hideProgress();
		mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setMessage(context.getString(messageRes));
		// The back key cannot close it; only hideProgress does.
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
	}

	public static void hideProgress() {
		if (mProgressDialog != null) {
			try {
				mProgressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			mProgressDialog = null;
		}
	}
}
