/*
 * Shares to QQ friends through the Tencent SDK's QQShare and relies on the login and token
 * handling it inherits. share first requires an installed QQ client, then a login, and only then
 * builds the QQ share parameters from the bundle. Results go to mOnShareListener, and a completed
 * share is also recorded with recordShare.
 */
package com.belnevia.share.thirdparty;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.belnevia.share.R;

public class TencentFriendParty extends TencentParty
{
	@Override
	public int getCategory()
	{
		return 16;
	}

	@Override
	public int getShareDrawable()
	{
		return R.drawable.com_ic_tencent_normal;
	}

	@Override
	public int getLabel()
	{
		return R.string.share_tencent_friend;
	}

	@Override
    public void share(Activity activity, final Bundle bundle) {
		processBundle(bundle);
		if(!isSupportSSOLogin(activity))
		{
			Toast.makeText(activity.getApplicationContext(), R.string.share_qq_client_is_not_installed_correctly, Toast.LENGTH_LONG).show();
		} else
		{
			if(!isLogin())
			{
				// The bundle goes along with the login so the share can resume once login
				// completes.
				login(activity, true, bundle);
			} else
			{
				QQShare qqShare = new QQShare(activity, mTencent.getQQToken());
				final Bundle params = new Bundle();
				final String title = bundle.getString("title");
				final String desc = bundle.getString("desc");
				params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
				// When the description repeats the title, the summary is sent empty: title and
				// desc both "News" give summary "". An empty or different desc is sent unchanged.
				if(!TextUtils.isEmpty(desc) && desc.equals(title))
				{
					params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "");
				} else
				{
					params.putString(QQShare.SHARE_TO_QQ_SUMMARY, desc);
				}
				params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, bundle.getString("url"));
				params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, bundle.getString("image_url"));
				// Default share type, built from the title, the summary, a target URL and an image
				// URL taken from the bundle.
				params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
				Log.v("TencentFriendParty", "params:" + params);
				qqShare.shareToQQ(activity, params, new IUiListener()
				{
					
					@Override
					public void onError(UiError uiError)
					{
						Log.v("TencentFriendParty", "share onError uiError = " + uiError.errorCode);
						if(mOnShareListener != null)
						{
							mOnShareListener.onError(TencentFriendParty.this, uiError.errorDetail);
						}
					}
					
					@Override
					public void onComplete(Object object)
					{
						Log.v("TencentFriendParty", "share onComplete object = " + object);
						// The share is recorded only on completion, not on error or cancel.
						recordShare(bundle);
						if(mOnShareListener != null)
						{
							mOnShareListener.onComplete(TencentFriendParty.this, object);
						}
					}
					
					@Override
					public void onCancel()
					{
						Log.v("TencentFriendParty", "share onCancel");
						if(mOnShareListener != null)
						{
							mOnShareListener.onCancel(TencentFriendParty.this);
						}
					}
				});
			}
		}
    }
}
