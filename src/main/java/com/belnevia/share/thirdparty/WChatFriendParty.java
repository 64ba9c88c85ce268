/*
 * WeChat friend target built on WChatParty: category code 4, WeChat icon and friend label, scene
 * 0.
 */
package com.belnevia.share.thirdparty;

import com.belnevia.share.R;

public class WChatFriendParty extends WChatParty {

	@Override
	public int getCategory() {
		return 4;
	}

	@Override
	public int getShareDrawable() {
		return R.drawable.com_ic_wechat_normal;
	}

	@Override
	public int getLabel() {
		return R.string.share_share_wchat_friend;
	}

	@Override
	protected int getScene() {
		return 0;
	}

}
