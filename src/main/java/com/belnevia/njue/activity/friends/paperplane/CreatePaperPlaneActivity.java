/*
 * Runs the paper plane screen, where the user writes a message, watches it fly off, and then sees
 * a plane that comes back or a server message. A send tap posts SEND_PLANE_FLY to mHandler. That
 * message starts a RecordThread and the send-off animation, then schedules ZOUNI_STYLE.
 * ZOUNI_STYLE broadcasts the message and starts the bottom flight, then schedules FLY_PLANE, and
 * FLY_PLANE may chain to FLY_SENIOR_PLANE before upFeedBackUI shows the result. The static IS_BLOW
 * flag, ANIM_IS_OVER, isOperation and the fed-back entity pfe are shared between the handlers, the
 * broadcast receivers and the UI code. On start the screen also fetches the notice settings, and
 * it offers intercepting a plane from the server and opening the history.
 */
package com.belnevia.njue.activity.friends.paperplane;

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
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevia.njue.R;
import com.belnevia.njue.activity.activities.DynamicUtil;
import com.belnevia.njue.activity.anim.FlyContainer;
import com.belnevia.njue.activity.anim.PaperPlane;
import com.belnevia.njue.activity.entity.PaperFlyEntity;
import com.belnevia.njue.common.activity.UMActivity;
import com.belnevia.njue.common.data.localstorage.DataTransmit;
import com.belnevia.njue.common.data.localstorage.DataWorkTask;
import com.belnevia.njue.common.data.localstorage.LocalDataManager;
import com.belnevia.njue.common.widget.CustomDialog;
import com.belnevia.njue.util.BaseApplication;
import com.belnevia.njue.util.Constants;
import com.belnevia.njue.util.LogUtil;
import com.belnevia.njue.util.ManyUtils;
import com.belnevia.njue.util.PreferencesUtil;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

/**
 * 创建并发送纸飞机的Activity
 *
 */
public class CreatePaperPlaneActivity extends UMActivity implements DataTransmit{

    private BaseApplication base;
	private EditText paperPlaneEdit;
	private InputMethodManager im;
    private RelativeLayout editLayout;
	private Button leftBtn;
	private Button rightBtn;
	/**
	 * Set to true by blowHandler once the RecordThread posts to it. FLY_PLANE reads it to decide
	 * on the second flight, and sendPlane reads it to choose the fly time. It is cleared in
	 * FLY_PLANE, in upFeedBackUI and in onDestroy, and because it is static a later instance
	 * starts from whatever value it was left at.
	 */
	public static boolean IS_BLOW = false;//是否吹动
	private RecordThread recordThread;
	private TextView middleText;
	private RelativeLayout planeLayout;
	private FlyContainer bottomAnimImg ,topAnimImg;
	/**
	 * What codes for mHandler, each distinct, so that one switch can drive the whole send sequence
	 * and the two settings requests.
	 */
	public final int FLY_PLANE = 112;
	public final int FLY_SENIOR_PLANE = 113;
	public final int ZOUNI_STYLE = 115;
	public final int SEND_PLANE_FLY = 116;
    public final int SHOW_PAPER_PLANE_NOTICE = 117;
    public final int UPDATE_PAPER_RECEIVE = 118;
    private static final int GET_SET_INFO = 119;

	private ImageView zouniAnimImg;
	private RelativeLayout zouniLayout;
	private boolean is_add_anim = false;
	private AnimationDrawable zouniAnim = null;
	/**
	 * Delays in milliseconds: 2400 for the bottom flight before FLY_PLANE, 3000 for the top flight
	 * before FLY_SENIOR_PLANE, and 3000 for the send-off animation before ZOUNI_STYLE.
	 */
	private int bottomAnimTime = 2400;
	private int topAnimTime = 3000;
	private int zouni = 3000;//送走动画
	private Button delCountBtn;//删除数字按钮
	/**
	 * Maximum message length, shown as a countdown on delCountBtn; the send check on rightBtn
	 * repeats the same limit as the literal 200.
	 */
	private int contextSize = 200;//输入框的字数

	private RelativeLayout feedBackLayout;
	private ImageView feedBackUserImg;//反馈用户的图像
	private TextView feedBackUserNick;//反馈用户的昵称
	private TextView feedBackUserSchool;//反馈用户的学校
	private TextView feedBackUserDis;//反馈用户的距离
	private TextView feedBackUserMsg;//反馈用户的消息内容

    private RelativeLayout msgLayout;//用户的基本消息内容

	private Button throwAgainBtn;//再次扔纸飞机按钮
	private Button interceptBtn;//拦截纸飞机按钮
	private Button historyBtn;//历史纸飞机按钮
    private TextView serverMsgText;//服务返回没有内容
	private RelativeLayout titleLayout;

	private TextView countText;//拦截到纸飞机的数量
	private SendIsOkReceiver sior = new SendIsOkReceiver();//是否发送成功的广播接收者
	private FeedBackReceiver fbr = new FeedBackReceiver();//获取feedBack纸飞机的广播接收者
	/**
	 * True while the page shows the result side, where rightBtn goes home instead of sending;
	 * throwPaper sets it to false for the editor.
	 */
	boolean isFeedBack = false;//是否是纸飞机的反馈界面
	boolean isUP = false;//是否启动更新UP信息
    /**
     * The plane fed back by FeedBackReceiver, which upFeedBackUI reads to fill in the sender
     * fields; throwPaper clears it so a stale result is not shown for a new message.
     */
    PaperFlyEntity pfe = null;
    /**
     * Becomes true when the last flight animation ends. The details of pfe are drawn only when
     * this flag and pfe are both present, so a result that arrives before or after the animation
     * is shown at whichever point both are ready.
     */
    boolean ANIM_IS_OVER = false;//动画是否结束

    /**
     * The query sets flagPaperplane to 1. onHttpRequestSuccess tells the responses apart by
     * comparing the url with these exact strings.
     */
    private String paperPlaneSetUrl = "/sid/userCenterService/vid/savePaperplaneSet?flagPaperplane=1";//对纸飞机设置
    private String userCenterSetInfoUrl = "/sid/userCenterService/vid/getNoticeSetInfo";//获取设置信息

	InterceptPaperPlaneReceiver ipr = new InterceptPaperPlaneReceiver();//拦截的广播
	PaperPlaneReceiver ppr = new PaperPlaneReceiver();//已收到的纸飞机
	/**
	 * Set to true when a feedback broadcast arrives. While it is false, upFeedBackUI hides the
	 * feedback layout before deciding whether to show a plane.
	 */
	boolean isBack = false;//是否返回

    /**
     * Set to false from the send tap until the flight ends, so rightBtn and the back key do
     * nothing during the animation, which also blocks a second send from a double tap.
     */
    boolean isOperation = true;//是否可以操作按钮

    /**
     * Taken from the intent extra "isSendPaper"; when it is true, onCreate opens the editor
     * straight away instead of the result page.
     */
    private boolean isFromMain = false;

    /**
     * Created on the UI thread, so every case here runs on that thread, and each delayed message
     * hands control to the next step of the sequence.
     */
    private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Listening for a blow stops here. If a blow was detected, the top flight runs and
				// FLY_SENIOR_PLANE follows 3000 ms later; otherwise the flight ends now. Without a
				// blow the total from the tap is 300 + 3000 + 2400 = 5700 ms, and with one it is
				// 8700 ms.
				case FLY_PLANE:
					if(recordThread != null){
						recordThread.interrupt();
					}
					if(IS_BLOW){
						IS_BLOW = false;
						PaperPlane.getInstance(CreatePaperPlaneActivity.this).stop(bottomAnimImg);
						bottomAnimImg.setVisibility(View.INVISIBLE);
						topAnimImg.setVisibility(View.VISIBLE);
						PaperPlane.getInstance(CreatePaperPlaneActivity.this).fly(topAnimImg);
						Message m = new Message();
						m.what = FLY_SENIOR_PLANE;
						mHandler.sendMessageDelayed(m, topAnimTime);
					}else {
						ANIM_IS_OVER = true;
                        isOperation = true;
						PaperPlane.getInstance(CreatePaperPlaneActivity.this).stop(bottomAnimImg);
						bottomAnimImg.setVisibility(View.INVISIBLE);
						upFeedBackUI(true);
					}
					break;
				case FLY_SENIOR_PLANE:
                    ANIM_IS_OVER = true;
					topAnimImg.setVisibility(View.INVISIBLE);
					PaperPlane.getInstance(CreatePaperPlaneActivity.this).stop(topAnimImg);
                    isOperation = true;
					upFeedBackUI(true);
					break;
				// sendPlane has to run before the text is cleared, because it reads the message
				// from paperPlaneEdit.
				case ZOUNI_STYLE:
					if(zouniAnim != null){
						zouniAnim.stop();
					}
					sendPlane();
					paperPlaneEdit.setText("");
					editLayout.setVisibility(View.GONE);
					planeLayout.setVisibility(View.VISIBLE);
					zouniLayout.setVisibility(View.GONE);
					feedBackLayout.setVisibility(View.GONE);
					titleLayout.setBackgroundResource(R.drawable.user_ttb_bg);

					rightBtn.setBackgroundResource(R.drawable.com_bt_ttb_home);
					rightBtn.setVisibility(View.INVISIBLE);

					leftBtn.setBackgroundResource(R.drawable.com_bt_ttb_back);

					PaperPlane.getInstance(CreatePaperPlaneActivity.this).fly(bottomAnimImg);
					bottomAnimImg.setVisibility(View.VISIBLE);
					// Plays the send-off sound only when the sound preference stored in
					// sharedPrefs is enabled.
					if(PreferencesUtil.getSound(sharedPrefs))
						((BaseApplication)getApplication()).playSound(R.raw.zouni);

                    isOperation = false;

					// Schedules the end of the bottom flight after bottomAnimTime milliseconds.
					Message m = new Message();
					m.what = FLY_PLANE;
					mHandler.sendMessageDelayed(m, bottomAnimTime);
					break;
				case SEND_PLANE_FLY:
					sendPlaneFly();
					break;
                case SHOW_PAPER_PLANE_NOTICE:
                    showDialog(2);
                    break;
                // Sent by the confirm button of dialog 2. The progress dialog is dismissed in
                // onHttpRequestSuccess when the reply for paperPlaneSetUrl arrives.
                case UPDATE_PAPER_RECEIVE:
                    base.showProgressDialog(CreatePaperPlaneActivity.this);
                    get(paperPlaneSetUrl);
                    break;
                // Posted once from onCreate; the reply may open dialog 2 if receiving paper planes
                // is turned off.
                case GET_SET_INFO:
                    base.showProgressDialog(CreatePaperPlaneActivity.this);
                    get(userCenterSetInfoUrl);
                    break;
				default:
					break;
			}
			super.handleMessage(msg);
		}
		
	};
	
	private SharedPreferences sharedPrefs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_paper_plane);
        base = (BaseApplication)getApplication();

		acceptCommentShowAble();
        // This has to be set before any ZOUNI_STYLE message runs, because that case reads the
        // sound preference from it.
        this.sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		
		findView();
		setListener();
		
		// Runs after findView because paperPlaneEdit is what supplies the context for the input
		// method service.
		this.im = (InputMethodManager)paperPlaneEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		register();

        // GET_SET_INFO goes through the handler, so the request starts only after onCreate has
        // returned.
        mHandler.sendEmptyMessage(GET_SET_INFO);
        isFromMain = getIntent().getBooleanExtra("isSendPaper",false);
        if(isFromMain)
        {
            throwPaper();
        }
	}

	/**
	 * Each receiver registered here is unregistered in onDestroy, and the two lists must stay in
	 * step.
	 */
	private void register(){
		this.registerReceiver(fbr, new IntentFilter("seuorgandroid.intent.action.ACTION_PAPER_PLANE_FEEDBACK"));
		this.registerReceiver(sior, new IntentFilter("seuorgsend_paperfly_broadcast"));
		this.registerReceiver(ipr, new IntentFilter("seuorgandroid.intent.action.INTERCEPT_PAPER_PLANE_RESULT_ACTION"));
		this.registerReceiver(ppr, new IntentFilter("seuorgandroid.intent.action.REQUEST_PUBLIC_PAPERFLY_RESULT_ACTION"));
	}
	/**
	 * After binding the views, leaves the page in its result state: isFeedBack is true, the editor
	 * is hidden, and the feedback layout is visible with the sender fields hidden.
	 */
	private void findView(){
        serverMsgText = (TextView)findViewById(R.id.paper_fb_user_img_server);
        msgLayout = (RelativeLayout)findViewById(R.id.paper_label);
		titleLayout = (RelativeLayout)findViewById(R.id.com_ttb_base);
		leftBtn = (Button)findViewById(R.id.left_btn);
		rightBtn = (Button)findViewById(R.id.right_btn);
		middleText = (TextView)findViewById(R.id.middle_text);
		paperPlaneEdit = (EditText)findViewById(R.id.paper_plane_content_edit);
		editLayout = (RelativeLayout)findViewById(R.id.release_edit_layout);
		planeLayout = (RelativeLayout)findViewById(R.id.plane_and_zouni_layout);
		topAnimImg = (FlyContainer)findViewById(R.id.paper_plane_in);
		bottomAnimImg = (FlyContainer)findViewById(R.id.paper_plane_out);
		delCountBtn = (Button)findViewById(R.id.count_text);
		delCountBtn.setText(contextSize + "");
		middleText.setText(getResources().getString(R.string.user_paper_new));
		zouniAnimImg = (ImageView)findViewById(R.id.paper_plane_zouni);
		zouniLayout = (RelativeLayout)findViewById(R.id.paper_plane_bg_layout);
		zouniLayout.setVisibility(View.GONE);
		feedBackLayout = (RelativeLayout)findViewById(R.id.paper_plane_user_layout);
		feedBackUserImg = (ImageView)findViewById(R.id.paper_head_img);
		feedBackUserNick = (TextView)findViewById(R.id.paper_user_name);
		feedBackUserSchool = (TextView)findViewById(R.id.paper_user_school);
		feedBackUserDis = (TextView)findViewById(R.id.paper_user_dis);
		feedBackUserMsg = (TextView)findViewById(R.id.paper_user_msg);
		throwAgainBtn = (Button)findViewById(R.id.throw_paper_again);
		interceptBtn = (Button)findViewById(R.id.intercept_paper_plane);
		historyBtn = (Button)findViewById(R.id.history_paper_plane);
		countText = (TextView)findViewById(R.id.paper_count_num);
		
		// Shows the unread count held by the application at start; PaperPlaneReceiver refreshes it
		// later.
		int count = base.getNewPaperFlyCount();
		showPaperPlaneCount(count);

		isFeedBack = true;
        middleText.setText(getResources().getString(R.string.user_paper_plane));
        editLayout.setVisibility(View.GONE);
        rightBtn.setBackgroundResource(R.drawable.com_bt_ttb_home);
        rightBtn.setVisibility(View.INVISIBLE);

        leftBtn.setBackgroundResource(R.drawable.com_bt_ttb_back);
        titleLayout.setBackgroundResource(R.drawable.user_ttb_bg);

        planeLayout.setVisibility(View.GONE);
        zouniLayout.setVisibility(View.GONE);
        feedBackUserNick.setVisibility(View.INVISIBLE);
        feedBackUserSchool.setVisibility(View.INVISIBLE);
        feedBackUserDis.setVisibility(View.INVISIBLE);
        msgLayout.setVisibility(View.INVISIBLE);
        feedBackLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Runs through runOnUiThread so that the view changes happen on the UI thread whichever caller
	 * triggers them.
	 */
	private void upFeedBackUI(final boolean isSuccess){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				im.hideSoftInputFromWindow(paperPlaneEdit.getWindowToken(), 0);
				LogUtil.getLogger().d("-------upFeedBackUI------" + isSuccess);
				if(isSuccess){
                    IS_BLOW = false;
                    // Does nothing more until an animation has ended; a call from FeedBackReceiver
                    // during the flight only stores pfe and clears IS_BLOW.
                    if(ANIM_IS_OVER){
                        isFeedBack = true;
                        middleText.setText(getResources().getString(R.string.user_paper_plane));
                        editLayout.setVisibility(View.GONE);
                        rightBtn.setBackgroundResource(R.drawable.com_bt_ttb_home);
                        rightBtn.setVisibility(View.INVISIBLE);

                        leftBtn.setBackgroundResource(R.drawable.com_bt_ttb_back);

                        planeLayout.setVisibility(View.GONE);
                        zouniLayout.setVisibility(View.GONE);
                        if(!isBack)
                            feedBackLayout.setVisibility(View.INVISIBLE);

                        // ANIM_IS_OVER is reset here, so the details are drawn once for each
                        // finished flight.
                        if(pfe != null && ANIM_IS_OVER){
                            ANIM_IS_OVER = false;
                            acceptCommentShowAble();
                            feedBackLayout.setVisibility(View.VISIBLE);
                            // A non-empty codeUser means a known sender: their avatar, name,
                            // department and distance are shown, and a sex code of "2" selects the
                            // girl icons while any other code selects the boy icons.
                            if(ManyUtils.isNotEmpty(pfe.getCodeUser())){
                                if(pfe.getCodeSex().equals("2")){
                                    imageLoader.displayImage(pfe.getIconUser(), feedBackUserImg, R.drawable.com_ic_defaultavatar_girl);
                                    feedBackUserNick.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.user_ic_girl, 0);
                                }else {
                                    imageLoader.displayImage(pfe.getIconUser(), feedBackUserImg, R.drawable.com_ic_defaultavatar_boy);
                                    feedBackUserNick.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.user_ic_boy, 0);
                                }
                                feedBackUserNick.setVisibility(View.VISIBLE);
                                feedBackUserSchool.setVisibility(View.VISIBLE);
                                feedBackUserDis.setVisibility(View.VISIBLE);
                                msgLayout.setVisibility(View.VISIBLE);
                                feedBackUserNick.setText(pfe.getNameUser());
                                feedBackUserSchool.setText(pfe.getNameDepartment());
                                if(ManyUtils.isNotEmpty(pfe.getDistance())){
                                    feedBackUserDis.setText(pfe.getDistance());
                                }else {
                                    feedBackUserDis.setVisibility(View.INVISIBLE);
                                }
                                feedBackUserMsg.setText(pfe.getMessage());
                                feedBackUserMsg.setVisibility(View.VISIBLE);
                                // Tapping the avatar opens that user's page through DynamicUtil,
                                // checking codeUser again at tap time against the current pfe.
                                feedBackUserImg.setOnClickListener(new OnClickListener(){
                                    @Override
                                    public void onClick(View v) {
                                        if(ManyUtils.isNotEmpty(pfe.getCodeUser()))
                                            DynamicUtil.startActivity(CreatePaperPlaneActivity.this, pfe.getCodeUser());
                                    }
                                });
                            }else {
                                feedBackUserImg.setImageResource(R.drawable.friends_icbg_headportrait);
                                feedBackUserNick.setVisibility(View.INVISIBLE);
                                feedBackUserSchool.setVisibility(View.INVISIBLE);
                                feedBackUserDis.setVisibility(View.INVISIBLE);
                                msgLayout.setVisibility(View.INVISIBLE);
                                feedBackUserMsg.setText(pfe.getMessage());
                                feedBackUserMsg.setVisibility(View.VISIBLE);
                            }
                        }else {
                            pfe = null;
                            feedBackUserMsg.setText("");
                            feedBackUserMsg.setVisibility(View.INVISIBLE);
                            isFeedBack = true;
                            middleText.setText(getResources().getString(R.string.user_paper_plane));
                            rightBtn.setBackgroundResource(R.drawable.com_bt_ttb_home);
                            rightBtn.setVisibility(View.INVISIBLE);

                            leftBtn.setBackgroundResource(R.drawable.com_bt_ttb_back);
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
				}else{
                    serverMsgText.setVisibility(View.VISIBLE);
                    serverMsgText.setText(getResources().getString(R.string.paper_plane_message_serve_tip));//服务异常提示
                    feedBackUserMsg.setText("");
                    feedBackUserMsg.setVisibility(View.INVISIBLE);
					isFeedBack = true;
		            middleText.setText(getResources().getString(R.string.user_paper_plane));
	                rightBtn.setBackgroundResource(R.drawable.com_bt_ttb_home);
	                rightBtn.setVisibility(View.INVISIBLE);

	                leftBtn.setBackgroundResource(R.drawable.com_bt_ttb_back);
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
	
	/**
	 * 再次扔纸飞机初始化页面
	 */
	private void throwPaper(){
        // Switches from the result page to the editor, with the send button in its disabled look
        // until text is typed.
        feedBackUserMsg.setText("");
        feedBackUserMsg.setVisibility(View.INVISIBLE);
		acceptCommentShowDisable();
        planeLayout.setVisibility(View.GONE);
        feedBackLayout.setVisibility(View.GONE);
        editLayout.setVisibility(View.VISIBLE);
        titleLayout.setBackgroundResource(2131230793);
        isFeedBack = false;
        isBack = false;
        pfe = null;
        middleText.setText(getResources().getString(R.string.user_paper_new));
        paperPlaneEdit.setText("");
        // Takes focus before asking for the keyboard, since showSoftInput acts on the focused
        // view.
        paperPlaneEdit.requestFocus();
        rightBtn.setBackgroundResource(R.drawable.com_bt_ttb_release_no);
        rightBtn.setVisibility(View.VISIBLE);
        leftBtn.setBackgroundResource(R.drawable.com_bt_ttb_back);

        ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(paperPlaneEdit, 0);
	}
	
	private void setListener(){
		throwAgainBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				throwPaper();
			}});
		leftBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Leaving with unsent text asks for confirmation through dialog 0.
				if(paperPlaneEdit.getText().toString().length()>0){
						showDialog(0);
		        }else{ 
		        	finish();
		        }
			}
		});
		rightBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
                // On the result page this tap goes home; in the editor it sends only when the
                // network is up and the text has 1 to 200 characters. For example, 201 characters
                // shows the length toast, and empty text does nothing.
                isUP = false;
                im.hideSoftInputFromWindow(paperPlaneEdit.getWindowToken(), 0);
                if(isOperation){
                    if(isFeedBack){
                        LogUtil.getLogger().d("------isOperation==true=" + isOperation);
                        if(isOperation){
                            ManyUtils.toHome();
                        }
                    }else {
                        if(ManyUtils.checkNetwork(CreatePaperPlaneActivity.this)){
                            if(ManyUtils.isNotEmpty(paperPlaneEdit.getText().toString()) && paperPlaneEdit.getText().toString().length() <= 200){
                                isFromMain = false;
                                // isOperation is cleared before the 300 ms delay, so a second tap
                                // within that delay is ignored.
                                isOperation = false;
                                Message msg = new Message();
                                msg.what = SEND_PLANE_FLY;
                                mHandler.sendMessageDelayed(msg, 300);
                            }else if(paperPlaneEdit.getText().toString().length() > 200){
                                Constants.showShortToast(CreatePaperPlaneActivity.this, getResources().getString(R.string.paper_plane_content_max_length_tip));//纸飞机的输入内容不能超过200字
                            }
                        }else {
                            Constants.showShortToast(CreatePaperPlaneActivity.this, getResources().getString(R.string.net_error_tip));
                        }
                    }
                }
			}
		});
		paperPlaneEdit.addTextChangedListener(tw);	
		delCountBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showDialog(1);
			}
		});
		
		// The reply arrives in onHttpRequestSuccess, which matches this same path literal and
		// passes the reply to interceptPaperPlane.
		interceptBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
                base.showProgressDialog(CreatePaperPlaneActivity.this);
                get("/sid/imService/vid/interceptPlane");
			}
		});
		// Opens the history page with a slide-in from the right.
		historyBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(CreatePaperPlaneActivity.this, PaperPlaneHistoryActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
	}

	/**
	 * 处理拦截纸飞机的结果，成功时保存并打开纸飞机
	 * @param response
	 */
	private  void interceptPaperPlane(String resultCode, String response){
        // The progress dialog is closed whatever the result, but only resultCode "1" is parsed.
        base.dismissProgressDialog();
		if("1".equals(resultCode)){
			// This local entity shadows the pfe field, so an intercepted plane never changes the
			// fed-back plane shown on this page.
			PaperFlyEntity pfe = new PaperFlyEntity();
			try {
				JSONObject obj = new JSONObject(response);
				// Each JSON field that is null or missing becomes an empty string.
				pfe.setPaperPlaneId(obj.isNull("idPaperPlane") ? "" : obj.getString("idPaperPlane"));
				pfe.setCodeUser(obj.isNull("codeUser") ? "" : obj.getString("codeUser"));
				pfe.setNameUser(obj.isNull("nameUser") ? "" : obj.getString("nameUser"));
				pfe.setIconUser(obj.isNull("iconUser") ? "" : obj.getString("iconUser"));
				pfe.setCodeSex(obj.isNull("codeSex") ? "" : obj.getString("codeSex"));
				pfe.setMessage(obj.isNull("content") ? "" : obj.getString("content"));//纸飞机的内容
				pfe.setNameSchool(obj.isNull("nameSchool") ? "" : obj.getString("nameSchool"));//学校名称
				pfe.setNameDepartment(obj.isNull("nameDepartment") ? "" : obj.getString("nameDepartment"));//院系名称
				pfe.setDistance(obj.isNull("distance") ? "" : obj.getString("distance"));
				pfe.setAcceptTime(obj.isNull("timestamp") ? "" : obj.getString("timestamp"));
				pfe.setFlag(0);
                // A flyType of "2" marks an intercepted plane, while sendPlane uses "1" for planes
                // the user sends.
                pfe.setFlyType("2");
                pfe.setReadflag("read");//拦截到的立即打开，不计入未读
                Date date = new Date();
                // The sort time is the current time in milliseconds, not the server timestamp, so
                // the list orders planes by when they were intercepted.
                pfe.setSortTime(String.valueOf(date.getTime()));
			} catch (Exception e) {
				e.printStackTrace();
				// If parsing fails, nothing is saved and no page opens.
				return;
			}
			// The plane is saved locally before ArrivePaperPlaneActivity opens, and the entity
			// itself is passed as the "pfe" extra.
			LocalDataManager.getInstance(this).getPaperFly().InsertPaperFlyData(pfe, DataWorkTask.INSERT_PAPERFLY);
            Intent intents = new Intent();
            intents.putExtra("pfe",pfe);
            intents.setClass(CreatePaperPlaneActivity.this, ArrivePaperPlaneActivity.class);
            startActivity(intents);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}
	
	private void sendPlaneFly() {
		// The animation drawable is loaded at most once per instance. If loading throws or runs
		// out of memory, zouniAnim stays null and the visual step is skipped, but ZOUNI_STYLE is
		// still scheduled.
		if(!is_add_anim){
			is_add_anim = true;
			try {
				if(zouniAnim == null){
					zouniAnimImg.setBackgroundResource(R.drawable.paper_plane_zouni_anim);
					zouniAnim = (AnimationDrawable) zouniAnimImg.getBackground();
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
		// A new RecordThread is created for each send and given blowHandler. It is interrupted
		// when FLY_PLANE runs or when the activity is destroyed.
		recordThread = new RecordThread(blowHandler);
		recordThread.start();
		if(zouniAnim != null){
			zouniLayout.setVisibility(View.VISIBLE);
			zouniAnim.start();
		}
		Message m = new Message();
		m.what = ZOUNI_STYLE;
		mHandler.sendMessageDelayed(m, zouni);
	}
	
	/**
	 * Ignores the content of the message: any message posted to this handler counts as a detected
	 * blow.
	 */
	private Handler blowHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LogUtil.getLogger().d("-----------mHandlers-------------" + IS_BLOW);
			IS_BLOW  = true;
		}
	};
	
    /**
     * 广播发送纸飞机
     */
    private void sendPlane() {
    	middleText.setText(getResources().getString(R.string.user_paper_plane));

    	// The entity carries the message text, the location from Constants, the current time and
    	// the user token as codeUser; the other sender fields stay empty.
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
    	// A detected blow sets the fly time to "6"; otherwise it stays empty.
    	if(IS_BLOW){
    		pfe.setFlyTime("6");
    	}else {
    		pfe.setFlyTime("");
    	}
        pfe.setFlyType("1");

		// The broadcast is limited to this app's own package. Its outcome comes back through
		// SendIsOkReceiver and FeedBackReceiver.
		Intent intent = new Intent("seuorgchat_receiver");
		intent.setPackage(getPackageName());
		intent.putExtra("seuorgchat_service", "seuorgpaperfly");	 
		intent.putExtra("paperfly_send_data",pfe);
        sendBroadcast(intent);
    }
    
    private TextWatcher tw = new TextWatcher(){
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        	// Shows the remaining characters, for example 200 - 35 = 165. The value goes negative
        	// past the limit, for example -10 at 210 characters.
        	delCountBtn.setText(String.valueOf(contextSize - paperPlaneEdit.getText().length()));
        	rightBtn.setVisibility(View.VISIBLE);
        	// Any text change makes the send button visible, with its active look only while there
        	// is at least one character.
        	if(paperPlaneEdit.getText().length()>0){
                rightBtn.setBackgroundResource(R.drawable.com_bt_ttb_release);
        	}else{          
        		rightBtn.setBackgroundResource(R.drawable.com_bt_ttb_release_no);
        	}      	
        }
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {}
		@Override
		public void afterTextChanged(Editable s) {}};
	
    /**
     * For the back key, super is not called while isOperation is false; with text present, the
     * user is asked through dialog 0; otherwise the default handling runs.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)){
			LogUtil.getLogger().d("middleText.getText().toString() = " + middleText.getText().toString());
            if(isOperation){
                if(paperPlaneEdit.getText().toString().length()>0){
                    showDialog(0);
                }else {
                    result = super.onKeyDown(keyCode, event);
                }
            }
		}else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
    
    @Override
    protected Dialog onCreateDialog(int id) {
    	Dialog dialog;
    	switch (id) {
    	case 0:
    		 dialog = new AlertDialog.Builder(this)
    					.setTitle(getString(R.string.cue))
    					.setMessage(getString(R.string.whether_the_release_was_not_completed))
    					.setPositiveButton(getString(R.string.ok),
    							new DialogInterface.OnClickListener() {
    								public void onClick(DialogInterface dialog,
    										int whichButton) {
    									im.hideSoftInputFromWindow(paperPlaneEdit.getWindowToken(), 0);
    									finish();
    								}
    							})
    					.setNegativeButton(getString(com.solrifen.service.R.string.cancel),
    							new DialogInterface.OnClickListener() {
    								public void onClick(DialogInterface dialog,
    										int whichButton) {/* User clicked Cancel */
    								}
    							}).create();
    		 break;
    	// Once created through showDialog, dialogs 0 and 1 are reused on later calls, since they
    	// are not removed.
    	case 1:
    		dialog = new AlertDialog.Builder(this)
			.setMessage(getString(R.string.paper_delete))
			.setPositiveButton(getString(R.string.ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
                            paperPlaneEdit.setText("");
						}
					})
			.setNegativeButton(getString(com.solrifen.service.R.string.cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {/* User clicked Cancel */
						}
					}).create();
    		break;
        case 2:
        CustomDialog.Builder mydl= new CustomDialog.Builder(this);
        mydl.setTitle(getString(R.string.paper_plane_tip));
        mydl.setMessage(getString(R.string.paper_receive_open_tip));
        mydl.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                mHandler.sendEmptyMessage(UPDATE_PAPER_RECEIVE);
                // removeDialog drops the cached dialog, so it is built again the next time
                // showDialog(2) runs.
                removeDialog(2);
            }
        });
        mydl.setNegativeButton(getResources().getString(com.solrifen.service.R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                removeDialog(2);
            }
        });
        dialog = mydl.create();
        break;
    	default:
    		dialog = super.onCreateDialog(id);
    		break;
    	}
    	return dialog;
        }
    
    @Override
	protected void onDestroy() {
        // Unregisters the same four receivers that register added. It also stops the listening
        // thread and resets the static IS_BLOW flag so that the next instance starts without a
        // blow.
        this.unregisterReceiver(sior);
        this.unregisterReceiver(fbr);
        this.unregisterReceiver(ipr);
        this.unregisterReceiver(ppr);
		IS_BLOW = false;
		if(recordThread != null){
			recordThread.interrupt();
			recordThread = null;
		}
		super.onDestroy();
	}
    
	class SendIsOkReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing extra counts as a failure, which puts the editor back and shows a
			// send-failed toast.
			boolean isOK = intent.getBooleanExtra("send_message_data_flag", false);
			if(!isOK){
				planeLayout.setVisibility(View.GONE);
				editLayout.setVisibility(View.VISIBLE);
				Constants.showShortToast(CreatePaperPlaneActivity.this, getString(R.string.paperplan_send_toast));
			}
		}
	}
	
	class FeedBackReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// isFeedBackOk is true when missing. On success the plane is stored and drawn through
			// upFeedBackUI, which waits for the animation to end.
			isBack = true;
			boolean isFB = intent.getBooleanExtra("isFeedBackOk", true);
			if(isFB){
		        ((BaseApplication)getApplication()).playSound(0);
				isUP = true;
				pfe = (PaperFlyEntity) intent.getSerializableExtra("seuorgandroid.intent.key.KEY_PAPER_PLANE_FEEDBACK");
				upFeedBackUI(true);
			}else {
                // On failure, the message carried by the entity is shown as the server text, and
                // the entity is then dropped before the empty result page is shown.
                pfe = (PaperFlyEntity) intent.getSerializableExtra("seuorgandroid.intent.key.KEY_PAPER_PLANE_FEEDBACK");
                serverMsgText.setVisibility(View.VISIBLE);
                serverMsgText.setText(pfe.getMessage());
				feedBackUserMsg.setText("");
				feedBackUserMsg.setVisibility(View.INVISIBLE);
				pfe = null;
				isFeedBack = true;
	            middleText.setText(getResources().getString(R.string.user_paper_plane));
                rightBtn.setBackgroundResource(R.drawable.com_bt_ttb_home);
                rightBtn.setVisibility(View.INVISIBLE);

                leftBtn.setBackgroundResource(R.drawable.com_bt_ttb_back);
                editLayout.setVisibility(View.GONE);

                planeLayout.setVisibility(View.GONE);
                zouniLayout.setVisibility(View.GONE);
                feedBackUserNick.setVisibility(View.INVISIBLE);
                feedBackUserSchool.setVisibility(View.INVISIBLE);
                feedBackUserDis.setVisibility(View.INVISIBLE);
                msgLayout.setVisibility(View.INVISIBLE);
                feedBackLayout.setVisibility(View.VISIBLE);
                acceptCommentShowAble();
			}
		}};
	
	/**
	 * 拦截广播
	 *
	 */
	class InterceptPaperPlaneReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
		}};

	/**
	 * 收取到的纸飞机
	 *
	 */
	class PaperPlaneReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Rereads the unread count from the application on each broadcast instead of trusting
			// any value in the intent.
			int paperPlaneCount = base.getNewPaperFlyCount();
			showPaperPlaneCount(paperPlaneCount);
		}};
	
		/**
		 * The badge is hidden for 0 or less and capped at "99+", so 150 shows "99+" while 42 shows
		 * "42".
		 */
		private void showPaperPlaneCount(final int count){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if(count > 0){
						countText.setVisibility(View.VISIBLE);
				        if(count > 99){
				        	countText.setText("99+");
				        }else {
				        	countText.setText(String.valueOf(count));
						}
					}else {
						countText.setVisibility(View.GONE);
					}
				}
			});
		}

    @Override
    public void DataTransmitResponse(Serializable data, int requestID) {
    }

    @Override
    protected void onHttpRequestSuccess(Object o, String url, String status, String msgCode, String json, String msg) {
        super.onHttpRequestSuccess(o, url, status, msgCode, json, msg);
        if(url.equals(paperPlaneSetUrl)){
            base.dismissProgressDialog();
            if(status != null && status.equals("1")){
                Constants.showShortToast(this, getResources().getString(R.string.paper_plane_receive_notice_success_tip));//操作成功
            }
        }else if(url.equals(userCenterSetInfoUrl)){
            base.dismissProgressDialog();
            try {
                JSONObject object = new JSONObject(json);
                // A missing flagPaperplane defaults to "1", so dialog 2 opens only when the server
                // sends "0". A parse error is printed, and the progress dialog has already been
                // dismissed.
                String isReceive = object.isNull("flagPaperplane") ? "1" : object.getString("flagPaperplane");
                if("0".equals(isReceive)){
                    showDialog(2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(url.equals("/sid/imService/vid/interceptPlane")){
            interceptPaperPlane(status, json);
        }
    }

}
