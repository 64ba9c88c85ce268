/*
 * Callback contract for fetching a third party's user: a ThirdUser on success, otherwise an error
 * message.
 */
package com.belnevia.share.listener;

import com.belnevia.share.ThirdUser;
import com.belnevia.share.thirdparty.ThirdParty;

public interface OnRetriveUserListener {
    public void onComplete(ThirdParty thirdParty, ThirdUser thirdUser);

    public void onError(ThirdParty thirdParty, String errMsg);
}
