/*
 * A started service that registers one receiver for three push actions for its whole life. On each
 * start it brings up the push connection for the signed-in user and may send one plane. Each plane
 * sent gets a local id that is kept in a set until the push part reports its state, and that
 * report becomes a single success or failure broadcast. Incoming plane-service messages, single or
 * in a sync batch, all go through planeMessage, which splits feedback from new planes. Without a
 * user token nothing connects, and a send is answered with failure.
 */
package com.belnevia.njue.common.chat;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.belnevia.njue.activity.entity.PaperFlyEntity;
import com.belnevia.njue.common.activity.UMActivity;
import com.belnevia.njue.common.data.localstorage.DataWorkTask;
import com.belnevia.njue.common.data.localstorage.LocalDataManager;
import com.belnevia.njue.util.BaseApplication;
import com.belnevia.njue.util.LogUtil;
import com.belnevia.njue.util.ManyUtils;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.elderen.push.ServiceManager;
import org.elderen.push.config.Configurations;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The app's chat service (started by chatReceiver): keeps the push part's chat connection up for the
 * signed-in user (name codeUser, password the login's key) and sends paper planes ("seuorgpaperfly") as
 * chat messages to the plane service. A plane's delivery state becomes seuorgsend_paperfly_broadcast;
 * what the plane service sends back, live or handed over by the sync, becomes ACTION_PAPER_PLANE_FEEDBACK
 * (who caught the user's plane), or, for a plane that comes to the user, an unread plane in local storage.
 */
public class chatService extends Service {
	/** The chat address of the plane service (the push part acknowledges sends to it at once). */
	public static final String PAPER_PLANE = "102";

	/**
	 * Local ids of planes sent and not yet acknowledged. remove succeeds only once per id, so
	 * states for other chat messages and repeated states are ignored.
	 */
	private final Set<String> sending = new HashSet<String>();
	/**
	 * Appended after the time so two sends in the same millisecond still get distinct ids, for
	 * example "plane" + t + "_1" and then "_2".
	 */
	private int sent;

	private final BroadcastReceiver chatReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("belnevia.intent.action.SEND_MESSAGE_STATE".equals(intent.getAction())) {
				if (sending.remove(intent.getStringExtra("EXTRA_CHAT_MESSAGE_LOCAL_ID"))) {
					// Only state 1 counts as delivered; a missing extra defaults to 0 and is
					// reported as failure.
					sendState(intent.getIntExtra("EXTRA_CHAT_MESSAGE_STATE", 0) == 1);
				}
			} else if ("belnevia.intent.action.RECEIVE_MESSAGE_BY_SYNC_KEY".equals(intent.getAction())) {
				try {
					// An exception stops the loop where it is thrown, and planes earlier in the
					// batch have already been handled.
					JSONArray messages = new JSONObject(intent.getStringExtra("EXTRA_CHAT_MESSAGE_BODY")).getJSONArray("messages");
					for (int i = 0; i < messages.length(); i++) {
						JSONObject message = messages.getJSONObject(i);
						if (PAPER_PLANE.equals(message.optString("from"))) {
							planeMessage(message.optString("body"));
						}
					}
				} catch (Exception e) {
					LogUtil.getLogger().e("chatService: not a sync " + e);
				}
			} else if (PAPER_PLANE.equals(intent.getStringExtra("EXTRA_CHAT_FROM"))) {
				planeMessage(intent.getStringExtra("EXTRA_CHAT_DATA"));
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter filter = new IntentFilter("belnevia.intent.action.SEND_MESSAGE_STATE");
		filter.addAction("belnevia.intent.action.RECEIVE_MESSAGE");
		filter.addAction("belnevia.intent.action.RECEIVE_MESSAGE_BY_SYNC_KEY");
		// RECEIVER_NOT_EXPORTED exists from API 33 and keeps broadcasts from other apps from
		// reaching this receiver.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(chatReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(chatReceiver, filter);
		}
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(chatReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		BaseApplication base = (BaseApplication) getApplication();
		// The intent is null when the system restarts the sticky service; then only the connection
		// is brought back up.
		String service = intent == null ? null : intent.getStringExtra("seuorgchat_service");
		LogUtil.getLogger().d("chatService " + service);
		if (!ManyUtils.isNotEmpty(base.getUserToken())) {
			if ("seuorgpaperfly".equals(service)) {
				sendState(false);
			}
			// Not sticky here, so the system does not restart the service while there is no user.
			return START_NOT_STICKY;
		}
		ServiceManager chat = ServiceManager.getInstance(getApplicationContext(),
				new Configurations.Builder(this).setProductType("chat").setProductCode(base.getUserToken())
						.setProductSecret(base.getKEY()).build());
		chat.startService();
		if ("seuorgpaperfly".equals(service)) {
			// A missing extra makes pfe null; the call on it below then throws inside the try and
			// is answered with a failure state.
			PaperFlyEntity pfe = (PaperFlyEntity) intent.getSerializableExtra("paperfly_send_data");
			String localId = "plane" + System.currentTimeMillis() + "_" + (++sent);
			try {
				JSONObject body = new JSONObject();
				body.put("local_id", localId);
				body.put("idPaperPlane", pfe.getPaperPlaneId());
				body.put("content", pfe.getMessage());
				body.put("latitude", pfe.getLatitude());
				body.put("longitude", pfe.getLongitude());
				body.put("flyTime", pfe.getFlyTime());
				body.put("flyType", pfe.getFlyType());
				body.put("sortTime", pfe.getSortTime());
				// Added before sending because the push part can acknowledge at once, before
				// sendMessage returns.
				sending.add(localId);
				chat.sendMessage(PAPER_PLANE, body.toString());
			} catch (Exception e) {
				LogUtil.getLogger().e("chatService: plane not sent " + e);
				sendState(false);
			}
		}
		return START_STICKY;
	}

	private void sendState(boolean ok) {
		Intent intent = new Intent("seuorgsend_paperfly_broadcast");
		// setPackage keeps the broadcast inside this app.
		intent.setPackage(getPackageName());
		intent.putExtra("send_message_data_flag", ok);
		sendBroadcast(intent);
	}

	/** A message of the plane service: who caught the user's plane, or a plane for the user. */
	private void planeMessage(String data) {
		PaperFlyEntity pfe = new PaperFlyEntity();
		JSONObject json;
		try {
			json = new JSONObject(data);
		} catch (Exception e) {
			LogUtil.getLogger().e("chatService: not a plane " + data);
			return;
		}
		pfe.setPaperPlaneId(json.optString("idPaperPlane"));
		pfe.setCodeUser(json.optString("codeUser"));
		pfe.setNameUser(json.optString("nameUser"));
		pfe.setIconUser(json.optString("iconUser"));
		pfe.setCodeSex(json.optString("codeSex"));
		pfe.setMessage(json.optString("content"));
		pfe.setNameSchool(json.optString("nameSchool"));
		pfe.setNameDepartment(json.optString("nameDepartment"));
		pfe.setDistance(json.optString("distance"));
		pfe.setAcceptTime(json.optString("timestamp"));
		pfe.setSortTime(String.valueOf(new Date().getTime()));
		// The key's presence alone decides. A feedback is broadcast and not stored, and
		// isFeedBackOk is true when absent.
		if (json.has("feedback")) {
			Intent intent = new Intent("seuorgandroid.intent.action.ACTION_PAPER_PLANE_FEEDBACK");
			intent.setPackage(getPackageName());
			intent.putExtra("isFeedBackOk", json.optBoolean("isFeedBackOk", true));
			intent.putExtra("seuorgandroid.intent.key.KEY_PAPER_PLANE_FEEDBACK", pfe);
			sendBroadcast(intent);
			return;
		}
		// A plane for the user is stored with flyType "2" and readflag "noread", then counted,
		// flagged in UMActivity and announced by broadcast.
		pfe.setFlyType("2");
		LocalDataManager.getInstance(this).getPaperFly().InsertPaperFlyData(pfe, DataWorkTask.INSERT_PAPERFLY);
		((BaseApplication) getApplication()).AddNewPaperFlyCount();
		UMActivity.PAPERFLY_ARRIED = true;
		Intent intent = new Intent("seuorgandroid.intent.action.REQUEST_PUBLIC_PAPERFLY_RESULT_ACTION");
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}
}
