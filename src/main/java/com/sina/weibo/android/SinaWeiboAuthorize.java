/*
 * Holds the Context passed to either constructor in a public field; no other state is kept.
 */
package com.sina.weibo.android;

import android.content.Context;

public class SinaWeiboAuthorize {

    public static final String TAG = "SinaWeiboAuthorize";

    public Context mContext;

    public SinaWeiboAuthorize(Context context, String callbackUrl, String key, String secret) {
        mContext = context;
    }

    public SinaWeiboAuthorize(Context context) {
        mContext = context;
    }

}
