/*
 * Menu screen for paper planes: its buttons open the create screen, ask the server to intercept a
 * plane, or open the history. A badge shows the app's new-plane count, read from BaseApplication
 * at creation. It is refreshed whenever REQUEST_PUBLIC_PAPERFLY_RESULT_ACTION arrives while the
 * screen is started. An intercepted plane's JSON becomes a PaperFlyEntity, is stored locally and
 * is opened in ArrivePaperPlaneActivity.
 */
package com.belnevia.njue.activity.friends.paperplane;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnevia.njue.R;
import com.belnevia.njue.activity.entity.PaperFlyEntity;
import com.belnevia.njue.common.activity.UMActivity;
import com.belnevia.njue.common.data.localstorage.DataTransmit;
import com.belnevia.njue.common.data.localstorage.DataWorkTask;
import com.belnevia.njue.common.data.localstorage.LocalDataManager;
import com.belnevia.njue.util.BaseApplication;
import com.belnevia.njue.util.ManyUtils;

import java.io.Serializable;
import java.util.Date;

import org.json.JSONObject;

public class PaperOptionActivity extends UMActivity implements DataTransmit {
	private Button throwBtn;
	private Button interceptBtn;
	private Button historyBtn;
	private Button leftBtn;
	private Button rightBtn;
	private RelativeLayout titleLayout;
	private TextView middleText;
	private TextView countText;

	BaseApplication base;
	/**
	 * One receiver per instance, registered in onStart and unregistered in onStop, so it listens
	 * only while the screen is started.
	 */
	PaperPlaneReceiver ppr = new PaperPlaneReceiver();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903325);
		// base must be set before findView, which reads the new-plane count from it.
		base = (BaseApplication) getApplication();
		findView();
		setListener();
	}

	private void findView() {
		throwBtn = (Button) findViewById(R.id.paper_createfly_btn);
		interceptBtn = (Button) findViewById(R.id.paper_interceptfly_btn);
		historyBtn = (Button) findViewById(R.id.paper_flyhistory_btn);
		leftBtn = (Button) findViewById(R.id.leftBtn);
		rightBtn = (Button) findViewById(R.id.rightBtn);
		titleLayout = (RelativeLayout) findViewById(R.id.title);
		leftBtn.setBackgroundResource(R.drawable.com_bt_ttb_back);
		rightBtn.setBackgroundResource(R.drawable.com_bt_ttb_home);
		titleLayout.setBackgroundResource(R.drawable.user_ttb_bg);
		middleText = (TextView) findViewById(R.id.middleText);
		middleText
				.setText(getResources().getString(2131296985));

		// 未读数目
		countText = (TextView) findViewById(R.id.paper_history_count);
		showPaperPlaneCount(base.getNewPaperFlyCount());
	}

	private void setListener() {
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

		throwBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(PaperOptionActivity.this,
						CreatePaperPlaneActivity.class);
				startActivity(intent);
				overridePendingTransition(2130968589,
						2130968590);
			}
		});
		interceptBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The progress dialog stays up until interceptPlane dismisses it; the response is
				// matched by this same path in onHttpRequestSuccess.
				base.showProgressDialog(PaperOptionActivity.this);
				get("/sid/imService/vid/interceptPlane");
			}
		});
		historyBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/* 消息新数目显示，点击清零 */
				base.RemoveNewPaperFlyCount();

				Intent intent = new Intent();
				intent.setClass(PaperOptionActivity.this,
						PaperPlaneHistoryActivity.class);
				startActivity(intent);
				overridePendingTransition(2130968589,
						2130968590);
			}
		});
	}

	@Override
	protected void onStart() {
		// 注册广播 收到后读取未读消息数目 update ui
		super.onStart();
		registerReceiver(ppr,
				new IntentFilter(
						"seuorgandroid.intent.action.REQUEST_PUBLIC_PAPERFLY_RESULT_ACTION"));
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(ppr);
	}

	// dataTransmit接口
	@Override
	public void DataTransmitResponse(Serializable data, int requestID) {

	}

	/* 接收未读数更新的广播 */
	class PaperPlaneReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			int paperPlaneCount = base.getNewPaperFlyCount();
			showPaperPlaneCount(paperPlaneCount);
		}
	}

	/**
	 * Posted to the UI thread since broadcasts may call it. For example, 150 shows "99+", 5 shows
	 * "5", and 0 or less hides the badge.
	 */
	private void showPaperPlaneCount(final int count) {
		runOnUiThread(new Runnable() {
			@Override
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

	@Override
	protected void onHttpRequestSuccess(Object tag, String cmd, String state,
			String status, String jsonData, String message) {
		super.onHttpRequestSuccess(tag, cmd, state, status, jsonData, message);
		if (cmd.equals("/sid/imService/vid/interceptPlane")) {
			interceptPlane(state, jsonData);
		}
	}

	/** 获取一条 **/
	private void interceptPlane(String state, String jsonData) {
		// Dismissed before the state check, so the dialog also closes when the state is not "1".
		base.dismissProgressDialog();
		if ("1".equals(state)) {
			PaperFlyEntity pfe = new PaperFlyEntity();
			JSONObject jo;
			try {
				jo = new JSONObject(jsonData);
				// isNull is true for a missing key as well as a JSON null, so absent fields become
				// empty strings.
				pfe.setPaperPlaneId(jo.isNull("idPaperPlane") ? ""
						: jo.getString("idPaperPlane"));
				pfe.setCodeUser(jo.isNull("codeUser") ? ""
						: jo.getString("codeUser"));
				pfe.setNameUser(jo.isNull("nameUser") ? ""
						: jo.getString("nameUser"));
				pfe.setIconUser(jo.isNull("iconUser") ? ""
						: jo.getString("iconUser"));
				pfe.setCodeSex(jo.isNull("codeSex") ? ""
						: jo.getString("codeSex"));
				pfe.setMessage(jo.isNull("content") ? ""
						: jo.getString("content"));
				pfe.setNameSchool(jo.isNull("nameSchool") ? ""
						: jo.getString("nameSchool"));
				pfe.setNameDepartment(jo.isNull("nameDepartment") ? ""
						: jo.getString("nameDepartment"));
				pfe.setDistance(jo.isNull("distance") ? ""
						: jo.getString("distance"));
				pfe.setAcceptTime(jo.isNull("timestamp") ? ""
						: jo.getString("timestamp"));

				// Marked "read" so ArrivePaperPlaneActivity does not lower the unread count. The
				// sort time is the current time in milliseconds since the epoch.
				pfe.setFlag(0);
				pfe.setFlyType("2");
				pfe.setReadflag("read");// 拦截到的立即打开，不计入未读
				Date date = new Date();
				pfe.setSortTime(String.valueOf(date.getTime()));
			} catch (Exception e) {
				e.printStackTrace();
				// A parse failure returns before storing or opening anything.
				return;
			}
			LocalDataManager
					.getInstance(PaperOptionActivity.this)
					.getPaperFly()
					.InsertPaperFlyData(pfe, DataWorkTask.INSERT_PAPERFLY);
			Intent intents = new Intent();
			// Passed under the "pfe" key that ArrivePaperPlaneActivity reads. With no SHOW_ANIM
			// extra, the arrival animation plays.
			intents.putExtra("pfe", pfe);
			intents.setClass(PaperOptionActivity.this,
					ArrivePaperPlaneActivity.class);
			startActivity(intents);
			overridePendingTransition(2130968589, 2130968590);
		}
	}

}
