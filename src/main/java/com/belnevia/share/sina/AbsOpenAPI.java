/*
 * Base for Weibo open-API wrappers that send asynchronous requests authorized by the token given
 * at construction; subclasses call requestAsync, which checks its inputs, adds the token to the
 * parameters and hands the call to the SDK's async runner.
 */
package com.belnevia.share.sina;

import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;
import com.sina.weibo.sdk.utils.LogUtil;

/**
 * 带 access_token 的异步接口调用的内部实现。
 */
public abstract class AbsOpenAPI {

    private final static String TAG = AbsOpenAPI.class.getName();

    protected Oauth2AccessToken mAccessToken;

    public AbsOpenAPI(Oauth2AccessToken accessToken) {
        this.mAccessToken = accessToken;
    }

    protected void requestAsync(String url, WeiboParameters params, String httpMethod,
                                RequestListener listener) {
        // Any missing input only logs and returns, so in that case the listener is never called at
        // all.
        if (mAccessToken == null || TextUtils.isEmpty(url) || params == null
                || TextUtils.isEmpty(httpMethod) || listener == null) {
            LogUtil.e(TAG, "Argument error!");
            return;
        }
        params.put("access_token", mAccessToken.getToken());
        AsyncWeiboRunner.requestAsync(url, params, httpMethod, listener);
    }

}
