/*
 * Share outcome callbacks per third party: completion with a possibly null result object, an error
 * message, or cancellation.
 */
package com.belnevia.share.listener;

import com.belnevia.share.thirdparty.ThirdParty;

public interface OnShareListener {
    public void onComplete(ThirdParty thirdParty, Object content);

    public void onError(ThirdParty thirdParty, String errMsg);

    public void onCancel(ThirdParty thirdParty);
}
