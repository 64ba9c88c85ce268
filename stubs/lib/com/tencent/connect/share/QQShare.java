/* Stand-in of the Tencent QQ Open SDK (a sign-in service that cannot be had here): share to a QQ friend through the installed client. */
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class QQShare {
	public static final String SHARE_TO_QQ_TITLE = "title";
	public static final String SHARE_TO_QQ_SUMMARY = "summary";
	public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
	public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
	public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
	public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;

	private final QQToken mToken;

	public QQShare(Context context, QQToken token) {
		mToken = token;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		Tencent.answerShare(mToken, params.getString(SHARE_TO_QQ_TARGET_URL), listener);
	}
}
