/*
 * Shows one received paper plane with its sender, school, distance and message, and lets the user
 * reply, throw it on, or discard it. On creation it announces the arrival is being opened. If the
 * plane is unread, it lowers the app's new-plane count, updates the local store and broadcasts a
 * recount request. It then either plays a fly animation or shows the content at once. Every timed
 * step goes through mHandler as a delayed message: START_ANIM leads to STOP_ANIM, which calls
 * upUI; upUI schedules TEXT_COUNT; the throw and discard buttons end in FINISH_ACTIVITY_RUBBISH.
 */
package com.belnevia.njue.activity.friends.paperplane;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevia.njue.R;
import com.belnevia.njue.activity.activities.DynamicUtil;
import com.belnevia.njue.activity.anim.FlyContainer;
import com.belnevia.njue.activity.anim.PaperPlane;
import com.belnevia.njue.activity.entity.FriendTalkListEntity;
import com.belnevia.njue.activity.entity.PaperFlyEntity;
import com.belnevia.njue.activity.friends.FriendTalkForListActivity;
import com.belnevia.njue.common.activity.UMActivity;
import com.belnevia.njue.common.data.localstorage.DataTransmit;
import com.belnevia.njue.common.data.localstorage.DataWorkTask;
import com.belnevia.njue.common.data.localstorage.LocalDataManager;
import com.belnevia.njue.common.widget.UnderLineEditText;
import com.belnevia.njue.util.BaseApplication;
import com.belnevia.njue.util.ListViewTool;
import com.belnevia.njue.util.LogUtil;
import com.belnevia.njue.util.ManyUtils;
import com.belnevia.njue.util.PreferencesUtil;
import com.belnevia.njue.util.ScreenUtil;

import java.io.Serializable;

/**
 * As a DataTransmit, the screen reacts in DataTransmitResponse only to the DELETE_PAPERFLY request
 * ID.
 */
public class ArrivePaperPlaneActivity extends UMActivity implements
		DataTransmit {
	private Button leftBtn;
	private TextView middleText;
	private Button rightBtn;
	private RelativeLayout animLayout;
	private RelativeLayout contentLayout;
	private FlyContainer animImage;
	private ImageView headImg;
	private TextView nickText;
	private TextView schoolText;
	private TextView disText;
	private UnderLineEditText editText;
	private Button commendBtn;
	private Button throwOtherBtn;
	private Button rubbishBtn;
	private RelativeLayout titleLayout;
	/**
	 * These codes, with OPTION_DB (129), are the what values one switch in mHandler dispatches on,
	 * so each must stay distinct.
	 */
	public final int START_ANIM = 112;
	public final int STOP_ANIM = 113;
	public final int FINISH_ACTIVITY = 114;
	public final int TEXT_COUNT = 115;
	public final int FINISH_ACTIVITY_RUBBISH = 116;
	/* EditText可显示的行数 */
	int lineCount = 0;
	/* 内容区域的高度 */
	int screenHeight = 0;
	private SharedPreferences sharedPrefs;
	// 是否是第一次进入此详细界面 为了显示动画
	boolean isShowAnim = true;
	final int OPTION_DB = 129;

	/**
	 * Static, so it is shared by every instance; onRestart resets it to false when it closes the
	 * screen, so it acts only once.
	 */
	public static boolean isCommend = false;// 为true时 界面重新显示时关闭

	/**
	 * Filled from the "pfe" intent extra; upUI checks it for null before filling the views.
	 */
	PaperFlyEntity pfe;

	BaseApplication base;

	private FlyContainer planeFlyImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903071);

		// Before anything else, broadcasts ACTION_DISMISS_ARRIVE_FLY and then clears the shared
		// PAPERFLY_ARRIED flag on UMActivity.
		Intent intent = new Intent("seuorgandroid.intent.action.ACTION_DISMISS_ARRIVE_FLY");
		ArrivePaperPlaneActivity.this.sendBroadcast(intent);

		UMActivity.PAPERFLY_ARRIED = false;

		base = (BaseApplication) getApplication();
		// 接收传递过来的纸飞机数据
		try {
			// Everything up to sharedPrefs is in one try. A missing extra or a null read flag
			// throws here and skips the read-state update, the SHOW_ANIM read and the prefs
			// lookup, leaving isShowAnim at true.
			pfe = (PaperFlyEntity) getIntent().getSerializableExtra("pfe");
			LogUtil.getLogger().d("====pfe.getReadedState()==="
					+ pfe.getReadflag());
			/* 未读纸飞机 */
			if (pfe.getReadflag().equals("noread")) {
				// 更新新消息个数
				base.DecreaseNewPaperFlyCount();// 仅仅减数目
				// 更新本地数据库 此纸飞机的阅读状态到已阅读
				LocalDataManager.getInstance(this).getPaperFly()
						.UpdatePaperFlyData(pfe, DataWorkTask.UPDATE_PAPERFLY);

				// 通知重新获取未读数
				Intent broadcastIntent = new Intent(
						"seuorgandroid.intent.action.REQUEST_PUBLIC_PAPERFLY_RESULT_ACTION");
				ArrivePaperPlaneActivity.this.sendBroadcast(broadcastIntent);

			}
			// 判断是不是从别的地方过来的 决定是不是显示动画
			isShowAnim = getIntent().getBooleanExtra("SHOW_ANIM", true);

			/* sound */
			sharedPrefs = PreferenceManager
					.getDefaultSharedPreferences(ArrivePaperPlaneActivity.this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Height left for the message: the display height minus 250dp in pixels. If dip2px turns
		// 250dp into 750 px, a 1920 px display gives 1170.
		screenHeight = getWindowManager().getDefaultDisplay().getHeight() - ScreenUtil
				.dip2px(ArrivePaperPlaneActivity.this, 250.0F);
		// findView must run first, since setValue, setListener and upUI all use the views it looks
		// up.
		findView();
		setValue();
		setListener();
		// 需要动画时先播放动画 否则直接显示内容
		if (isShowAnim) {
			titleLayout.setBackgroundResource(R.drawable.user_ttb_bg);
			rightBtn.setBackgroundResource(R.drawable.com_bt_ttb_home);
			leftBtn.setBackgroundResource(R.drawable.com_bt_ttb_back);
			Message msg = new Message();
			msg.what = START_ANIM;
			mHandler.sendMessageDelayed(msg, 500);
		} else {
			upUI();
		}
	}

	private void findView() {
		titleLayout = (RelativeLayout) findViewById(R.id.arrive_paperplane_title_layout);
		animLayout = (RelativeLayout) findViewById(R.id.arrive_paperplane_anim_layout);
		contentLayout = (RelativeLayout) findViewById(R.id.arrive_paperplane_content_layout);
		animImage = (FlyContainer) findViewById(R.id.anim_image_arrive_paperplane);
		headImg = (ImageView) findViewById(R.id.send_friend_img);
		nickText = (TextView) findViewById(R.id.arrive_paperplane_nick_text);
		schoolText = (TextView) findViewById(R.id.arrive_paperplane_school_text);
		disText = (TextView) findViewById(R.id.arrive_paperplane_dis_text);
		editText = (UnderLineEditText) findViewById(R.id.arrive_paperplane_content_edit);
		commendBtn = (Button) findViewById(R.id.arrive_paperplane_recommend_btn);
		throwOtherBtn = (Button) findViewById(R.id.arrive_paperplane_otherfly_btn);
		rubbishBtn = (Button) findViewById(R.id.arrive_paperplane_rubbish_btn);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		rightBtn = (Button) findViewById(R.id.rightBtn);
		middleText = (TextView) findViewById(R.id.middleText);
		planeFlyImg = (FlyContainer) findViewById(R.id.paperplane_fly_img);
		// Starting state: animation area shown, content hidden until upUI swaps them.
		animLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
	}

	private void setValue() {
		leftBtn.setBackgroundResource(R.drawable.com_bt_ttb_back);
		rightBtn.setBackgroundResource(R.drawable.com_bt_ttb_home);
		middleText
				.setText(getResources().getString(2131296985));
	}

	// 更新界面
	private void upUI() {
		titleLayout.setBackgroundResource(2131230793);
		leftBtn.setBackgroundResource(R.drawable.com_bt_ttb_back);
		rightBtn.setBackgroundResource(R.drawable.com_bt_ttb_home);

		animLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		// With no entity the views stay empty, but TEXT_COUNT is still scheduled below.
		if (null != pfe) {
			nickText.setText(pfe.getNameUser());
			schoolText.setText(pfe.getNameDepartment());
			disText.setText(pfe.getDistance());
			editText.setText(ListViewTool.getJustHighLightLinks(
					ArrivePaperPlaneActivity.this, pfe.getMessage(), null,
					true));
			ListViewTool.addLinks(ArrivePaperPlaneActivity.this, editText,
					null, true);

			// Only codeSex "2" picks the girl avatar default and nickname icon; any other value,
			// including empty, picks the boy ones.
			if ("2".equals(pfe.getCodeSex())) {
				imageLoader.displayImage(pfe.getIconUser(), headImg,
						R.drawable.com_ic_defaultavatar_girl);
				nickText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.user_ic_girl, 0);
			} else {
				imageLoader.displayImage(pfe.getIconUser(), headImg,
						R.drawable.com_ic_defaultavatar_boy);
				nickText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.user_ic_boy, 0);
			}

		}
		// 发送消息 计算行数
		Message msg = new Message();
		msg.what = TEXT_COUNT;
		// Delayed so the EditText can lay out the new text first, since getLineCount depends on
		// layout.
		mHandler.sendMessageDelayed(msg, 300);
	}

	/**
	 * Created in a field initializer on the main thread, so every case below runs on the UI
	 * thread.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case START_ANIM:
				// anim
				try {
					// Both Exception and OutOfMemoryError are caught so that STOP_ANIM is still
					// queued and the content still appears if the animation fails.
					PaperPlane.getInstance(ArrivePaperPlaneActivity.this).fly(
							animImage);
					if (PreferencesUtil.getSound(sharedPrefs)) {
						((BaseApplication) getApplication())
								.playSound(2131099649);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}

				Message msg2 = new Message();
				msg2.what = STOP_ANIM;
				mHandler.sendMessageDelayed(msg2, 3500);
				break;
			case STOP_ANIM:
				upUI();
				break;
			case FINISH_ACTIVITY:
				// Marks the plane with fly type "2" and hands it to this app's package through the
				// chat receiver broadcast. It then deletes the local copy and tells the friend
				// main page to recount. It finishes 500 ms later.
				pfe.setFlyType("2");
				Intent intent = new Intent("seuorgchat_receiver");
				intent.setPackage(getPackageName());
				intent.putExtra("seuorgchat_service", "seuorgpaperfly");
				intent.putExtra("paperfly_send_data", pfe);
				sendBroadcast(intent);

				LocalDataManager
						.getInstance(ArrivePaperPlaneActivity.this)
						.getPaperFly()
						.DeletePaperFlyData(pfe, DataWorkTask.DELETE_PAPERFLY);
				// 由于删除了一条相关接收记录，所以发一条广播给好友主页面更新未读数
				Intent mintent = new Intent(
						"seuorgandroid.intent.action.ACTION_FRIEND_MAIN_NO_READ");
				mintent.putExtra("key_result", "0");
				mintent.putExtra("isMyself", false);
				mintent.putExtra("noRead", 0);
				ArrivePaperPlaneActivity.this.sendBroadcast(mintent);
				/*** 数据保存需要时间，所以给缓冲时间 ***/
				Message msg5 = new Message();
				msg5.what = FINISH_ACTIVITY_RUBBISH;
				mHandler.sendMessageDelayed(msg5, 500);
				break;
			case FINISH_ACTIVITY_RUBBISH:
				finish();
				break;
			case TEXT_COUNT:
				// Number of lines that fit the content area. For example, 1170 / 45 gives 26.
				lineCount = screenHeight / editText.getLineHeight();
				// 补足换行 使下划线铺满内容区域
				if (lineCount > editText.getLineCount()) {
					String s = editText.getText().toString();
					// If the text wraps to 10 lines, mCount is 16; the inclusive loop bound then
					// appends 17 newlines.
					int mCount = lineCount - editText.getLineCount();
					for (int i = 0; i <= mCount; i++) {
						s += "\n";
					}
					// setText replaces the earlier spans, so link highlighting and link handling
					// are applied again to the padded text.
					editText.setText(ListViewTool.getJustHighLightLinks(
							ArrivePaperPlaneActivity.this, s, null, true));
					ListViewTool.addLinks(ArrivePaperPlaneActivity.this,
							editText, null, true);
				}
				break;
			case OPTION_DB:
				// Only when the starting intent carries isOptionDB=true does this ask the local
				// store for the least paper plane.
				boolean b = getIntent().getBooleanExtra(
						"isOptionDB", false);

				/* 需要时从数据库收取一条 */
				if (b) {
					LocalDataManager.getInstance(ArrivePaperPlaneActivity.this)
							.getPaperFly()
							.QueryleastPaperFlyData(DataWorkTask.QUERY_LEAST_PAPERFLY);

				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void setListener() {
		headImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// to friend activity
				if (ManyUtils.isNotEmpty(pfe.getCodeUser()))
					DynamicUtil.startActivity(ArrivePaperPlaneActivity.this,
							pfe.getCodeUser());
			}
		});
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ManyUtils.toHome();
			}
		});
		commendBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// The entity only gathers the sender fields that are copied into the chat screen's
				// extras.
				FriendTalkListEntity mftme = new FriendTalkListEntity();
				mftme.setTalkCode(pfe.getCodeUser());
				mftme.setTalkName(pfe.getNameUser());
				mftme.setTalkIcon(pfe.getIconUser());
				mftme.setSex(pfe.getCodeSex());

				intent.setClass(ArrivePaperPlaneActivity.this,
						FriendTalkForListActivity.class);
				intent.putExtra("sex", mftme.getSex());
				intent.putExtra("talkCode", mftme.getTalkCode());
				intent.putExtra("talkName", mftme.getTalkName());
				intent.putExtra("talkIcon", mftme.getTalkIcon());
				// 额外参数我的纸飞机回复更新数据使用
				LogUtil.getLogger()
						.d("commendBtn.setOnClickListener-----hui fu an niu jian ting si jian---");
				LogUtil.getLogger().d(
						"pfe.getAcceptTime()=" + pfe.getAcceptTime());
				LogUtil.getLogger().d("extensionType=1");
				LogUtil.getLogger().d("pfe.getPaperFlyID()=" + pfe.getPaperPlaneId());
				LogUtil.getLogger().d(
						" pfe.getAcceptTime()=" + pfe.getAcceptTime());
				LogUtil.getLogger().d("pfe.getSortTime()=" + pfe.getSortTime());
				// Extension type "1" with the plane id, original text and a time tags the chat as
				// a reply to this plane.
				intent.putExtra("extensionType", "1");
				intent.putExtra("extensionId",
						pfe.getPaperPlaneId());
				// 这个是原始消息内容
				intent.putExtra("extensionContent",
						pfe.getMessage());
				// Prefers the accept time and falls back to sortTime when it is empty. For
				// example, an empty accept time sends the sortTime milliseconds string.
				if (ManyUtils.isNotEmpty(pfe.getAcceptTime())) {
					intent.putExtra("extensionTime",
							pfe.getAcceptTime());
				} else {
					intent.putExtra("extensionTime",
							pfe.getSortTime());
				}

				// 更新相关用
				intent.putExtra("paperPlaneSortTime",
						pfe.getSortTime());
				// The entity's own id, separate from the paper plane id sent as extensionId.
				intent.putExtra("paperId", pfe.getId());// 更新需要使用

				startActivity(intent);

				overridePendingTransition(2130968589,
						2130968590);

			}
		});
		throwOtherBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reuses the animation area, swapping animImage for planeFlyImg, then queues
				// FINISH_ACTIVITY 3000 ms later. Animation errors are swallowed, so the finish
				// still happens.
				titleLayout.setBackgroundResource(R.drawable.user_ttb_bg);
				rightBtn.setBackgroundResource(R.drawable.com_bt_ttb_home);
				leftBtn.setBackgroundResource(R.drawable.com_bt_ttb_back);
				animLayout.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.GONE);
				animImage.setVisibility(View.GONE);
				planeFlyImg.setVisibility(View.VISIBLE);
				try {

					PaperPlane.getInstance(ArrivePaperPlaneActivity.this).fly(
							planeFlyImg);
					if (PreferencesUtil.getSound(sharedPrefs)) {
						((BaseApplication) getApplication())
								.playSound(2131099649);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}

				Message msg = new Message();
				msg.what = FINISH_ACTIVITY;
				mHandler.sendMessageDelayed(msg, 3000);
			}
		});
		rubbishBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike FINISH_ACTIVITY, this path sends no recount broadcast itself and finishes
				// after 500 ms.
				LocalDataManager
						.getInstance(ArrivePaperPlaneActivity.this)
						.getPaperFly()
						.DeletePaperFlyData(pfe, DataWorkTask.DELETE_PAPERFLY);
				/*** 数据保存需要时间，所以给缓冲时间 ***/
				Message msg5 = new Message();
				msg5.what = FINISH_ACTIVITY_RUBBISH;
				mHandler.sendMessageDelayed(msg5, 500);
			}
		});

	}

	// dataTransmit接口
	@Override
	public void DataTransmitResponse(Serializable data, int requestID) {
		// On a DELETE_PAPERFLY result, sends the recount broadcast and finishes at once, without
		// the 500 ms wait.
		if (requestID == DataWorkTask.DELETE_PAPERFLY) {
			/*** 由于删除了一条相关接收记录，所以发一条广播给好友主页面更新未读数 ***/
			Intent mintent = new Intent(
					"seuorgandroid.intent.action.ACTION_FRIEND_MAIN_NO_READ");
			mintent.putExtra("key_result", "0");
			mintent.putExtra("isMyself", false);
			mintent.putExtra("noRead", 0);
			ArrivePaperPlaneActivity.this.sendBroadcast(mintent);
			Message msg5 = new Message();
			msg5.what = FINISH_ACTIVITY_RUBBISH;
			mHandler.sendMessage(msg5);

		}
	}

	@Override
	protected void onDestroy() {
		// the arrival animation's messages only update this screen's views
		mHandler.removeMessages(START_ANIM);
		mHandler.removeMessages(STOP_ANIM);
		mHandler.removeMessages(TEXT_COUNT);
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (isCommend) {
			isCommend = false;
			finish();
		}
	}

}
