/*
 * Drives the paper-plane screen: composing a message, running the send and flight animations,
 * showing the feedback that comes back, intercepting other users' planes, and showing the unread
 * count. A send is a chain of delayed mHandler messages. SEND_PLANE_FLY leads to sendPlaneFly,
 * then ZOUNI_STYLE broadcasts the plane through sendPlane, then FLY_PLANE, and, if the user blew
 * at the phone, FLY_SENIOR_PLANE. Both endings set ANIM_IS_OVER and call upFeedBackUI, which also
 * runs when FeedBackReceiver delivers the reply entity in pfe. Only a call made while both are
 * ready shows the sender. Receivers are registered in onCreateView and unregistered in
 * onDestroyView, and server replies are sorted by URL in onHttpRequestSuccess.
 */
package com.belnevia.njue.newversion.friends.plane;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.slidingmenu.lib.SlidingMenu;
import com.solrifen.service.util.config.IConfig;
import com.belnevia.njue.R;
import com.belnevia.njue.activity.activities.DynamicUtil;
import com.belnevia.njue.activity.anim.FlyContainer;
import com.belnevia.njue.activity.anim.PaperPlane;
import com.belnevia.njue.activity.entity.PaperFlyEntity;
import com.belnevia.njue.activity.friends.paperplane.ArrivePaperPlaneActivity;
import com.belnevia.njue.activity.friends.paperplane.CreatePaperPlaneActivity;
import com.belnevia.njue.activity.friends.paperplane.PaperPlaneHistoryActivity;
import com.belnevia.njue.activity.friends.paperplane.RecordThread;
import com.belnevia.njue.common.activity.UMFragment;
import com.belnevia.njue.common.data.localstorage.DataWorkTask;
import com.belnevia.njue.common.data.localstorage.LocalDataManager;
import com.belnevia.njue.common.widget.CustomDialog;
import com.belnevia.njue.newversion.MainActivity;
import com.belnevia.njue.util.BaseApplication;
import com.belnevia.njue.util.Constants;
import com.belnevia.njue.util.LogUtil;
import com.belnevia.njue.util.ManyUtils;
import com.belnevia.njue.util.PreferencesUtil;

import java.util.Date;

import org.json.JSONObject;

/**
 * 纸飞机
 */
public class PlaneFragment extends UMFragment {
	/**
	 * Static, so it is shared by every instance. blowHandler sets it when the RecordThread reports
	 * a blow. sendPlane reads it to choose the fly time, and FLY_PLANE reads it to choose the
	 * extra top animation. FLY_PLANE and a successful upFeedBackUI reset it.
	 */
	public static boolean IS_BLOW = false; // 判断是否对着纸飞机说话
	/**
	 * Message codes for mHandler. A send posts them in a chain with delays: SEND_PLANE_FLY, then
	 * ZOUNI_STYLE, then FLY_PLANE, then FLY_SENIOR_PLANE only after a blow. Code 119 is posted as
	 * a literal number.
	 */
	public final int FLY_PLANE = 112;// 动态图结束
	public final int FLY_SENIOR_PLANE = 113;// 动态图结束
	public final int ZOUNI_STYLE = 115;// 奏你给你
	public final int SEND_PLANE_FLY = 116;// 发送飞机
	public final int SHOW_PAPER_PLANE_NOTICE = 117;
	public final int UPDATE_PAPER_RECEIVE = 118;
	/**
	 * Makes sendPlaneFly try to load the zouni drawable only once per fragment instance, even if
	 * that load fails.
	 */
	private boolean is_add_anim = false;

	private TextView middleText;
	private TextView serverMsgText;
	private RelativeLayout msgLayout;
	private Button leftBtn;
	private ImageView mNewTip;
	private Button rightBtn;
	private EditText paperPlaneEdit;
	private RelativeLayout editLayout;
	private RelativeLayout planeLayout;
	private FlyContainer topAnimImg;
	private FlyContainer bottomAnimImg;
	private Button delCountBtn;
	private ImageView zouniAnimImg;
	private AnimationDrawable zouniAnim = null;
	private RelativeLayout zouniLayout;

	private SharedPreferences sharedPrefs;
	/**
	 * Delays in milliseconds. bottomAnimTime runs from ZOUNI_STYLE to FLY_PLANE, topAnimTime from
	 * FLY_PLANE to FLY_SENIOR_PLANE, and zouni from sendPlaneFly to ZOUNI_STYLE. Without a blow, a
	 * send tap reaches the feedback view after 300 + 3000 + 2400 = 5700 ms; with a blow it takes
	 * 8700 ms.
	 */
	private int bottomAnimTime = 2400;
	private int topAnimTime = 3000;
	private int zouni = 3000;
	private Context mContext;

	private TextView feedBackUserNick;// 标签名
	private TextView feedBackUserSchool;// 学校
	private TextView feedBackUserDis;// 位置
	private TextView feedBackUserMsg;// 留言
	private Button throwAgainBtn;// 再扔一个
	private Button interceptBtn;// 拦截
	private ImageView feedBackUserImg;
	private RelativeLayout feedBackLayout;
	private Button historyBtn;// 纸飞机历史
	private TextView countText;
	/**
	 * Character limit shown by the countdown button. The send check uses the literal 200, so both
	 * must change together.
	 */
	private int contextSize = 200;
	private InputMethodManager im;
	private FeedBackReceiver fbr = new FeedBackReceiver();
	/**
	 * True while the feedback panel is the active view. The right button then goes home instead of
	 * sending.
	 */
	boolean isFeedBack = false;// 是否在反馈界面
	/**
	 * Set when a successful feedback arrives and cleared on each right-button click.
	 */
	boolean isUP = false;
	private BaseApplication base;
	/**
	 * Reply entity delivered by FeedBackReceiver and rendered by upFeedBackUI. It is cleared on
	 * failure, and also when the animation ends before any reply has arrived.
	 */
	PaperFlyEntity pfe = null;
	/**
	 * Set when the flight animation finishes. upFeedBackUI changes nothing while it is false. It
	 * is cleared again once a reply entity has been rendered, so one animation shows one reply.
	 */
	boolean ANIM_IS_OVER = false;
	PaperPlaneReceiver ppr = new PaperPlaneReceiver();
	private RecordThread recordThread;

	/**
	 * Set by FeedBackReceiver. While false, upFeedBackUI first hides the feedback panel before
	 * deciding what to show.
	 */
	boolean isBack = false;// 是否已收到反馈
	/**
	 * Cleared when a send is scheduled and again when the bottom animation starts. It is restored
	 * when the animation ends, and the title buttons ignore clicks while it is false.
	 */
	boolean isOperation = true;// 防止频繁操作，反应不过来

	private boolean isFromMain = false;// true 时左键打开侧滑菜单
	/**
	 * 是否接收弹出提示的url
	 */
	private String paperPlaneSetUrl = "/sid/userCenterService/vid/savePaperplaneSet?flagPaperplane=1";
	/**
	 * Relative request paths. onHttpRequestSuccess matches replies to them with exact string
	 * equality, so the strings passed to get() and the ones compared must stay identical. The save
	 * path turns receiving on with flagPaperplane=1.
	 */
	private String userCenterSetInfoUrl = "/sid/userCenterService/vid/getNoticeSetInfo";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_paper_plane,
				null);

		// base must be set before findView, because findView reads the unread count from it.
		base = (BaseApplication) getActivity().getApplication();
		mContext = getActivity();
		findView(contentView);
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
		setListener();
		// Needs paperPlaneEdit, so it must come after findView.
		im = (InputMethodManager) paperPlaneEdit.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		register();
		// Asks the server for the receive setting. If receiving is off, the reply handler offers
		// the notice dialog.
		mHandler.sendEmptyMessage(119);
		if (MainActivity.badgeIsShow()) {
			showNew();
		}

		return contentView;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with register() in onCreateView. Unregistering a receiver that was never
		// registered throws IllegalArgumentException, so the two calls must stay matched per view.
		mContext.unregisterReceiver(fbr);
		mContext.unregisterReceiver(ppr);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void register() {
		// The action strings must match what the senders broadcast, or neither receiver ever
		// fires.
		mContext.registerReceiver(fbr, new IntentFilter(
				"seuorgandroid.intent.action.ACTION_PAPER_PLANE_FEEDBACK"));
		mContext.registerReceiver(
				ppr,
				new IntentFilter(
						"seuorgandroid.intent.action.REQUEST_PUBLIC_PAPERFLY_RESULT_ACTION"));
	}

	/**
	 * Binds the views and leaves the screen in its idle feedback state. The title reads
	 * paper_plane_fly_show, the edit, plane and zouni layouts are gone, and the feedback panel is
	 * visible with the sender fields hidden.
	 */
	private void findView(View view) {
		serverMsgText = (TextView) view.findViewById(R.id.feedBackServerMsg);
		msgLayout = (RelativeLayout) view.findViewById(R.id.feedBackLayout);
		leftBtn = (Button) view.findViewById(R.id.title_button_left);
		rightBtn = (Button) view.findViewById(R.id.title_button_right);
		middleText = (TextView) view.findViewById(R.id.title_text);
		rightBtn.setVisibility(View.INVISIBLE);
		paperPlaneEdit = (EditText) view.findViewById(R.id.paperPlaneEdit);
		mNewTip = (ImageView) view.findViewById(R.id.title_button_left_tip);
		editLayout = (RelativeLayout) view.findViewById(R.id.editLayout);
		planeLayout = (RelativeLayout) view.findViewById(R.id.planeLayout);
		topAnimImg = (FlyContainer) view.findViewById(R.id.topAnimImg);
		bottomAnimImg = (FlyContainer) view.findViewById(R.id.bottomAnimImg);
		delCountBtn = (Button) view.findViewById(R.id.delCountBtn);
		delCountBtn.setText(String.valueOf(contextSize));
		middleText.setText(getResources().getString(R.string.paper_plane_title));
		zouniAnimImg = (ImageView) view.findViewById(R.id.zouniAnimImg);
		zouniLayout = (RelativeLayout) view.findViewById(R.id.zouniLayout);
		zouniLayout.setVisibility(View.GONE);
		feedBackLayout = (RelativeLayout) view
				.findViewById(R.id.paperPlaneFeedBack);
		feedBackUserImg = (ImageView) view
				.findViewById(R.id.feedBackUserImg);
		feedBackUserNick = (TextView) view
				.findViewById(R.id.feedBackUserNick);
		feedBackUserSchool = (TextView) view
				.findViewById(R.id.feedBackUserSchool);
		feedBackUserDis = (TextView) view
				.findViewById(R.id.feedBackUserDis);
		feedBackUserMsg = (TextView) view
				.findViewById(R.id.feedBackUserMsg);
		throwAgainBtn = (Button) view
				.findViewById(R.id.throwAgainBtn);
		interceptBtn = (Button) view
				.findViewById(R.id.interceptBtn);
		historyBtn = (Button) view.findViewById(R.id.historyBtn);
		countText = (TextView) view.findViewById(R.id.countText);
		// Shown only when the fragment is attached, because showPaperPlaneCount checks
		// getActivity.
		showPaperPlaneCount(base.getNewPaperFlyCount());
		isFeedBack = true;
		middleText.setText(getResources()
				.getString(R.string.paper_plane_fly_show));
		editLayout.setVisibility(View.GONE);
		rightBtn.setBackgroundResource(R.drawable.com_bt_ttb_home);
		leftBtn.setBackgroundResource(R.drawable.com_bt_ttb_option);
		planeLayout.setVisibility(View.GONE);
		zouniLayout.setVisibility(View.GONE);
		feedBackUserNick.setVisibility(View.INVISIBLE);
		feedBackUserSchool.setVisibility(View.INVISIBLE);
		feedBackUserDis.setVisibility(View.INVISIBLE);
		msgLayout.setVisibility(View.INVISIBLE);
		feedBackLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * 更新反馈重的ui
	 */
	private void upFeedBackUI(final boolean isSuccess) {
		// The animation's delayed messages may come after the fragment has left its activity.
		if (getActivity() == null) {
			return;
		}
		// Renders the result on the UI thread. A failure shows the paper_plane_fly_no notice over
		// an empty panel. A success changes nothing until ANIM_IS_OVER is set.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				im.hideSoftInputFromWindow(
						paperPlaneEdit.getWindowToken(), 0);
				LogUtil.getLogger().d("-------upFeedBackUI------" + isSuccess);
				if (isSuccess) {
					IS_BLOW = false;
					// Trace: if the reply arrives mid-flight, this call does nothing and the
					// animation's own later call renders pfe. If the animation ends first, the
					// else branch shows an empty panel, and the reply's later call renders it.
					if (ANIM_IS_OVER) {
						isFeedBack = true;
						middleText.setText(getResources().getString(
								R.string.paper_plane_fly_show));
						editLayout.setVisibility(View.GONE);
						rightBtn.setBackgroundResource(R.drawable.com_bt_ttb_home);
						leftBtn.setBackgroundResource(R.drawable.com_bt_ttb_option);
						planeLayout.setVisibility(View.GONE);
						zouniLayout.setVisibility(View.GONE);
						if (!isBack) {
							feedBackLayout.setVisibility(View.INVISIBLE);
						}
						// ANIM_IS_OVER is cleared here so that a second call cannot render the
						// same reply again.
						if (pfe != null && ANIM_IS_OVER) {
							ANIM_IS_OVER = false;
							((MainActivity) getActivity())
									.acceptCommentShowAble();
							feedBackLayout.setVisibility(View.VISIBLE);

							// A non-empty codeUser means a known sender, shown with avatar, name,
							// department, distance and message. Otherwise only the default head
							// image and the message are shown.
							if (ManyUtils.isNotEmpty(pfe.getCodeUser())) {
								// "2" selects the girl placeholder and icon. Any other value,
								// empty included, gets the boy ones.
								if (pfe.getCodeSex().equals("2")) {
									ImageLoader
									.getInstance()
									.displayImage(pfe.getIconUser(),
											feedBackUserImg,
											R.drawable.com_ic_defaultavatar_girl);
									feedBackUserNick
											.setCompoundDrawablesWithIntrinsicBounds(
													0,
													0,
													R.drawable.user_ic_girl,
													0);
								} else {
									ImageLoader
									.getInstance()
									.displayImage(pfe.getIconUser(),
											feedBackUserImg,
											R.drawable.com_ic_defaultavatar_boy);
									feedBackUserNick
											.setCompoundDrawablesWithIntrinsicBounds(
													0,
													0,
													R.drawable.user_ic_boy,
													0);
								}
								feedBackUserNick
										.setVisibility(View.VISIBLE);
								feedBackUserSchool
										.setVisibility(View.VISIBLE);
								feedBackUserDis.setVisibility(View.VISIBLE);
								msgLayout.setVisibility(View.VISIBLE);
								feedBackUserNick.setText(pfe.getNameUser());
								feedBackUserSchool.setText(pfe
										.getNameDepartment());
								// An empty distance hides the distance field instead of showing a
								// blank.
								if (ManyUtils.isNotEmpty(pfe.getDistance())) {
									feedBackUserDis.setText(pfe.getDistance());
								} else {
									feedBackUserDis
											.setVisibility(View.INVISIBLE);
								}
								feedBackUserMsg.setText(pfe.getMessage());
								feedBackUserMsg
										.setVisibility(View.VISIBLE);
								// The listener reads the pfe field at click time, so it opens
								// whichever sender the field holds by then.
								feedBackUserImg
										.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												if (ManyUtils
														.isNotEmpty(pfe
																.getCodeUser())) {
													DynamicUtil.startActivity(
															mContext, pfe
																	.getCodeUser());
												}
											}
										});
							} else {
								feedBackUserImg
										.setImageResource(R.drawable.friends_icbg_headportrait);
								feedBackUserNick
										.setVisibility(View.INVISIBLE);
								feedBackUserSchool
										.setVisibility(View.INVISIBLE);
								feedBackUserDis
										.setVisibility(View.INVISIBLE);
								msgLayout.setVisibility(View.INVISIBLE);
								feedBackUserMsg.setText(pfe.getMessage());
								feedBackUserMsg
										.setVisibility(View.VISIBLE);
							}
						} else {
							// No reply entity yet: the panel is reset to empty so that a later
							// reply can fill it.
							pfe = null;
							feedBackUserMsg.setText("");
							feedBackUserMsg.setVisibility(View.INVISIBLE);
							isFeedBack = true;
							middleText
									.setText(getResources()
											.getString(
													R.string.paper_plane_fly_show));
							rightBtn.setBackgroundResource(R.drawable.com_bt_ttb_home);
							leftBtn.setBackgroundResource(R.drawable.com_bt_ttb_option);
							editLayout.setVisibility(View.GONE);
							planeLayout.setVisibility(View.GONE);
							zouniLayout.setVisibility(View.GONE);
							feedBackUserNick.setVisibility(View.INVISIBLE);
							feedBackUserSchool
									.setVisibility(View.INVISIBLE);
							feedBackUserDis.setVisibility(View.INVISIBLE);
							msgLayout.setVisibility(View.INVISIBLE);
							feedBackLayout.setVisibility(View.VISIBLE);
						}
					}
				} else {
					// Same empty panel as above, plus the server notice.
					serverMsgText.setVisibility(View.VISIBLE);
					serverMsgText.setText(getResources().getString(
							R.string.paper_plane_fly_no));
					feedBackUserMsg.setText("");
					feedBackUserMsg.setVisibility(View.INVISIBLE);
					isFeedBack = true;
					middleText.setText(getResources().getString(
							R.string.paper_plane_fly_show));
					rightBtn.setBackgroundResource(R.drawable.com_bt_ttb_home);
					leftBtn.setBackgroundResource(R.drawable.com_bt_ttb_option);
					editLayout.setVisibility(View.GONE);
					planeLayout.setVisibility(View.GONE);
					zouniLayout.setVisibility(View.GONE);
					feedBackUserNick.setVisibility(View.INVISIBLE);
					feedBackUserSchool.setVisibility(View.INVISIBLE);
					feedBackUserDis.setVisibility(View.INVISIBLE);
					msgLayout.setVisibility(View.INVISIBLE);
					feedBackLayout.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private void toSlidingMenu() {
		// Assumes the host is MainActivity. A null menu is ignored.
		SlidingMenu slidingMenu = ((MainActivity) getActivity())
				.getSlidingMenuInstance();
		if (slidingMenu != null) {
			slidingMenu.toggle();
		}
	}

	private void setListener() {
		throwAgainBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Opens the compose activity flagged isSendPaper. CLEAR_TOP reuses an existing
				// instance in the back stack.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("isSendPaper", true);
				intent.setClass(getActivity(), CreatePaperPlaneActivity.class);
				getActivity().startActivity(intent);
			}
		});

		leftBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The title text serves as the mode marker: the compose title means edit mode.
				// Text that is not empty asks before it is discarded; empty text goes straight
				// back to the feedback panel. Any other title toggles the sliding menu.
				if (middleText.getText().toString()
						.equals(PlaneFragment.this.getString(R.string.paper_plane_title))) {
					if (isOperation) {
						if (isFromMain) {
							toSlidingMenu();
						} else {
							if (paperPlaneEdit.getText().toString().length()>0) {
								createDiscardDialog().show();
							}else{
								im.hideSoftInputFromWindow(paperPlaneEdit.getWindowToken(),0);
								isFeedBack = true;
								middleText.setText(getResources().getString(
										R.string.paper_plane_fly_show));
								rightBtn.setBackgroundResource(R.drawable.com_bt_ttb_home);
								leftBtn.setBackgroundResource(R.drawable.com_bt_ttb_option);
								editLayout.setVisibility(View.GONE);
								planeLayout.setVisibility(View.GONE);
								zouniLayout.setVisibility(View.GONE);
								feedBackUserNick.setVisibility(View.INVISIBLE);
								feedBackUserSchool.setVisibility(View.INVISIBLE);
								feedBackUserDis.setVisibility(View.INVISIBLE);
								msgLayout.setVisibility(View.INVISIBLE);
								feedBackLayout.setVisibility(View.VISIBLE);
							}
						}
					}
				} else {
					LogUtil.getLogger().d("------isOperation==true=" + isOperation);
					if (isOperation) {
						toSlidingMenu();
					}
				}
			}
		});

		rightBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				isUP = false;
				im.hideSoftInputFromWindow(paperPlaneEdit
						.getWindowToken(), 0);
				// In feedback mode this goes home. Otherwise it tries to send: it needs the
				// network and 1 to 200 characters. Empty text does nothing and shows no toast; 201
				// or more shows the limit toast.
				if (isOperation) {
					if (isFeedBack) {
						LogUtil.getLogger().d("------isOperation==true=" + isOperation);
						if (isOperation) {
							ManyUtils.toHome();
						}
					} else {
						if (ManyUtils.checkNetwork(mContext)) {
							if (ManyUtils.isNotEmpty(paperPlaneEdit.getText().toString())
									&& paperPlaneEdit.getText().toString().length() <= 200) {
								isFromMain = false;
								// Locks the title buttons and starts the send chain after 300 ms.
								isOperation = false;
								Message msg = new Message();
								msg.what = SEND_PLANE_FLY;
								mHandler.sendMessageDelayed(msg, 300);
							} else if (paperPlaneEdit.getText().toString()
									.length() > 200) {
								Constants.showShortToast(mContext, getResources()
										.getString(
												R.string.paper_plane_send_max));
							}
						} else {
							Constants.showShortToast(mContext, getResources()
									.getString(R.string.network_down));
						}
					}
				}

			}
		});
		paperPlaneEdit.addTextChangedListener(tw);
		delCountBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Asks before clearing the draft.
				createClearDialog().show();
			}
		});
		interceptBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The progress dialog is dismissed in interceptPaperPlane once the reply comes
				// back.
				base.showProgressDialog(mContext);
				PlaneFragment.this.get("/sid/imService/vid/interceptPlane");
			}
		});
		historyBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(mContext, PaperPlaneHistoryActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Updates the countdown as remaining = 200 - length, so 150 typed characters show 50. The
	 * right button shows the release icon only while there is text.
	 */
	TextWatcher tw = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			delCountBtn.setText(String.valueOf(contextSize
					- paperPlaneEdit.getText().length()));
			if (paperPlaneEdit.getText().length() > 0) {
				rightBtn.setBackgroundResource(R.drawable.com_bt_ttb_release);
			} else {
				rightBtn.setBackgroundResource(R.drawable.com_bt_ttb_release_no);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	};

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case FLY_PLANE:
				// Ends the blow-listening window that sendPlaneFly opened.
				if (recordThread != null)
					recordThread.interrupt();
				// A blow swaps the bottom animation for the top one and finishes after another
				// topAnimTime.
				if (IS_BLOW) {
					IS_BLOW = false;
					PaperPlane.getInstance(mContext).stop(bottomAnimImg);
					bottomAnimImg.setVisibility(View.INVISIBLE);
					topAnimImg.setVisibility(View.VISIBLE);
					PaperPlane.getInstance(mContext).fly(topAnimImg);

					Message msgs = new Message();
					msgs.what = FLY_SENIOR_PLANE;
					mHandler.sendMessageDelayed(msgs, topAnimTime);
				} else {
					// No blow: the flight ends now, the buttons unlock and the feedback view is
					// drawn.
					ANIM_IS_OVER = true;
					isOperation = true;
					PaperPlane.getInstance(mContext).stop(bottomAnimImg);
					bottomAnimImg.setVisibility(View.INVISIBLE);
					upFeedBackUI(true);
				}
				break;
			case FLY_SENIOR_PLANE:
				ANIM_IS_OVER = true;
				topAnimImg.setVisibility(View.INVISIBLE);
				PaperPlane.getInstance(mContext).stop(topAnimImg);
				isOperation = true;
				upFeedBackUI(true);
				break;
			case ZOUNI_STYLE:
				// End of the zouni phase. The plane is broadcast now, so a blow detected during
				// these 3000 ms already marks it with fly time 6. Then the bottom flight starts,
				// with the sound only if the sound preference is on.
				if (zouniAnim != null) {
					zouniAnim.stop();
				}
				sendPlane();
				editLayout.setVisibility(View.GONE);
				planeLayout.setVisibility(View.VISIBLE);
				zouniLayout.setVisibility(View.GONE);
				feedBackLayout.setVisibility(View.GONE);
				rightBtn.setBackgroundResource(R.drawable.com_bt_ttb_home);
				leftBtn.setBackgroundResource(R.drawable.com_bt_ttb_option);
				PaperPlane.getInstance(mContext).fly(bottomAnimImg);
				bottomAnimImg.setVisibility(View.VISIBLE);
				if (PreferencesUtil.getSound(sharedPrefs)) {
					base.playSound(R.raw.throw_plane);
				}
				// Kept locked until FLY_PLANE or FLY_SENIOR_PLANE unlocks it.
				isOperation = false;
				Message msg3 = new Message();
				msg3.what = FLY_PLANE;
				mHandler.sendMessageDelayed(msg3, bottomAnimTime);
				break;
			case SEND_PLANE_FLY:
				sendPlaneFly();
				break;
			case SHOW_PAPER_PLANE_NOTICE:
				createNoticeDialog().show();
				break;
			case UPDATE_PAPER_RECEIVE: // 更新纸飞机接收信息
				// Posted by the notice dialog's confirm button to turn receiving back on. The
				// check skips the request once the fragment is detached.
				if (getActivity() != null) {
					base.showProgressDialog(mContext);
					PlaneFragment.this.get(paperPlaneSetUrl);
				}
				break;
			case 119: // 获取纸飞机接收设置信息
				if (getActivity() != null) {
					base.showProgressDialog(mContext);
					PlaneFragment.this.get(userCenterSetInfoUrl);
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	private void sendPlaneFly() {
		// Lazily loads the zouni AnimationDrawable. If loading throws or runs out of memory,
		// zouniAnim stays null, and the phase still waits its 3000 ms without the animation.
		if (!is_add_anim) {
			is_add_anim = true;
			try {
				if (zouniAnim == null) {
					zouniAnimImg
							.setBackgroundResource(R.drawable.paper_plane_zouni_anim);
					zouniAnim = (AnimationDrawable) zouniAnimImg
							.getBackground();
				}
			} catch (Exception e) {
				e.printStackTrace();
				zouniAnim = null;
			} catch (OutOfMemoryError e) {
				zouniAnim = null;
				e.printStackTrace();
			}
		}
		recordThread = null;
		// Each send gets a fresh RecordThread that reports to blowHandler. FLY_PLANE interrupts
		// it.
		recordThread = new RecordThread(blowHandler);
		recordThread.start();
		if (zouniAnim != null) {
			zouniLayout.setVisibility(View.VISIBLE);
			zouniAnim.start();
		}

		Message msg = new Message();
		msg.what = ZOUNI_STYLE;
		mHandler.sendMessageDelayed(msg, zouni);
	}

	private void sendPlane() {
		middleText.setText(getResources().getString(
				R.string.paper_plane_fly_show));
		// A local entity that hides the pfe field, so sending never touches the displayed reply.
		// The profile fields are left empty and the user token identifies the sender.
		PaperFlyEntity pfe = new PaperFlyEntity();
		Date date = new Date();
		pfe.setMessage(paperPlaneEdit.getText().toString());
		pfe.setLatitude(String.valueOf(Constants.LATITUDE));
		pfe.setLongitude(String.valueOf(Constants.LONGITUDE));
		pfe.setSortTime(String.valueOf(date.getTime()));
		pfe.setCodeUser(base.getUserToken());
		pfe.setCodeSex("");
		pfe.setIconUser("");
		pfe.setNameUser("");
		if (IS_BLOW) {
			// Fly time 6 marks a plane the user blew on; an empty value marks a normal throw. Fly
			// type 1 marks a sent plane, as opposed to 2 for an intercepted one.
			pfe.setFlyTime("6");
		} else {
			pfe.setFlyTime("");
		}
		pfe.setFlyType("1");
		Intent intent = new Intent("seuorgchat_receiver");
		// setPackage keeps the broadcast inside this app.
		intent.setPackage(mContext.getPackageName());
		intent.putExtra("seuorgchat_service", "seuorgpaperfly");
		intent.putExtra("paperfly_send_data", pfe);
		mContext.sendBroadcast(intent);
	}

	Handler blowHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			LogUtil.getLogger().d("-----------mHandlers-------------" + IS_BLOW);
			// Any message counts as a blow; its contents are ignored.
			IS_BLOW = true;
		}
	};

	Dialog discardDialog;

	/**
	 * Each call builds a new dialog and stores it in the field so the button listeners can dismiss
	 * it. Confirming returns to the feedback panel but leaves the draft text in the edit box.
	 */
	public Dialog createDiscardDialog() {
		discardDialog = new AlertDialog.Builder(mContext)
				.setTitle(getString(R.string.deng_tip))
				.setMessage(getString(R.string.paper_plane_return_discard))
				.setPositiveButton(getString(R.string.sure),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								im.hideSoftInputFromWindow(paperPlaneEdit.getWindowToken(), 0);
								isFeedBack = true;
								middleText.setText(getResources().getString(
										R.string.paper_plane_fly_show));
								rightBtn.setBackgroundResource(R.drawable.com_bt_ttb_home);
								leftBtn.setBackgroundResource(R.drawable.com_bt_ttb_option);
								editLayout.setVisibility(View.GONE);
								planeLayout.setVisibility(View.GONE);
								zouniLayout.setVisibility(View.GONE);
								feedBackUserNick.setVisibility(View.INVISIBLE);
								feedBackUserSchool.setVisibility(View.INVISIBLE);
								feedBackUserDis.setVisibility(View.INVISIBLE);
								msgLayout.setVisibility(View.INVISIBLE);
								feedBackLayout.setVisibility(View.VISIBLE);
								discardDialog.dismiss();
							}
						}).setNegativeButton(getString(com.solrifen.service.R.string.cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								discardDialog.dismiss();
							}
						}).create();
		return discardDialog;
	}

	Dialog clearDialog;

	/**
	 * Confirming empties the edit box, which runs the text watcher and resets the countdown to 200
	 * and the release icon.
	 */
	public Dialog createClearDialog() {
		clearDialog = new AlertDialog.Builder(mContext)
				.setMessage(getString(R.string.check_job_clear))
				.setPositiveButton(getString(R.string.sure),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								paperPlaneEdit.setText("");
								clearDialog.dismiss();
							}
						})
				.setNegativeButton(getString(com.solrifen.service.R.string.cancel),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								clearDialog.dismiss();
							}
						}).create();
		return clearDialog;
	}

	Dialog noticeDialog;

	/**
	 * Confirming posts UPDATE_PAPER_RECEIVE, which saves receiving as on; cancelling changes
	 * nothing.
	 */
	public Dialog createNoticeDialog() {
		CustomDialog.Builder mydl = new CustomDialog.Builder(mContext);
		mydl.setTitle(getString(R.string.paper_plane_notice_dialog_header));
		mydl.setMessage(getString(R.string.paper_plane_notice_dialog_message));
		mydl.setPositiveButton(getResources().getString(R.string.sure),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						mHandler.sendEmptyMessage(UPDATE_PAPER_RECEIVE);
						noticeDialog.dismiss();
					}
				});
		mydl.setNegativeButton(getResources().getString(com.solrifen.service.R.string.cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						noticeDialog.dismiss();
					}
				});
		noticeDialog = mydl.create();
		return noticeDialog;
	}

	/** 显示纸飞机未读数量 */
	private void showPaperPlaneCount(final int count) {
		// Zero or negative hides the badge. 1 to 99 shows the number, and 100 or more shows "99+".
		// It runs through runOnUiThread, so receivers can call it.
		if (getActivity() != null) {
			getActivity().runOnUiThread(new Runnable() {
				public void run() {
					if (count > 0) {
						countText.setVisibility(View.VISIBLE);
						if (count > 99) {
							countText.setText("99+");
						} else {
							countText.setText(String.valueOf(count));
						}
					} else {
						countText.setVisibility(View.GONE);
					}

				}
			});
		}
	}

	/**
	 * Replies are ignored once the fragment is detached. Each branch dismisses the progress
	 * dialog: the intercept branch does so inside interceptPaperPlane.
	 */
	@Override
	protected void onHttpRequestSuccess(Object obj, String url, String state,
			String status, String data, String msg) {
		if (getActivity() != null) {
			super.onHttpRequestSuccess(obj, url, state, status, data, msg);
			// 纸飞机接收设置的Url
			if (url.equals(paperPlaneSetUrl)) {
				base.dismissProgressDialog();
				// The toast appears only when state is "1"; other states just close the dialog.
				if (state != null && state.equals("1")) {
					Constants.showShortToast(mContext, getResources().getString(
							R.string.paper_plane_fly_modify_success));
				}
			} else if (url.equals(userCenterSetInfoUrl)) {
				base.dismissProgressDialog();
				try {
					JSONObject json = new JSONObject(data);
					// A missing or null flag counts as "1", meaning on. Only "0" brings up the
					// notice dialog again.
					String flagPaperplane = json.isNull("flagPaperplane") ? "1"
							: json.getString("flagPaperplane");
					if ("0".equals(flagPaperplane)) {
						// 如果纸飞机接收设置为关就再次提示
						createNoticeDialog().show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (url.equals("/sid/imService/vid/interceptPlane")) {
				// 拦截纸飞机
				interceptPaperPlane(state, data);
			}
		}
	}

	/**
	 * 拦截纸飞机的成功或失败的操作
	 */
	private void interceptPaperPlane(String state, String data) {
		// Only state "1" builds an entity; any other state just closes the dialog. Null JSON
		// fields become empty strings. A parse error returns before anything is saved or opened.
		base.dismissProgressDialog();
		if ("1".equals(state)) {
			PaperFlyEntity pfe = new PaperFlyEntity();
			try {
				JSONObject obj = new JSONObject(data);
				pfe.setPaperPlaneId(obj.isNull("idPaperPlane") ? "" : obj
						.getString("idPaperPlane"));
				pfe.setCodeUser(obj.isNull("codeUser") ? "" : obj
						.getString("codeUser"));
				pfe.setNameUser(obj.isNull("nameUser") ? "" : obj
						.getString("nameUser"));
				pfe.setIconUser(obj.isNull("iconUser") ? "" : obj
						.getString("iconUser"));
				pfe.setCodeSex(obj.isNull("codeSex") ? "" : obj
						.getString("codeSex"));
				pfe.setMessage(obj.isNull("content") ? "" : obj
						.getString("content"));
				pfe.setNameSchool(obj.isNull("nameSchool") ? "" : obj
						.getString("nameSchool"));
				pfe.setNameDepartment(obj.isNull("nameDepartment") ? "" : obj
						.getString("nameDepartment"));
				pfe.setDistance(obj.isNull("distance") ? "" : obj
						.getString("distance"));
				pfe.setAcceptTime(obj.isNull("timestamp") ? "" : obj
						.getString("timestamp"));
				// Fly type 2 tells intercepted planes apart from sent ones (type 1). The sort time
				// is the local receipt time in milliseconds.
				pfe.setFlag(0);
				pfe.setFlyType("2");
				pfe.setReadflag("read");// 拦截到的立即打开，不计入未读
				Date date = new Date();
				pfe.setSortTime(String.valueOf(date.getTime()));
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
			// Saved locally before the arrival screen opens with the same entity.
			LocalDataManager.getInstance(getActivity()).getPaperFly()
			.InsertPaperFlyData(pfe, DataWorkTask.INSERT_PAPERFLY);
			Intent intents = new Intent();
			intents.putExtra("pfe", pfe);
			intents.setClass(mContext, ArrivePaperPlaneActivity.class);
			startActivity(intents);
		}
	}

	/**
	 * 纸飞机消息广播接收器
	 */
	class PaperPlaneReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (getActivity() != null) {
				// 公共纸飞机未读条数
				int paperPlaneCount = base.getNewPaperFlyCount();
				// The count comes from the application, not from the broadcast's extras.
				showPaperPlaneCount(paperPlaneCount);
			}
		}
	}

	class FeedBackReceiver extends BroadcastReceiver {

		/**
		 * A missing isFeedBackOk extra defaults to true, so it is treated as success.
		 */
		public void onReceive(Context context, Intent serviceIntent) {
			if (getActivity() != null) {
				isBack = true;
				if (serviceIntent.getBooleanExtra("isFeedBackOk", true)) {
					((BaseApplication)getActivity().getApplication()).playSound(0);
					// The entity is stored before upFeedBackUI runs, so a reply that arrives
					// mid-flight is still in pfe when the animation finishes.
					isUP = true;
					pfe = (PaperFlyEntity) serviceIntent
							.getSerializableExtra("seuorgandroid.intent.key.KEY_PAPER_PLANE_FEEDBACK");
					upFeedBackUI(true);
				} else {
					pfe = (PaperFlyEntity) serviceIntent
							.getSerializableExtra("seuorgandroid.intent.key.KEY_PAPER_PLANE_FEEDBACK");
					// On failure the entity only carries the server's notice text. It is shown and
					// then dropped, and the screen falls back to the empty feedback panel.
					serverMsgText.setVisibility(View.VISIBLE);
					serverMsgText.setText(pfe.getMessage());
					feedBackUserMsg.setText("");
					feedBackUserMsg.setVisibility(View.INVISIBLE);
					pfe = null;
					isFeedBack = true;
					middleText.setText(getResources().getString(
							R.string.paper_plane_fly_show));
					rightBtn.setBackgroundResource(R.drawable.com_bt_ttb_home);
					leftBtn.setBackgroundResource(R.drawable.com_bt_ttb_option);
					editLayout.setVisibility(View.GONE);
					planeLayout.setVisibility(View.GONE);
					zouniLayout.setVisibility(View.GONE);
					feedBackUserNick.setVisibility(View.INVISIBLE);
					feedBackUserSchool.setVisibility(View.INVISIBLE);
					feedBackUserDis.setVisibility(View.INVISIBLE);
					msgLayout.setVisibility(View.INVISIBLE);
					feedBackLayout.setVisibility(View.VISIBLE);
					((MainActivity) getActivity())
							.acceptCommentShowAble();
				}
			}
		}
	}

	/**
	 * 显示新提示
	 */
	public void showNew() {
		// The check skips the change once the fragment is detached.
		if (getActivity() != null) {
			mNewTip.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏新提示
	 */
	public void hideNew() {
		if (getActivity() != null) {
			mNewTip.setVisibility(View.GONE);
		}
	}

	/**
	 * 消息接收通知
	 */
	@Override
	public void onMessageReceivedNotify(int num) {
		// A positive count shows the tip and zero hides it. A negative value falls back to the
		// stored NEW_FLAG preference, which defaults to false.
		if (num > 0) { // 有新消息
			showNew();
		} else if (num == 0) { // 无新消息
			hideNew();
		} else { // 按本地标志决定
			IConfig config = BaseApplication.getInstance()
					.getPreferenceConfig();
			boolean isNew = config.getBoolean("NEW_FLAG", false);
			if (isNew) {
				showNew();
			} else {
				hideNew();
			}
		}
	}
}
