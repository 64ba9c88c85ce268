package com.belnevia.njue.newversion;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belnevia.mark.ui.LastMarkActivity;
import com.belnevia.mark.util.MarkManager;
import com.belnevia.njue.R;
import com.belnevia.njue.common.activity.UMActivity;
import com.belnevia.njue.common.data.chat.ChatListHeadEntity;
import com.belnevia.njue.util.BaseApplication;
import com.slidingmenu.lib.SlidingMenu;

import org.elderen.push.config.AppUtils;

/**
 * The main screen: its tabs under a title bar whose button opens the sliding menu (paper planes,
 * scores). It opens the post a launch brought in and shows the chat partner a launch named.
 */
public class MainActivity extends UMActivity {
	private static boolean sBadgeShow = false;

	private BaseApplication base;
	private SlidingMenu mSlidingMenu;
	private Button mPaperPlaneBtn;

	/** Whether the menu has news (unread paper planes) to show on its button. */
	public static boolean badgeIsShow() {
		return sBadgeShow;
	}

	public SlidingMenu getSlidingMenuInstance() {
		return mSlidingMenu;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		base = (BaseApplication) getApplication();
		mSlidingMenu = new SlidingMenu(this);
		mSlidingMenu.setContent(R.layout.main_content);
		mSlidingMenu.setMenu(R.layout.main_menu);
		setContentView(mSlidingMenu);
		acceptCommentShowAble();

		findViewById(R.id.main_menu_btn).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSlidingMenu.toggle();
			}
		});
		mPaperPlaneBtn = (Button) findViewById(R.id.menu_paper_plane);
		mPaperPlaneBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSlidingMenu.showContent();
				Intent intent = new Intent();
				intent.setClassName(MainActivity.this,
						"com.belnevia.njue.activity.friends.paperplane.PaperOptionActivity");
				startActivity(intent);
			}
		});
		findViewById(R.id.menu_mark).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mSlidingMenu.showContent();
				MarkManager.getInstance().action(MainActivity.this,
						AppUtils.getMetaString(MainActivity.this, "productCode"), LastMarkActivity.class);
			}
		});

		showChatPartner();
		openLaunchPost();
	}

	@Override
	protected void onResume() {
		super.onResume();
		int count = base.getNewPaperFlyCount();
		sBadgeShow = count > 0;
		mPaperPlaneBtn.setText(count > 0 ? getString(R.string.menu_paper_plane_count, count)
				: getString(R.string.menu_paper_plane));
	}

	private void showChatPartner() {
		ChatListHeadEntity partner = base.getQueryMsg();
		if (partner != null && !TextUtils.isEmpty(partner.getFromName())) {
			TextView partnerText = (TextView) findViewById(R.id.main_partner);
			String name = TextUtils.isEmpty(partner.getTalkName()) ? partner.getFromName()
					: partner.getTalkName();
			partnerText.setText(getString(R.string.main_partner, name));
			partnerText.setVisibility(View.VISIBLE);
		}
	}

	/** A post id stored at launch (a shared post's link) opens that post once. */
	private void openLaunchPost() {
		String idPost = base.getIdPoast();
		if (!TextUtils.isEmpty(idPost)) {
			base.setIdPoast("");
			Intent intent = new Intent();
			intent.setClassName(this,
					"com.belnevia.njue.activity.activities.DynamicDetailsForListActivity");
			intent.putExtra("idPost", idPost);
			startActivity(intent);
		}
	}
}
