/* Stand-in of the Tencent QQ Open SDK (a sign-in service that cannot be had here). */
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError e);

	void onCancel();
}
