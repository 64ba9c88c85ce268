/*
 * Ignores every share outcome: the completion, error and cancellation callbacks all do nothing, so
 * the app gets no feedback from sharing.
 */
package com.belnevia.njue.activity.registerAndlogin;

import com.belnevia.share.listener.OnShareListener;
import com.belnevia.share.thirdparty.ThirdParty;

public class ThirdPartyOnShareListener implements OnShareListener {

	@Override
	public void onComplete(ThirdParty thirdParty, Object o) {
	}

	@Override
	public void onError(ThirdParty thirdParty, String error) {
	}

	@Override
	public void onCancel(ThirdParty thirdParty) {
	}
}
