/* Stand-in of the Tencent QQ Open SDK (a sign-in service that cannot be had here): the signed-in user's profile (get_user_info), on the main looper. */
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
	private final QQToken mToken;

	public UserInfo(Context context, QQToken token) {
		mToken = token;
	}

	public void getUserInfo(final IUiListener listener) {
		Tencent.post(new Runnable() {
			@Override
			public void run() {
				if (!mToken.isSessionValid() || !Tencent.TEST_OPENID.equals(mToken.getOpenId())) {
					listener.onError(new UiError(100030, "token invalid", "请先登录"));
					return;
				}
				try {
					listener.onComplete(new JSONObject().put("ret", 0).put("nickname", "南京校园测试")
							.put("gender", "男").put("figureurl_qq_1", "http://127.0.0.1:18080/avatar/qq40.png")
							.put("figureurl_qq_2", "http://127.0.0.1:18080/avatar/qq100.png"));
				} catch (JSONException e) {
					listener.onError(new UiError(-4, e.getMessage(), null));
				}
			}
		});
	}
}
