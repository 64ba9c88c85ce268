package com.belnevia.njue.activity.registerAndlogin;

import android.app.Activity;
import android.widget.Toast;

import com.belnevia.share.Credential;
import com.belnevia.share.listener.OnLoginListener;
import com.belnevia.share.listener.OnShareListener;
import com.belnevia.share.thirdparty.ThirdParty;

/**
 * Goes on after a third-party sign-in: with a profile listener, it fetches the user's profile from
 * the platform, which that listener then sends to the server; a share that follows the sign-in
 * reports to the share listener, unless the party has one already.
 */
public class ThirdPartyOnLoginListener implements OnLoginListener {
	private Activity mActivity;
	private ThirdPartyOnRetriveUserListener mRetriveUserListener;
	private OnShareListener mShareListener;
	private boolean isAuth;

	public ThirdPartyOnLoginListener(Activity activity,
			ThirdPartyOnRetriveUserListener retriveUserListener,
			OnShareListener shareListener, boolean isAuth) {
		mActivity = activity;
		mRetriveUserListener = retriveUserListener;
		mShareListener = shareListener;
		this.isAuth = isAuth;
	}

	@Override
	public void onComplete(ThirdParty thirdParty, Credential credential) {
		// A share listener the party already has is never replaced.
		if (mShareListener != null && thirdParty.getOnShareListener() == null) {
			thirdParty.setOnShareListener(mShareListener);
		}
		if (mRetriveUserListener != null) {
			// initData runs before getThirdUser, so the listener knows the source and the auth
			// flag before the profile arrives.
			mRetriveUserListener.initData(isAuth, source(thirdParty.getCategory()));
			thirdParty.getThirdUser(mActivity);
		}
	}

	@Override
	public void onError(ThirdParty thirdParty, String errMsg) {
		// The platform's error text is shown as given.
		Toast.makeText(mActivity, errMsg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * A cancelled sign-in does nothing: no message, and no profile request.
	 */
	@Override
	public void onCancel(ThirdParty thirdParty) {
	}

	/** The platform's name as the server's profile update takes it. */
	private static String source(int category) {
		// Each category code maps to the server's source name. Any other code is passed as its
		// number, so 4 becomes "4".
		switch (category) {
		case 1:
			return "renren";
		case 2:
			return "weixin";
		case 8:
			return "qq";
		case 32:
			return "sina";
		default:
			return String.valueOf(category);
		}
	}
}
