/*
 * Callback contract for one login attempt on a third party: success with a Credential, an error
 * message, or cancellation.
 */
package com.belnevia.share.listener;

import com.belnevia.share.Credential;
import com.belnevia.share.thirdparty.ThirdParty;

/**
 * 登录的回调函数
 */
public interface OnLoginListener {
    public void onComplete(ThirdParty thirdParty, Credential credential);

    public void onError(ThirdParty thirdParty, String errMsg);

    public void onCancel(ThirdParty thirdParty);
}
