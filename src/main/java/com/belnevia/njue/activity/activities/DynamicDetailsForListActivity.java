/*
 * Shows one post with its vote items and a pull-to-load list of comments. From this screen the
 * user can comment, reply, copy, vote, favourite, share, report, delete, set or clear the post's
 * top and essence flags, and join or leave its circle. Most actions are posted as messages to
 * mHandler, which builds a request URL, stores it in a field and sends it through the inherited
 * get or post. onHttpRequestSuccess then routes each reply by comparing its URL with those fields.
 * The parsed post lives in dde, which setValue pushes into DynamicDetailsAdapter, and most reply
 * handlers flip a flag on dde and refresh the adapter. Requests that need a signed-in user hand
 * their URL to the login helper instead when nobody is logged in.
 */
package com.belnevia.njue.activity.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solrifen.service.utils.MediaPolicy;
import com.belnevia.njue.R;
import com.belnevia.njue.activity.entity.CommentEntity;
import com.belnevia.njue.activity.group.GroupApplyTextActivity;
import com.belnevia.njue.activity.group.GroupDetailActivity;
import com.belnevia.njue.activity.registerAndlogin.ThirdPartyOnLoginListener;
import com.belnevia.njue.activity.registerAndlogin.ThirdPartyOnShareListener;
import com.belnevia.njue.activity.registerAndlogin.ThirdPartyOnShareSelectedListener;
import com.belnevia.njue.activity.usercenter.UserCollectPostActivity;
import com.belnevia.njue.common.activity.UMActivity;
import com.belnevia.njue.common.data.localstorage.DataTransmit;
import com.belnevia.njue.common.data.localstorage.DataWorkTask;
import com.belnevia.njue.common.data.localstorage.LocalDataManager;
import com.belnevia.njue.common.widget.CommonDialog;
import com.belnevia.njue.common.widget.CustomDialog;
import com.belnevia.njue.common.widget.CustomToast;
import com.belnevia.njue.util.BaseApplication;
import com.belnevia.njue.util.Constants;
import com.belnevia.njue.util.LogUtil;
import com.belnevia.njue.util.ManyUtils;
import com.belnevia.share.ShareManager;
import com.belnevia.share.dialog.ShareDialog;
import com.belnevia.share.listener.OnShareListener;
import com.belnevia.share.thirdparty.ThirdParty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DataTransmit so it can pass itself as the receiver of the local delete task started
 * in deleteData; its DataTransmitResponse only logs the request id.
 */
public class DynamicDetailsForListActivity extends UMActivity implements DataTransmit{

	// Handler 消息
	private static final int ESSENCE_POINT = 30;
	/**
	 * Message kinds for mHandler; each value selects one case in handleMessage. Besides this
	 * activity, the adapter that receives mHandler posts some of them, such as GO_HOME_PAGE, VOTE
	 * and CHECKED_VOTE.
	 */
	private static final int TOP_POINT = 31;
	private static final int DEL_DYNAMIC_ITEM = 32;
	private static final int GETMORECOMMENT = 33;
	private static final int POP_LONG_MENU_DIALOG = 100;
	private static final int POP_COMMENT_MENU_DIALOG = 101;
	private static final int SHOW_COPY_TEXT = 107;
	private static final int GO_HOME_PAGE = 113;
	private static final int EXIT_GROUP = 115;
	private static final int SHOW_JOIN_DIA = 116;
	private static final int OK = 119;
	private static final int GET_DETAILS_CON = 121;
	private static final int GET_DETAILS = 122;
	private static final int SHARE_MESSAGE = 123;
	private static final int COLLECT_DYNAMIC = 124;
	private static final int VOTE = 125;
	private static final int GET_BANDS = 131;
	private static final int NOTIFY_ADAPTER = 132;
	private static final int CHECKED_VOTE = 136;
	private static final int DEL_COMMENT = 144;
	private static final int DISMISS_DIALOG = 147;
	private static final int JOIN_GROUP = 181;

	// startActivityForResult 请求码
	private static final int RESULT_OK7f = 7;
	/**
	 * Request codes for startActivityForResult, matched in onActivityResult. They are separate
	 * from the message kinds above, so JOIN_CIRCLE sharing the value 123 with SHARE_MESSAGE causes
	 * no clash.
	 */
	private static final int LOGIN_TO_ACCUSE = 8;
	private static final int LOGIN_TO_JOIN_CIRCLE = 9;
	private static final int RESULT_OK7c = 45;
	private static final int JOIN_CIRCLE = 123;
	private static final int RESULT_OK7a = 145;
	private static final int RESULT_OK7b = 146;

	/**
	 * Static, so another screen can set it while this one is in the background. onRestart reads
	 * it, reloads the details and clears it.
	 */
	public static boolean isRequestAgain = false;

	private Button accuseBtn;
	private Button collectBtn;
	private Button commendBtn;
	private Button leftBtn;
	private TextView middleText;
	private Button moreBtn;
	private Button rightBtn;
	private Button shareBtn;
	
	PullToRefreshListView listView;
	private ListView contentList;
	private RelativeLayout contentLayout;
	LinearLayout bottomLayout;
	/**
	 * Parsed post currently shown. It is null until the first details reply arrives, and
	 * getDynamicDetails and getPreNextPage replace it whole.
	 */
	private DynamicDetailsEntity dde;
	private boolean isBoundleResult = false;
	/**
	 * Starts as the intent's idPost and is overwritten with dde's id in setValue. After stepping
	 * to a previous or next post, every later request therefore targets the new post.
	 */
	private String idPost = "";//获取的详情页动态id
	private String timestamp;
	private String type = "";//分享要用到的参数,需要时使用
	private String idVoteItem = "";//投票选项id
	private BaseApplication base;
	boolean isSinas = false;
	/**
	 * Share text cache. sendShareMsg fills it only while it is empty, so once built the same text
	 * is reused for later shares from this screen.
	 */
	private String content = "";//配图，语音搜索出来的帖子直接转发无需再传入内容信息，取服务器匹配的信息
	private String postType = "";
	private String isComment = "0";
	/**
	 * Adapter-side index of the comment picked by a long press. It is kept so delComment can
	 * remove that row once the server confirms.
	 */
	private int delCommentIndex = -1;//评论删除
	/**
	 * Milliseconds to wait before closing the pull indicator on the offline, no-more and
	 * failed-reply paths.
	 */
	private long DELAY_TIME = 1000;
	private String renren = "0";//人人
	private String sina = "0";//新浪
	private String tencent = "0";//腾讯
	
	/**
	 * Membership state read by joinGroupDia. "1" is set after leaving and offers joining, "0" is
	 * set after joining and offers leaving, and "3" marks an application waiting for approval.
	 * setValue copies it from dde.
	 */
	private String isJoin = "";
	private String rangeCircle = "";
	
	private SharedPreferences prefs;
	
	/**
	 * Each URL field keeps the exact string of the last request of its kind. onHttpRequestSuccess
	 * finds the handler by string equality against these fields, so a field must be set before its
	 * request goes out and left unchanged while the request is pending.
	 */
	private String detailsUrl = "";//获取动态详情
	private String dynamicCollectUrl = "";//收藏
	private String dynamicVoteUrl = "";//投票
	private String dynamicDetailsEssenceUrl = "";//加精
	private String dynamicDetailsTopUrl = "";//置顶
	private String dynamicDetailsRemoveUrl = "";//删除
	private String getMorePageUrl = "";//加载评论
	private String joinGroupUrl = "";//加入圈子
	private String exitGroupUrl = "";//退出圈子
	private String getPreNextPageUrl = "";//上一页或下一页
	private String action = "";//上一页或下一页需要传的参数
	String accuseIdPost = "";
	/**
	 * Target kind sent with a report: "1" for the post and "2" for a comment. accuseIdPost holds
	 * the matching id.
	 */
	String item = "1";//默认为帖子举报
	private int accuseType = 1;
	private CommonDialog accuseDialog = null;
	private Dialog longClickDialog = null;
	String delCommentUrl = "";
	
	DynamicDetailsAdapter ddAdapter;
	
	/**
	 * isSeeAsc and isSeeCreate drive modeView and the icons and labels of shareBtn and collectBtn.
	 * The two click listeners show how the flags move together.
	 */
	boolean isSeeAsc = true;
	
	boolean isSeeCreate = true;
	
	/**
	 * View mode sent with the details request: "0" by default, "1" after the shareBtn toggle and
	 * "2" after the collectBtn toggle.
	 */
	private String modeView = "0";
	
	/**
	 * Vote items the user has ticked locally, kept across reloads so setValue can mark them again
	 * on a fresh dde. It stays null until the first selection.
	 */
	private List<VoteEntity> mVoteEntityList;
	
	private CommonDialog commonMoreDialog;
	
	ClipboardManager clipBoard;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dynamic_details_list);
		base = (BaseApplication) getApplication();
		
		idPost = getIntent().getStringExtra("idPost");
		isCricle = getIntent().getBooleanExtra("isCricle",false);
		postType = getIntent().getStringExtra("postType");
		LogUtil.getLogger().d("postType="+postType);
		getWindow().setFlags(  
		        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,  
		        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		prefs = PreferenceManager.getDefaultSharedPreferences(DynamicDetailsForListActivity.this);
		
		// Handler messages run only after onCreate returns. This bound-account request and
		// getDetails below are queued before findView, but when they run they still see the views
		// it sets up.
		Message msg2 = new Message();
		msg2.what = GET_BANDS;
		mHandler.sendMessage(msg2);
		
		// Share and login callbacks are registered on the shared ShareManager instance. A finished
		// share shows a short toast; errors and cancels show nothing.
		ThirdPartyOnShareListener shareListener = new ThirdPartyOnShareListener();
		ShareManager.getInstance(this).setOnLoginListener(new ThirdPartyOnLoginListener(this, null, shareListener, true));
		ShareManager.getInstance(this).setOnShareListener(new OnShareListener() {

			@Override
			public void onError(ThirdParty thirdParty, String error) {

			}

			@Override
			public void onComplete(ThirdParty thirdParty, Object object) {
				Toast.makeText(getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancel(ThirdParty thirdParty) {

			}
		});
		
		getDetails();
		findView();
		setListener();
	
	}
	
	/**
	 * Queues GET_DETAILS, which shows the progress dialog and falls through to build and send the
	 * details request. Used for the first load and after each view-mode toggle.
	 */
	private void getDetails() 
	{
		Message msg = new Message();
		msg.what = GET_DETAILS;
		mHandler.sendMessage(msg);
	}

	
	private void findView() 
	{
		leftBtn = (Button) findViewById(R.id.com_titlebar_leftBtn);
		rightBtn = (Button) findViewById(R.id.com_titlebar_rightBtn);
		middleText = (TextView) findViewById(R.id.common_middle_title_id);
		leftBtn.setBackgroundResource(R.drawable.com_bt_ttb_back);
		rightBtn.setVisibility(View.INVISIBLE);
		middleText.setText(getResources().getString(R.string.dynamic_detail_title));
		
		commendBtn = (Button) findViewById(R.id.commendBtn);
		shareBtn = (Button) findViewById(R.id.shareBtn);
		collectBtn = (Button) findViewById(R.id.collectBtn);
		accuseBtn = (Button) findViewById(R.id.accuseBtn);
		moreBtn = (Button) findViewById(R.id.moreBtn);
		
		
		contentLayout = (RelativeLayout) findViewById(R.id.contentLayout);
		bottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
		listView = (PullToRefreshListView) findViewById(R.id.list_like);
		contentList = listView.getRefreshableView();
		contentList.setCacheColorHint(Color.TRANSPARENT);
		// Descendants of each row never take focus, so the list itself receives the long-press
		// events that open the comment menu.
		contentList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		accuseBtn.setVisibility(View.GONE);

	}

	
	
	
	/**
	 * Called from the long-press menu. When the comment's token equals the signed-in user's token,
	 * a confirm dialog posts DEL_COMMENT with the comment id. For anyone else it goes straight to
	 * the report dialog with item "2".
	 */
	private void deleteOrAccuseComment(String commentId, String commentToken) 
	{
		if (commentToken.equals(base.getUserToken())) {
			CustomDialog.Builder myd = new CustomDialog.Builder(this);
			myd.setTitle(getString(R.string.tip));
			myd.setMessage(getString(R.string.common_del_comment_msg));
			myd.setPositiveButton(getResources().getString(R.string.common_delete), new android.content.DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					
					dialog.dismiss();
					
					Message msg=new Message();
					msg.what=DEL_COMMENT;
					
					Bundle bundle = new Bundle();
					bundle.putString("commentId", commentId);
					
					msg.setData(bundle);
					
					mHandler.sendMessage(msg);
					
				}
			});
			
			myd.setNegativeButton(getResources().getString(com.solrifen.service.R.string.cancel), new android.content.DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					
					dialog.dismiss();
				}
			});
			myd.create().show();
		} else {
			accuseIdPost = commentId;
			item = "2";
			showAccuseDialog();
		}
		
	}

	
	
	/**
	 * Wires the title and bottom buttons, the circle join listener passed to the adapter, the
	 * comment long press and the pull-to-load handler. It runs after findView because it uses
	 * those views.
	 */
	private void setListener() 
	{
		leftBtn.setOnClickListener(leftBtnClick);
		commendBtn.setOnClickListener(commendBtnClick);
		shareBtn.setOnClickListener(shareBtnClick);
		collectBtn.setOnClickListener(collectBtnClick);
		accuseBtn.setOnClickListener(accuseBtnClick);
		moreBtn.setOnClickListener(moreBtnClick);
		
		// Handed to the adapter in setValue. Signed-in users get joinGroupDia. Others go to login
		// with LOGIN_TO_JOIN_CIRCLE, and a successful login runs joinGroupDia again.
		joinCircleListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(ManyUtils.isLogin(prefs)){
					joinGroupDia();
				}else{
					Intent intent = new Intent();
					ManyUtils.toLoginActivityForReslut(intent,DynamicDetailsForListActivity.this,DynamicDetailsForListActivity.class,LOGIN_TO_JOIN_CIRCLE);
				}
			 }
		};
		
		contentList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {


			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int index, long arg3) 
			{
				// Positions 0 and 1 are not comments, so comment i sits at position i+2. For a
				// press at position 2, the bundle carries comment 0 and delCommentIndex 1, and
				// createLongClickDialog turns that back into comment 0 with index-1. Returning
				// false leaves the event unconsumed.
				if( index >1)
				{
					Message msg = new Message();
					msg.what = POP_LONG_MENU_DIALOG;
					
					Bundle bundle = new Bundle();
					bundle.putString("commentId", dde.getLce().get(index-2).getIdComments());
					bundle.putString("commentToken", dde.getLce().get(index-2).getCodeUser());
					bundle.putInt("delCommentIndex", index-1);
					msg.setData(bundle);
					
					mHandler.sendMessage(msg);
					
				}
				
				return false;
			}
		});
		
		
		setAddMoreCommentListener();
		
	}
	
	
	/**
	 * Picks an action from isJoin. With "1" it either opens the apply screen (when rangeCircle is
	 * "2") or asks for confirmation through SHOW_JOIN_DIA. With "0" it leaves the circle at once,
	 * with "3" it only shows a pending toast, and any other value does nothing.
	 */
	private void joinGroupDia() 
	{
		if("1".equals(isJoin)){
        	 if("2".equals(rangeCircle)){
        		Intent intent = new Intent(this,GroupApplyTextActivity.class);
        		intent.putExtra("idCircle", dde.getIdCircle());
        		intent.putExtra("flagWhich", "0");
				startActivityForResult(intent, JOIN_CIRCLE);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        	 }else{
        		 Message msg = new Message();
    			msg.what = SHOW_JOIN_DIA;
    			mHandler.sendMessage(msg);
        	 }
         }else if("0".equals(isJoin)){
        	 Message msg = new Message();
				msg.what = EXIT_GROUP;
				mHandler.sendMessage(msg);
         }else if("3".equals(isJoin)){
        	 // An application is already waiting, so no request is sent.
        	 String msg = getResources().getString(R.string.circle_hint_in_double_check);
 			CustomToast.ShowToast(this, msg, Gravity.BOTTOM, 0, 50);
         }
		
	}
	
	
	/**
     * 显示动态详情
     */
	private void setValue() 
	{	
		// Carries local vote choices onto the freshly parsed post. Each item of dde whose id
		// matches any entry in mVoteEntityList is marked selected, so a reload keeps what the user
		// ticked.
		if(this.mVoteEntityList != null && this.dde.getLve() != null && this.dde.getLve().size() > 0){
	    	int size = this.mVoteEntityList.size();
	    	for(int i =0;i<size;++i){
	    		int len = this.dde.getLve().size();
	    		for(int j =0;j<len;++j){
	    			if(this.mVoteEntityList.get(i).getIdVoteItem().equals(this.dde.getLve().get(j).getIdVoteItem())){
	    				this.dde.getLve().get(j).setSelected(true);
	    			}
	    		}
	    	}
		  }
		 
		idPost = dde.getIdPost();
		LogUtil.getLogger().d("idPost="+idPost);
		
		isJoin = dde.getIsJoin();
		moreBtn.setVisibility(View.VISIBLE);
		LogUtil.getLogger().d("-----------dde.getLce().size()===="+dde.getLce().size());
        // The adapter is built once with the handler and join listener and then fed each new dde
        // through replaceData, so messages from rows keep reaching this activity.
        if(ddAdapter == null){
        	ddAdapter = new DynamicDetailsAdapter(this, dde,imageLoader, circularOptions, options, roundOptions, mHandler, joinCircleListener,prefs,isComment);
               contentList.setAdapter(ddAdapter);
        }else{
        	ddAdapter.replaceData(dde);
        	ddAdapter.notifyDataSetChanged();
        }
		bottomLayout.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.VISIBLE);
		// Pulling from the end loads more comments only when there are comments; with none, the
		// pull gesture is turned off.
		if(dde.getLce() != null && dde.getLce().size() >0) 
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		else
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		// Icons and labels follow the two toggle flags, so after a toggle and reload the buttons
		// match the modeView that was just sent.
		if(isSeeAsc){
			shareBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_bt_tab_positive, 0, 0);
			shareBtn.setText(getResources().getString(R.string.see_desc));
		}else{
			shareBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_bt_tab_inverted, 0, 0);
			shareBtn.setText(getResources().getString(R.string.see_asc));
		}
		if(isSeeCreate){
			collectBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_bt_tab_owner, 0, 0);
			collectBtn.setText(getResources().getString(R.string.see_lock));
		}else{
			collectBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.com_bt_tab_others, 0, 0);
			collectBtn.setText(getResources().getString(R.string.see_only));
		}
		// Closes the progress dialog opened by GET_DETAILS, GO_HOME_PAGE and the other requests
		// that end here once the post is on screen.
		base.dismissProgressDialog();
	}
	
	
	/**
	 * Opens ShareDynamicActivity for the post, with mType as the share target. It is called after
	 * a bind screen returns, with 1, 2 or 3 depending on the request code.
	 */
	private void sendShareMsg(int mType) 
	{
		Intent intent = new Intent();
		intent.putExtra("idPost", idPost);
		intent.putExtra("type", mType);
		//配图，语音搜索出来的帖子直接转发无需再传入内容信息，取服务器匹配的信息
		if(content == null || content.length() == 0){
			// First match wins. Title "A" with body "B" gives "#A#B", a title alone gives "#A#",
			// and a body alone is used as is. Otherwise a fixed picture or audio label is used
			// when the post has pictures or audio, and if none apply content stays empty.
			if(dde.getTitlePost().length()>0 && dde.getContentPost().length()>0){
				content = "#"+ dde.getTitlePost()+"#"+dde.getContentPost();
			}else if(dde.getTitlePost().length()>0){
				content = "#"+ dde.getTitlePost()+"#";
			}else if(dde.getContentPost()!=null && dde.getContentPost().length()>0){
				content = dde.getContentPost();
			}else if(dde.getLpe().size()>0){
				content = this.getString(R.string.circle_img);
			}else if(dde.getAudioPost()!=null && dde.getAudioPost().length()>0){
				content = this.getString(R.string.circle_audio);
			}
		}
		
		intent.putExtra("seuorgdynamic_details_content_falg", content);
		// If a ShareDynamicActivity is already in the task, the activities above it are closed and
		// it receives this intent instead of a second copy being stacked.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(DynamicDetailsForListActivity.this, ShareDynamicActivity.class);
		this.startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	
	/**
	 * Installs the pull-from-end handler that pages in more comments. dde.getMoreComments holds
	 * the next page URL, and an empty value means the server has no more.
	 */
	private void setAddMoreCommentListener() 
	{
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {

				// Every path out of onRefresh posts DISMISS_DIALOG, which calls onRefreshComplete.
				// Without it the pull-to-refresh footer would keep spinning. The offline and
				// no-more branches wait DELAY_TIME (1000 ms) so the indicator is visible before it
				// closes.
				if (!ManyUtils.checkNetwork(DynamicDetailsForListActivity.this)) {
					Constants.showLongToast(DynamicDetailsForListActivity.this, getString(R.string.network_toast));
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							
							mHandler.sendEmptyMessageDelayed(DISMISS_DIALOG,DELAY_TIME);
						}
					});
				} else if (dde!=null && dde.getMoreComments() != null && dde.getMoreComments().length() > 0) {

					Message msg = new Message();
					msg.what = GETMORECOMMENT;
					
					mHandler.sendMessage(msg);
				} else {
					// Tells the pull view there is nothing more to load before the indicator
					// closes.
					refreshView.setMore(false);
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							
							mHandler.sendEmptyMessageDelayed(DISMISS_DIALOG,DELAY_TIME);
						}
					});
				}
			}
		});
		
		
	}
	/**
	 * Runs on return to this screen. isRequestAgain triggers a reload without a progress dialog,
	 * and isSinas triggers a new bound-account request.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		if(isRequestAgain){
			// If comments were disabled they are enabled locally and the adapter is told. The
			// reload that follows then replaces isComment with the server's value in
			// getDynamicDetails.
			if(isComment.equals("0")){
				Constants.showCommentToast(DynamicDetailsForListActivity.this, getString(R.string.get_authority));
				isComment = "1";
				ddAdapter.updateCommentState(isComment);
			}
			isRequestAgain = false;
			Message msg = new Message();
			msg.what = GET_DETAILS_CON;
			
			mHandler.sendMessage(msg);
		}
		if(isSinas){
			isSinas = false;
			Message msg2 = new Message();
			msg2.what = GET_BANDS;
			mHandler.sendMessage(msg2);
		}
	}
	/**
	 * Opens the comment editor with the post id, the comment permission and the comment request
	 * path. Signed-out users are sent through the login helper with the editor as the destination.
	 */
	View.OnClickListener commendBtnClick = new View.OnClickListener() 
	{

		@Override
		public void onClick(View v) 
		{
			Intent intent = new Intent();
			intent.putExtra("idPost", idPost);
			intent.putExtra("idName", "idPost");
			intent.putExtra("showLevel", true);
			intent.putExtra("isComment",isComment);
			intent.putExtra("requestUrl","/sid/postService/vid/commentPost");
			if(ManyUtils.isLogin(prefs)){
				intent.setClass(DynamicDetailsForListActivity.this, ActivitiesCommentActivity.class);
				startActivity(intent);
			}else{
				ManyUtils.toLoginActivity(intent, DynamicDetailsForListActivity.this,ActivitiesCommentActivity.class);
			}
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	};

	/**
	 * Switches modeView between "0" and "1". From the start (both flags true, "0"), one tap gives
	 * isSeeAsc false and "1", and a second tap gives both flags true and "0". isSeeCreate is
	 * always reset to true.
	 */
	View.OnClickListener shareBtnClick = new View.OnClickListener() 
	{

		@Override
		public void onClick(View v) 
		{
			if(isSeeAsc){
				isSeeAsc = false;

				isSeeCreate = true;
				modeView = "1";

			}else{
				isSeeCreate = true;
				isSeeAsc = true;
				modeView = "0";

			}
			getDetails();
		}
	};

	/**
	 * Switches modeView between "0" and "2" and clears isSeeAsc as well. From "1", a tap here
	 * gives "2" with both flags false, and a further tap returns to "0" with both true.
	 */
	View.OnClickListener collectBtnClick = new View.OnClickListener() 
	{

		@Override
		public void onClick(View v) 
		{
			if(isSeeCreate){
				isSeeCreate = false;

				isSeeAsc = false;
				modeView = "2";
			}else{
				isSeeAsc = true;
				isSeeCreate = true;
				modeView = "0";
			}
			getDetails();
		}
	};
	
	View.OnClickListener leftBtnClick = new View.OnClickListener() 
	{

		@Override
		public void onClick(View v) 
		{
			finish();
		}
	};
	
	/**
	 * The button is set GONE in findView, but the listener still covers both cases. After login,
	 * LOGIN_TO_ACCUSE reopens the report dialog for the post.
	 */
	View.OnClickListener accuseBtnClick = new View.OnClickListener() 
	{

		@Override
		public void onClick(View v) 
		{

			if(ManyUtils.isLogin(prefs)){
				accuseIdPost = dde.getIdPost();
				item = "1";
				showAccuseDialog();
			}else{
				Intent intent = new Intent();
				ManyUtils.toLoginActivityForReslut(intent,DynamicDetailsForListActivity.this,DynamicDetailsForListActivity.class,LOGIN_TO_ACCUSE);
			}
			
		}
	};
	
	View.OnClickListener moreBtnClick = new View.OnClickListener() 
	{

		@Override
		public void onClick(View v) 
		{
			showMoreDialog();
			
		}
	};
	
	View.OnClickListener joinCircleListener;
	
	/**
	 * Built during construction on the UI thread, so every case can touch views and dde directly.
	 * Cases that reach the network store their URL in a field first, because onHttpRequestSuccess
	 * dispatches by that string.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Posted with an "action" extra. The reply replaces the whole post in getPreNextPage.
			case GO_HOME_PAGE:
				base.showProgressDialog(DynamicDetailsForListActivity.this);
				// The adapter's button names the action ("pre" or "next"); the shown post's time is
				// where the circle's list is stepped from.
				action = msg.getData().getString("action");
				timestamp = dde.getTimestamp();
				getPreNextPageUrl = "/sid/postService/vid/circlePost"
						+ "?action=" + action + "&idCircle="
						+ dde.getIdCircle() + "&postType="
						+ postType + "&timestamp="
						+ timestamp + "&isTop="+dde.getIsTop();
				sendGet(getPreNextPageUrl);
				break;
			// A circle range of "2" on dde shows PUBLIC_DIA, which leads to the apply screen.
			// Anything else shows SINGLE_DIA, whose confirm button sends JOIN_GROUP directly.
			case SHOW_JOIN_DIA:
				if(dde.getRangeCircle().equals("2")){
					showDialog(PUBLIC_DIA);
				}else{
					showDialog(SINGLE_DIA);
				}
				
				
				break;
			// Leave request. The reply goes to exitGroup, which sets isJoin to "1".
			case EXIT_GROUP:
				base.showProgressDialog(DynamicDetailsForListActivity.this);
				exitGroupUrl = "/sid/circleService/vid/postJoinCircle?action=exit&idCircle=" + dde.getIdCircle();
				sendGet(exitGroupUrl);
				break;
			// The progress dialog is shown even on the signed-out path, where the login helper
			// takes the URL and the HTTP callback.
			case JOIN_GROUP:
				base.showProgressDialog(DynamicDetailsForListActivity.this);
				joinGroupUrl = "/sid/circleService/vid/postJoinCircle?action=join&idCircle=" + dde.getIdCircle();
				if (ManyUtils.isLogin(prefs)) {
					sendGet(joinGroupUrl);
				} else {
					ManyUtils.toLoginActivity(null, DynamicDetailsForListActivity.this,DynamicDetailsForListActivity.class,true,joinGroupUrl,getHttpCallback());
				}// 加入圈子
				break;
			// Fetches the three bound-account flags. Signed-out users are skipped, so the flags
			// keep their last values.
			case GET_BANDS:
				if (ManyUtils.isLogin(prefs)) {
					sendGet("/sid/postService/vid/boundList");
				}
				break;
			case NOTIFY_ADAPTER:
				ddAdapter.notifyDataSetChanged();
				break;
			// Uses the server-supplied next page URL as is; getMorePage stores the one after it.
			case GETMORECOMMENT: // 获取更多评论
				getMorePageUrl = dde.getMoreComments();
				sendGet(getMorePageUrl);
				break;
			// Ends the pull-to-refresh animation; every load-more path ends here.
			case DISMISS_DIALOG:
				System.out.println("---------DISMISS_DIALOG---------------");
				listView.onRefreshComplete();
				break;
			case DEL_COMMENT: // 删除评论
				base.showProgressDialog(DynamicDetailsForListActivity.this);
				delCommentUrl = "/sid/postService/vid/delComment?idPostcomment=" + msg.getData().getString("commentId");
				if (ManyUtils.isLogin(prefs)) {
					sendGet(delCommentUrl);
				} else {
					ManyUtils.toLoginActivity(null, DynamicDetailsForListActivity.this,DynamicDetailsForListActivity.class,true,delCommentUrl,getHttpCallback());
				}
				break;
			// No break: GET_DETAILS adds the progress dialog and then runs the GET_DETAILS_CON
			// code, which is posted on its own for silent reloads.
			case GET_DETAILS:
				base.showProgressDialog(DynamicDetailsForListActivity.this);
			case GET_DETAILS_CON:
				String source;
				if (getIntent()
						.getStringExtra("source") == null) {
					source = "";
				} else {
					source = getIntent()
							.getStringExtra("source");
				}
				String idObject;
				if (getIntent()
						.getStringExtra("idObject") == null) {
					idObject = "";
				} else {
					idObject = getIntent()
							.getStringExtra("idObject");
				}

				// Missing source or idObject extras become empty parameters. With idPost "5" and
				// the default view, the result is
				// "/sid/postService/vid/postInfo?idPost=5&source=&idObject=&modeView=0".
				detailsUrl = "/sid/postService/vid/postInfo?idPost=" + idPost
						+ "&source=" + source + "&idObject=" + idObject+"&modeView="+modeView;
				sendGet(detailsUrl);
				break;
			// Sends idPost and the type field as form data. The reply goes to shareDynamic.
			case SHARE_MESSAGE: // 分享
			{
				base.showProgressDialog(DynamicDetailsForListActivity.this);
				AjaxParams shareParams = new AjaxParams();
				shareParams.put("idPost", idPost);
				shareParams.put("type", type);
				if (ManyUtils.isLogin(prefs)) {
					base.showProgressDialog(DynamicDetailsForListActivity.this);
					DynamicDetailsForListActivity.this.post("/sid/postService/vid/share", shareParams);
				} else {
					AjaxParams params = new AjaxParams();
					params.put("idPost", idPost);
					params.put("type", type);
					ManyUtils.toLoginActivity(params, DynamicDetailsForListActivity.this, DynamicDetailsForListActivity.class, true, "/sid/postService/vid/share", getHttpCallback());
				}
			}
			
				break;
			case COLLECT_DYNAMIC:
				// The URL depends on the current favourite flag: "0" sets it and anything else
				// cancels it. dynamicCollect flips the flag only when the server agrees.
				dynamicCollectUrl = ""; // 重置
				if ("0".equals(dde.getIsMyFavorite()))
					dynamicCollectUrl = "/sid/postService/vid/setFavorite?idPost=" + idPost;
				else
					dynamicCollectUrl = "/sid/postService/vid/cancelFavorite?idPost="
							+ idPost;

				if (ManyUtils.isLogin(prefs)) {
					base.showProgressDialog(DynamicDetailsForListActivity.this);
					sendGet(dynamicCollectUrl);
				} else {
					ManyUtils.toLoginActivity(null, DynamicDetailsForListActivity.this,DynamicDetailsForListActivity.class,	true,dynamicCollectUrl,getHttpCallback());
				}
				break;
			// idVoteItem comes with the message. An empty id shows a prompt to pick an option
			// instead of sending anything.
			case VOTE:
				idVoteItem = msg.getData().getString("idVoteItem");
				if (ManyUtils.isNotEmpty(idVoteItem)) {
					dynamicVoteUrl = "/sid/postService/vid/vote?idPost=" + idPost + "&idVoteItem=" + idVoteItem;
					if (ManyUtils.isLogin(prefs)) {
						base.showProgressDialog(DynamicDetailsForListActivity.this);
						sendGet(dynamicVoteUrl);
					} else {
						ManyUtils.toLoginActivity(null, DynamicDetailsForListActivity.this,DynamicDetailsForListActivity.class,true,dynamicVoteUrl,getHttpCallback());
					}
				} else {
					Constants.showShortToast(DynamicDetailsForListActivity.this,getResources().getString(R.string.select_vote_tip));
				}
				break;
			// Vote row tick changes arrive here and update mVoteEntityList without any request.
			case CHECKED_VOTE:
			{
				VoteEntity ve = (VoteEntity) msg.getData().getSerializable("vote_entitiy");
				boolean isSelected = msg.getData().getBoolean("vote_item_isselected");
				DynamicDetailsForListActivity.this.selectVoteEntity(ve,isSelected);
				break;
			}
			// Essence and top both read the current flag from dde: "0" sends the set URL and
			// anything else the cancel URL. The reply handlers flip the flag only on success.
			case ESSENCE_POINT:
				base.showProgressDialog(DynamicDetailsForListActivity.this);
				if (dde.getIsEssence().equals("0")) // +1，0为没加，1为已加
					dynamicDetailsEssenceUrl = "/sid/postService/vid/setEssence?idPost="
							+ idPost;
				else
					dynamicDetailsEssenceUrl = "/sid/postService/vid/cancelEssence?idPost="
							+ idPost;
				sendGet(dynamicDetailsEssenceUrl);
				break;
			case TOP_POINT:
				base.showProgressDialog(DynamicDetailsForListActivity.this);
				if (dde.getIsTop().equals("0")) // +1，0为没加，1为已加
					dynamicDetailsTopUrl = "/sid/postService/vid/setTop?idPost="
							+ idPost;
				else
					dynamicDetailsTopUrl = "/sid/postService/vid/cancelTop?idPost="
							+ idPost;

				sendGet(dynamicDetailsTopUrl);
				break;
			// Sends type=0 when the viewer's circle role on dde is "1", and type=1 in every other
			// case.
			case DEL_DYNAMIC_ITEM:
				base.showProgressDialog(DynamicDetailsForListActivity.this);
				if (dde.getIsCircleCreator().equals("1"))
					dynamicDetailsRemoveUrl = "/sid/postService/vid/deletePost?idPost="
							+ idPost + "&type=0";
				else
					dynamicDetailsRemoveUrl = "/sid/postService/vid/deletePost?idPost="
							+ idPost + "&type=1";

				// 删除动态
				sendGet(dynamicDetailsRemoveUrl);
				break;
			// Both menu kinds show the same dialog. delCommentIndex is saved on the activity so
			// delComment can still use it after the server replies; it is -1 when the bundle lacks
			// it.
			case POP_LONG_MENU_DIALOG:
			case POP_COMMENT_MENU_DIALOG:
				
				delCommentIndex = msg.getData().getInt("delCommentIndex", -1);
				
				String commentId = msg.getData().getString("commentId");
				String commentCreate = msg.getData().getString("commentToken");
				
				createLongClickDialog(commentCreate,dde.getIdPost(), commentId, delCommentIndex).show();
				break;
			case SHOW_COPY_TEXT:
				showDialog(SHOW_COPY_TEXT);
				break;
			// Sends the report built from accuseIdPost, item and accuseType, which are set before
			// sendAccuse is called.
			case OK:{
				AjaxParams accuseParams = new AjaxParams();
				accuseParams.put("id", accuseIdPost);
				accuseParams.put("item", item);
				accuseParams.put("type", String.valueOf(accuseType));
				if(ManyUtils.isLogin(prefs)){
					DynamicDetailsForListActivity.this.post("/sid/accuseService/vid/postAccuse", accuseParams);
				}else{
					ManyUtils.toLoginActivity(accuseParams, DynamicDetailsForListActivity.this, DynamicDetailsForListActivity.class, true,"/sid/accuseService/vid/postAccuse", getHttpCallback());
				}
				
    			break;
			}
			} // switch
		}
	};
	boolean isCricle = false;

	/**
	 * Runs the local store's DELETE_DYNAMIC_DETAILS task after the post is deleted, with this
	 * activity as the receiver of the result.
	 */
	private void deleteData() {
		LogUtil.getLogger().d("------deleteData------");
		LocalDataManager dm = LocalDataManager.getInstance(DynamicDetailsForListActivity.this);
		dm.getSaveData().execData(DataWorkTask.DELETE_DYNAMIC_DETAILS, this);
    }
    
	

	
	/**
	 * Every result is first passed to ShareManager for its login or share flows, then the request
	 * code picks the follow-up. A result other than RESULT_OK does nothing, except that
	 * JOIN_CIRCLE checks only its data.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ShareManager.getInstance(this).onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		
		// After a login started from the report button, the report dialog opens for the post.
		case LOGIN_TO_ACCUSE:
		{
			if (resultCode == RESULT_OK) {
				accuseIdPost = dde.getIdPost();
				item = "1";
				showAccuseDialog();
			}
			break;
		}	
		case LOGIN_TO_JOIN_CIRCLE: // 加入圈子
			if (resultCode == RESULT_OK) {
				joinGroupDia();
			}
			break;
		// Codes 145, 146 and 45 return from bind screens. Each refreshes the bound-account flags
		// and opens the share screen with type 2, 3 and 1 respectively.
		case RESULT_OK7a:
		{
			if (resultCode == RESULT_OK) {
				Message msg2 = new Message();
				msg2.what = GET_BANDS;
				mHandler.sendMessage(msg2);
				sendShareMsg(2);
			}
			break;
		}
		case RESULT_OK7b:
		{
			if (resultCode == RESULT_OK) {
				Message msg2 = new Message();
				msg2.what = GET_BANDS;
				mHandler.sendMessage(msg2);
				sendShareMsg(3);
			}
				
			break;
		}
		case RESULT_OK7c:
		{
			if (resultCode == RESULT_OK) {
				Message msg2 = new Message();
				msg2.what = GET_BANDS;
				mHandler.sendMessage(msg2);
				sendShareMsg(1);
			}
			break;
		}
		// Marks the next bound-list reply to open the share dialog instead of updating the flags;
		// see getBandList.
		case RESULT_OK7f: // 第三方绑定反馈
		{
			if (resultCode == RESULT_OK) {
				isBoundleResult = true;
				mHandler.sendEmptyMessage(GET_BANDS);
			}
			break;
		}
		case JOIN_CIRCLE: // 申请加入圈子
		{
			// data can be null when the apply screen closes without a result. An ApplyOk value of
			// "1" marks the membership as "3", waiting for approval.
			String applyOk = data != null ? data.getStringExtra("ApplyOk") : null;
			if ("1".equals(applyOk)) {
				isJoin = "3";
				dde.setIsJoin("3");
				ddAdapter.notifyDataSetChanged();
			}
			break;
		}
		default:
			break;
		}

	}
	
	/**
	 * Dialog ids for showDialog. 0 is the delete confirmation and SHOW_COPY_TEXT (107) the copy
	 * prompt, so every id here must differ from those two and from each other.
	 */
	final int PUBLIC_DIA = 1;
	final int SINGLE_DIA = 2;
	
	/**
	 * Called the first time each id is shown; the framework keeps the built dialog and reuses it
	 * for later showDialog calls with that id. Values such as dde are read when a button is
	 * pressed, so they stay current.
	 */
	@Override
	public Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// Delete confirmation opened from the more menu. The confirm button posts
		// DEL_DYNAMIC_ITEM.
		case 0:
			CustomDialog.Builder myd2 = new CustomDialog.Builder(this);
			myd2.setTitle(getResources().getString(R.string.com_deleteMessge_title));
			myd2.setMessage(getResources().getString(R.string.com_deleteMessge_content));

			myd2.setPositiveButton(getResources().getString(R.string.common_delete),new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,int whichButton) {
							
							dismissDialog(0);
							
							Message msg = new Message();
							msg.what = DEL_DYNAMIC_ITEM;
							mHandler.sendMessage(msg);

						}
					});

			myd2.setNegativeButton(getResources().getString(com.solrifen.service.R.string.cancel),new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							
							dismissDialog(0);
						}

					});
			dialog = myd2.create();
			break;
		// The confirm button opens the apply screen for the circle, and its result returns under
		// JOIN_CIRCLE.
		case PUBLIC_DIA://公开圈子
			CustomDialog.Builder myd3 = new CustomDialog.Builder(this);
			myd3.setTitle(getResources().getString(R.string.com_deleteMessge_title));
			String message = getResources().getString(R.string.com_deleteMessge_content2);
			myd3.setMessage(message);

			myd3.setPositiveButton(getResources().getString(R.string.ok),new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int whichButton) {
							dismissDialog(PUBLIC_DIA);
							Intent intent = new Intent(DynamicDetailsForListActivity.this,GroupApplyTextActivity.class);
							intent.putExtra("idCircle", dde.getIdCircle());
							startActivityForResult(intent, JOIN_CIRCLE);
							overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
						}
					});

			myd3.setNegativeButton(getResources().getString(com.solrifen.service.R.string.cancel),new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,int whichButton) {
							
							dismissDialog(PUBLIC_DIA);
						}

					});
			dialog = myd3.create();
			break;
		case SINGLE_DIA://私密圈子
			CustomDialog.Builder myd4 = new CustomDialog.Builder(this);
			myd4.setTitle(getResources().getString(R.string.com_deleteMessge_title));
			myd4.setMessage(getResources().getString(R.string.com_deleteMessge_content3));

			myd4.setPositiveButton(getResources().getString(R.string.ok),new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,int whichButton) {
							dismissDialog(SINGLE_DIA);
							mHandler.sendEmptyMessage(JOIN_GROUP);
						}
					});

			myd4.setNegativeButton(getResources().getString(com.solrifen.service.R.string.cancel),new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,int whichButton) {
							
							dismissDialog(SINGLE_DIA);
						}

					});
			dialog = myd4.create();
			break;
		// The text to copy is read from dde when the button is pressed, not when the dialog is
		// built.
		case SHOW_COPY_TEXT: // 长按复制
		{
			CustomDialog.Builder mydl = new CustomDialog.Builder(this);
			mydl.setTitle(getString(R.string.content_copy));
			mydl.setMessage(getString(R.string.dynamic_detail_copy_msg));

			mydl.setPositiveButton(getResources().getString(R.string.ok),new android.content.DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,int whichButton) {

							dismissDialog(id);
							createClipboard();
							// createClipboard runs first because clipBoard is null until it is
							// fetched from the system service.
							clipBoard.setText(dde.getContentPost());
						}

					});

			mydl.setNegativeButton(getResources().getString(com.solrifen.service.R.string.cancel),new android.content.DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,int whichButton) {

									dismissDialog(id);
								}

							});
			dialog = mydl.create();
			break;
		}
			
		}
		return dialog;
	}
	
	/**
	 * Calls stop on the shared MediaPolicy instance when the screen is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		MediaPolicy.getInstance(DynamicDetailsForListActivity.this).stop();
	}
	
	
	/**
	 * Keeps mVoteEntityList in step with the ticks. A select adds the item, first clearing all
	 * others when the vote type is "1" so only one choice remains. An unselect removes the first
	 * entry with the same item id. Exceptions are printed and ignored.
	 */
	private void selectVoteEntity(VoteEntity ve,boolean isSelected){
		try {
			if (isSelected) {
				if (mVoteEntityList == null) {
					mVoteEntityList = new ArrayList<VoteEntity>();
				}
				//先判断是单选还是多选
		    	if(dde.getVoteType().equals("1")){
		    		mVoteEntityList.clear();
		    	}
				mVoteEntityList.add(ve);
				
			} else {
				if(mVoteEntityList != null){
					int size = mVoteEntityList.size();
					for(int i = 0;i<size;++i){
						if(ve.getIdVoteItem().equals(mVoteEntityList.get(i).getIdVoteItem())){
							mVoteEntityList.remove(i);
							// Setting i to size ends the loop after the first removal, so the
							// shrunken list is never indexed past its end.
							i = size;
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Thin wrapper over the inherited get. The reply arrives in onHttpRequestSuccess with this
	 * same url string.
	 */
	private void sendGet(String url) {
		get(url);
	}
	
	/**
	 * Runs the first branch whose URL equals the reply's url. Fixed paths such as boundList, share
	 * and postAccuse are compared as literals, so every request of one of those kinds goes to the
	 * same handler.
	 */
	@Override
	protected void onHttpRequestSuccess(Object obj, String url, String resultFlag, String result, String data, String message) {
		super.onHttpRequestSuccess(obj, url, resultFlag, result, data, message);
		// dynamicCollectUrl is reset to "" before each favourite toggle, so it matches only the
		// most recent setFavorite or cancelFavorite request.
		if (url.equals(dynamicCollectUrl)) {
			dynamicCollect(resultFlag,message);
		} else if (url.equals("/sid/accuseService/vid/postAccuse")) {
			operationAccuse(resultFlag,message);
		} else if (url.equals(delCommentUrl)) {
			delComment(resultFlag,message);
		} else if (url.equals("/sid/postService/vid/boundList")) {
			getBandList(resultFlag,message,data);
		} else if (url.equals(detailsUrl)) {
			getDynamicDetails(resultFlag,message,data);
		} else if (url.equals("/sid/postService/vid/share")) {
			shareDynamic(resultFlag,message);
		} else if (url.equals(dynamicVoteUrl)) {
			dynamicVote(resultFlag,message);
		} else if (url.equals(dynamicDetailsEssenceUrl)) {
			dynamicEssence(resultFlag,message);
		} else if (url.equals(dynamicDetailsTopUrl)) {
			dynamicOperationTop(resultFlag,message);
		} else if (url.equals(dynamicDetailsRemoveUrl)) {
			removeDynamicDetails(resultFlag,message);
		} else if (url.equals(getMorePageUrl)) {
			getMorePage(resultFlag,data);
		} else if (url.equals(joinGroupUrl)) {
			joinGroup(resultFlag,message);
		} else if (url.equals(exitGroupUrl)) {
			exitGroup(resultFlag,message);
		} else if (url.equals(getPreNextPageUrl)) {
			getPreNextPage(resultFlag,message,data);
		}

	}
	/**
	 * Replaces the whole post with the previous or next one. On success setValue closes the
	 * progress dialog, which is why that path returns early; otherwise the dialog is closed here.
	 */
	private void getPreNextPage(String resultFlag, String message, String data) {
		LogUtil.getLogger().d("request back:"+resultFlag);
		if("1".equals(resultFlag)){
			try {
				JSONObject json = new JSONObject(data);
				LogUtil.getLogger().d("json:"+json);
				if(json != null && json.length() > 0){
					dde = DynamicUtil.resolveDynamicDetails(json);
					setValue();
					return;
				}else{
					Constants.showShortToast(this, getString(R.string.no_data));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		base.dismissProgressDialog();
	}

	/**
	 * Appends the next comment page. moreComments becomes "" when the reply has none, which sends
	 * the next pull down the no-more branch. Success closes the indicator at once, while parse
	 * errors and failed replies wait DELAY_TIME.
	 */
	private void getMorePage(String resultFlag, String data) {
		if ("1".equals(resultFlag)) {
			JSONObject json;
			try {
				if(dde != null){
					json = new JSONObject(data);
					dde.setMoreComments(json.isNull("moreComments") ? "" : json.getString("moreComments"));
					List<CommentEntity> moreCommentList = DynamicUtil.resolveMoreCommentList(json, dde.getIdPost(), dde.getLce());				
					ddAdapter.addMoreComment(moreCommentList);
					LogUtil.getLogger().d("ddAdapter.getCount()======"+ddAdapter.getCount());
					ddAdapter.notifyDataSetChanged();
					mHandler.sendEmptyMessageDelayed(DISMISS_DIALOG, 0);
				}
			} catch (JSONException e) {

				e.printStackTrace();
				mHandler.sendEmptyMessageDelayed(DISMISS_DIALOG, DELAY_TIME);
			}
		} else {
			mHandler.sendEmptyMessageDelayed(DISMISS_DIALOG, DELAY_TIME);
		}
	}
	/**
	 * Only a "1" flag changes state. isJoin becomes "1", the circle screen's memberState becomes
	 * "4", and the circle home page is marked for refresh. A "0" flag with a message does nothing.
	 */
	private void exitGroup(String resultFlag, String message) {
		base.dismissProgressDialog();
		if ("0".equals(resultFlag) && message.length() > 0) {

		}else if ("1".equals(resultFlag)) {
			//1为成功退出，隐藏入圈子图标
			Constants.refreshCircleHomePage = true;
			CustomToast.ShowToast(DynamicDetailsForListActivity.this, message, Gravity.BOTTOM, 0,50);
			isJoin = "1";
			GroupDetailActivity.memberState = "4";
			dde.setIsJoin("1");
			ddAdapter.notifyDataSetChanged();
		}
		
	}

	/**
	 * Same pattern as exitGroup for a join: on a "1" flag, isJoin becomes "0" and memberState
	 * becomes "2".
	 */
	private void joinGroup(String resultFlag, String message) {
		base.dismissProgressDialog();
		if ("0".equals(resultFlag) && message.length() > 0) {
			
		}else if ("1".equals(resultFlag)) {
			
			Constants.refreshCircleHomePage = true;
			CustomToast.ShowToast(DynamicDetailsForListActivity.this, message, Gravity.BOTTOM, 0,50);
			isJoin = "0";
			GroupDetailActivity.memberState = "2";
			dde.setIsJoin("0");
			ddAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * On success it clears the local copy, shows the server message and closes the screen. On
	 * failure only the progress dialog closes.
	 */
	private void removeDynamicDetails(String resultFlag, String message) {
		base.dismissProgressDialog();
		if (resultFlag.equals("1")) {
			// 删除数据库的内容
			deleteData();
			Constants.showShortToast(this, message);
			finish();
		}
		
	}

	/**
	 * Flips the top flag between "0" and "1" after the server accepts; showMoreDialog reads it to
	 * label the next action.
	 */
	private void dynamicOperationTop(String resultFlag, String message) {
		base.dismissProgressDialog();
		if (resultFlag.equals("1")) {
			if (dde.getIsTop().equals("0")){
				dde.setIsTop("1");
			}else{
				dde.setIsTop("0");
			}
			Constants.showShortToast(this, message);
		}
		
	}

	/**
	 * Flips the essence flag the same way after a successful reply.
	 */
	private void dynamicEssence(String resultFlag, String message) {
		base.dismissProgressDialog();
		if (resultFlag.equals("1")) {
			if (dde.getIsEssence().equals("0"))// 加点效果1
			{
				dde.setIsEssence("1");
			} else
				dde.setIsEssence("0");
			Constants.showShortToast(this, message);
		}
		
	}

	/**
	 * A successful vote reloads the details silently so the counts come from the server; setValue
	 * then marks the local choices again.
	 */
	private void dynamicVote(String resultFlag, String message) {
		base.dismissProgressDialog();
		try {

			if ("1".equals(resultFlag)) {
				mHandler.sendEmptyMessage(GET_DETAILS_CON);
				Constants.showShortToast(this, message);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	private void shareDynamic(String resultFlag, String message) {
		base.dismissProgressDialog();
		LogUtil.getLogger().d("request back");
		if ("1".equals(resultFlag)) {
			Constants.showLongToast(this, message);
		}
		
	}

	/**
	 * On success the comment permission is taken from the server and the view is refreshed through
	 * setValue, which also closes the progress dialog. On failure, when the message contains the
	 * network-error string, a reload view becomes the list's empty view.
	 */
	private void getDynamicDetails(String resultFlag, String message, String data) {
		if ("1".equals(resultFlag)) {
			try {
				JSONObject json = new JSONObject(data);
				dde = DynamicUtil.resolveDynamicDetails(json);
				isComment = dde.getIsComment();
				setValue();
			} catch (Exception e) {
				e.printStackTrace();
				base.dismissProgressDialog();
			}
		}else{
			base.dismissProgressDialog();
			if(message.indexOf(this.getString(R.string.network_exception))!=-1){
				LayoutInflater inflater = LayoutInflater.from(DynamicDetailsForListActivity.this);
				View view = inflater.inflate(R.layout.include_circle_reload_btn, null);
				TextView tv = (TextView)view.findViewById(R.id.reload_text_btn);
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Message msg2 = new Message();
						msg2.what = GET_BANDS;
						mHandler.sendMessage(msg2);
						Message msg = new Message();
						msg.what = GET_DETAILS;
						mHandler.sendMessage(msg);
						contentLayout.setVisibility(View.INVISIBLE);
					}
				});
				tv.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Message msg2 = new Message();
						msg2.what = GET_BANDS;
						mHandler.sendMessage(msg2);
						Message msg = new Message();
						msg.what = GET_DETAILS;
						mHandler.sendMessage(msg);
						contentLayout.setVisibility(View.INVISIBLE);
					}
				});
				// The empty view is attached only once, so repeated failures do not stack reload
				// views.
				if(contentList.getEmptyView() == null )
				contentList.setEmptyView(view);
				
			   
			   bottomLayout.setVisibility(View.INVISIBLE);
		       contentLayout.setVisibility(View.VISIBLE);
			}
		}
		
	}
	/**
	 * Stores the three bound flags, each "0" when absent. When isBoundleResult is set, the reply
	 * only triggers the share dialog and the flag is cleared.
	 */
	private void getBandList(String resultFlag, String message, String data) {
		if(isBoundleResult){
			isBoundleResult = false;
			showShareDialog();
		}else{
			if ("1".equals(resultFlag)) {
				try {
					JSONObject json = new JSONObject(data);
					renren = json.isNull("renren") ? "0" : json.getString("renren");
					sina = json.isNull("sina") ? "0" : json.getString("sina");
					tencent = json.isNull("tencent") ? "0" : json
							.getString("tencent");
				} catch (JSONException e) {
					e.printStackTrace();
				}
		
			}	
		}
		
	}
	/**
	 * Removes the long-pressed row using the index saved in the menu message case.
	 */
	private void delComment(String resultFlag, String message) {
		base.dismissProgressDialog();
		if ("1".equals(resultFlag)) {
			Constants.showLongToast(this, message);
			ddAdapter.removeComment(delCommentIndex);
			ddAdapter.notifyDataSetChanged();
		}
		
	}
	private void operationAccuse(String resultFlag, String message) {
		base.dismissProgressDialog();
		if ("1".equals(resultFlag)) {
			Constants.showShortToast(this, message);
		}
		
	}
	/**
	 * Flips the favourite flag and moves the shared favourite count. Cancelling lowers
	 * Constants.COLLECT_NO by one and sets UserCollectPostActivity.refresh; adding raises the
	 * count and clears refresh.
	 */
	private void dynamicCollect(String resultFlag, String message) {
		base.dismissProgressDialog();
		if ("1".equals(resultFlag)) {
			if ("1".equals(dde.getIsMyFavorite())) {
				dde.setIsMyFavorite("0");
				Constants.COLLECT_NO--;
				UserCollectPostActivity.refresh = true;
			}else {
				dde.setIsMyFavorite("1");
				Constants.COLLECT_NO++;
				UserCollectPostActivity.refresh = false;
			}
			Constants.showLongToast(this, message);
		}
		LogUtil.getLogger().d("request back");
	}
	
	
	
	/**
     * 长按按钮弹窗
     */
    public Dialog createLongClickDialog(final String commentCreate,final String idPost,final String idComment, final int index){
    	// Builds a new menu on each call and keeps it in longClickDialog so every button can close
    	// it. index is delCommentIndex, so the pressed comment is index-1.
    	prefs = PreferenceManager.getDefaultSharedPreferences(DynamicDetailsForListActivity.this);
    	longClickDialog = new Dialog(DynamicDetailsForListActivity.this,R.style.custom_dialog);
    	
    	View view = LayoutInflater.from(DynamicDetailsForListActivity.this).inflate(R.layout.com_listview_item_long_click_menu_dialog, null);
		Button commentBtn = (Button) view.findViewById(R.id.reply_id);
		commentBtn.setText(getString(R.string.reply));
		commentBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				replyComment(idPost, idComment);
				longClickDialog.dismiss();
			}
		});
		
		Button copyTxtBtn = (Button) view.findViewById(R.id.copy_text_id);
		copyTxtBtn.setText(getString(2131297227));
		copyTxtBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				createClipboard();
				// Copies the pressed comment's text; with index 1 this reads comment 0 of dde.
				clipBoard.setText(dde.getLce().get(index-1).getCommContent());
				
				CustomToast.ShowToast(DynamicDetailsForListActivity.this,getString(R.string.copy_success_tips), Gravity.BOTTOM, 0, 62);
				longClickDialog.dismiss();
			}
		});
		
		Button delAccuseBtn = (Button) view.findViewById(R.id.del_accuse_id);
		
		// The third button deletes when the comment author's token equals the current user's
		// token. Otherwise it reports, and deleteOrAccuseComment applies the same test.
		if (commentCreate.equals(base.getUserToken())) {
			delAccuseBtn.setText(getString(2131297226));
		} else {
			delAccuseBtn.setText(getString(R.string.accuse));
		}
		
		delAccuseBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				deleteOrAccuseComment(idComment, commentCreate);
				longClickDialog.dismiss();
			}

		});
		// In this menu the fourth button is hidden and the cancel button is made visible.
		Button upBaseBtn = (Button) view.findViewById(R.id.up_based_id);
		upBaseBtn.setVisibility(View.GONE);
		
		Button cancelBtn = (Button) view.findViewById(R.id.cancel_id);
		cancelBtn.setVisibility(View.VISIBLE);
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				longClickDialog.dismiss();
			}
		});
		longClickDialog
				.setContentView(view);
		return longClickDialog;
    }
	
	/**
	 * Called by the report dialog buttons after accuseType is set. The request itself is sent in
	 * the OK case.
	 */
	public void sendAccuse(){
		Message msg = new Message();
		msg.what = OK;
		mHandler.sendMessage(msg);
	}

	/**
	 * 回复评论
	 */
	public void replyComment(String idPost,String idComment) {
		// The post id and the comment id are each put under several extra keys, along with the
		// comment permission and the comment request path. Signed-out users go through the login
		// helper first.
		Intent intent = new Intent();
		intent.putExtra("idPost", idPost);
		intent.putExtra("idActivity", idPost);
		intent.putExtra("idComments", idComment);
		intent.putExtra("idActComment", idComment);
		intent.putExtra("requestUrl","/sid/postService/vid/commentPost");
		intent.putExtra("idName", "idPost");
		intent.putExtra("idComment", idComment);
		intent.putExtra("isComment",isComment);
		if(ManyUtils.isLogin(prefs)){
			intent.setClass(this, ActivitiesCommentActivity.class);
			startActivity(intent);
		}else{
			ManyUtils.toLoginActivity(intent, this,ActivitiesCommentActivity.class);
		}
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	/**
	 * Looks up the text clipboard service on each call; callers run it before using clipBoard.
	 */
	public void createClipboard() {
    	LogUtil.getLogger().d("----clipBoard------"+(clipBoard == null));
		clipBoard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);  
		LogUtil.getLogger().d("----clipBoard------"+(clipBoard == null));
    }
	
	
	/**
	 * Builds the more menu from dde each time it opens. button1 toggles top and button2 essence,
	 * and both are hidden unless the circle role is "1" or "2", in which case button3 takes the
	 * top background. button3 toggles favourite, button4 shares, button5 deletes or reports,
	 * button8 cancels, and button6 and button7 stay hidden.
	 */
	private void showMoreDialog() {
		commonMoreDialog = new CommonDialog(DynamicDetailsForListActivity.this,R.style.custom_dialog);
		commonMoreDialog.show();
		
		commonMoreDialog.button6.setVisibility(View.GONE);
		commonMoreDialog.button7.setVisibility(View.GONE);
		commonMoreDialog.button8.setText(getResources().getString(com.solrifen.service.R.string.cancel));
		commonMoreDialog.button8.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				commonMoreDialog.dismiss();
			}
		});
		
		if(!dde.getIsCircleCreator().equals("1") && !dde.getIsCircleCreator().equals("2")){
			commonMoreDialog.button1.setVisibility(View.GONE);
			commonMoreDialog.button2.setVisibility(View.GONE);			
			commonMoreDialog.button3.setBackgroundResource(R.drawable.com_messagebox_bg_up_btn);
		}
		
		if(dde.getIsEssence().equals("1")){
			commonMoreDialog.button2.setText(getString(R.string.cancel_su));
		}else if(dde.getIsEssence().equals("0")){
			commonMoreDialog.button2.setText(getString(R.string.add_su));
		}
		if(dde.getIsTop().equals("1")){
			commonMoreDialog.button1.setText(getString(R.string.cancel_stick_post));
		}else if(dde.getIsTop().equals("0")){
			commonMoreDialog.button1.setText(getString(R.string.stick_post));
		}
		// Delete is offered to the author, found by comparing the post's creator code with the
		// user token, and to roles "1" and "2". The click handler below repeats this test.
		if(dde.getCodeCreator().equals(base.getUserToken())|| dde.getIsCircleCreator().equals("2") || dde.getIsCircleCreator().equals("1")){
			commonMoreDialog.button5.setText(getString(R.string.common_delete));
		}else{
			commonMoreDialog.button5.setText(getString(R.string.accuse));
		}
		commonMoreDialog.button4.setText(getString(R.string.share));
		if(dde.getIsMyFavorite().equals("1")){
			commonMoreDialog.button3.setText(getString(R.string.cancle_like));
		}else{
			commonMoreDialog.button3.setText(getString(R.string.like));
		}
		
		 commonMoreDialog.button4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				commonMoreDialog.dismiss();
				showShareDialog();
			}
		});
		
		 commonMoreDialog.button3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				commonMoreDialog.dismiss();
				Message msg = new Message();
				msg.what = COLLECT_DYNAMIC;
				mHandler.sendMessage(msg);
			}
		});
		 
		 commonMoreDialog.button2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = ESSENCE_POINT;
				mHandler.sendMessage(msg);
				commonMoreDialog.dismiss();
			}
		});
			
		 commonMoreDialog.button1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = TOP_POINT;
				mHandler.sendMessage(msg);
				commonMoreDialog.dismiss();
			}
		});
		
		 commonMoreDialog.button5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(dde.getCodeCreator().equals(base.getUserToken()) || dde.getIsCircleCreator().equals("1") || dde.getIsCircleCreator().equals("2")){
					commonMoreDialog.dismiss();
					//删除动态
					showDialog(0);
				}else{
					// The report targets the activity's idPost, which setValue keeps equal to
					// dde's id.
					accuseIdPost = idPost;
					item = "1";
					commonMoreDialog.dismiss();
					showAccuseDialog();
				}
			}
		});
		
	}
	
	/**
     * 举报弹窗
     */
    private void showAccuseDialog() {
    	// Four reasons map to accuseType 1 to 4, and each one sends the report and closes the
    	// dialog. button5 to button7 are hidden and button8 cancels.
    	accuseDialog = new CommonDialog(DynamicDetailsForListActivity.this,R.style.custom_dialog);
    	accuseDialog.show();
    	
    	accuseDialog.button1.setText(getString(R.string.pornographic));
    	accuseDialog.button1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				accuseType = 1;
				sendAccuse();
				accuseDialog.dismiss();
			}
		});
    	accuseDialog.button2.setText(getString(R.string.reactionary));
    	accuseDialog.button2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				accuseType = 2;
				sendAccuse();
				accuseDialog.dismiss();
			}
		});
    	accuseDialog.button3.setText(getString(R.string.deceit));
    	accuseDialog.button3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				accuseType = 3;
				sendAccuse();
				accuseDialog.dismiss();
			}
		});
    	accuseDialog.button4.setText(getString(R.string.rumors));
    	accuseDialog.button4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				accuseType = 4;
				sendAccuse();
				accuseDialog.dismiss();
			}
		});
    	accuseDialog.button8.setText(getString(com.solrifen.service.R.string.cancel));
    	accuseDialog.button8.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				accuseDialog.dismiss();
			}
		});
    	
    	accuseDialog.button5.setVisibility(View.GONE);
    	accuseDialog.button6.setVisibility(View.GONE);
    	accuseDialog.button7.setVisibility(View.GONE);
	}
    
   
    /**
     * Uses the first picture's large poster URL when the post has pictures and an empty image URL
     * otherwise, and passes the title, body and id with type 1.
     */
    private void showShareDialog() 
	{
		String imageUrl = "";
		if(dde.getLpe()!=null && dde.getLpe().size() >0){
			imageUrl = dde.getLpe().get(0).getPosterMaxURI();
		}
		ShareDialog shareDialog = new ShareDialog(this, R.style.custom_dialog_webview);
		shareDialog.setOwnerActivity(this);
		
		shareDialog.setOnShareSelectedListener(new ThirdPartyOnShareSelectedListener(this, dde.getTitlePost(), dde.getContentPost(), dde.getIdPost(), 1, imageUrl));
		shareDialog.show();
	}

	/**
	 * Result of the local delete task started in deleteData; it is only logged.
	 */
	@Override
	public void DataTransmitResponse(Serializable data, int requestID) 
	{
		Log.d("DynamicDetailActivity", "requestID = "+requestID);
	}
}
