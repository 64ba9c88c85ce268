/*
 * Tracks each outgoing chat message by the local_id in its JSON body, keeping a send timestamp in
 * a preferences-backed map named message_queue until a state broadcast reports the message as sent
 * or failed. sendMessage records the entry and queues a ChatMessage, whose retry loop asks
 * checkLocalID whether the entry is still pending. A Handler re-runs itself every second while
 * entries remain, failing those older than 30 s, or every entry while the device is offline,
 * through sendAck. sendAck broadcasts the state and drops the entry. The same preferences also
 * hold the connection settings read by start and the sync key that each heartbeat carries.
 */
package org.elderen.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.elderen.push.config.AppUtils;
import org.elderen.push.config.Configurations;
import org.elderen.push.config.L;
import org.elderen.push.config.MapSerializableProvider;
import org.elderen.push.http.IMSyncHttp;
import org.elderen.push.notice.IMessageProcessor;
import org.elderen.push.provider.AckIQProvider;
import org.elderen.push.provider.SyncIQProvider;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.ping.PingManager;
import org.jivesoftware.smackx.ping.packet.Ping;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatManager extends XmppManager {
	private Context mContext; 
	private SharedPreferences mPreferences; 
	/**
	 * Monitor for every read or write of message_queue; each access builds a fresh provider over
	 * the preferences while holding it.
	 */
	private int[] mLock = new int[0];//用于锁同步,可以用其它任意对象来代替
	
	/**
	 * Created without a Looper, so it runs on the thread that constructed this manager; message 0
	 * is the one-second queue check, and the hasMessages(0) tests elsewhere keep at most one
	 * pending.
	 */
	private Handler mHandler = new Handler(){
		
		@Override
        public void handleMessage(Message msg) {
			L.d("send message...");
			
			synchronized(mLock){
				MapSerializableProvider<String, Long> message = new MapSerializableProvider<String, Long>(mContext,mPreferences,"message_queue");
				// 为空直接返回
				if (message.size() == 0) {
					// An empty queue ends the loop without rescheduling; the next sendMessage or
					// constructor call starts it again.
					return;
				}
				
				// 比较当前时间与消息发送时间，判断是否超时（超时则表示消息一直未得到回执）
				// 超时或网络不通时返回发送失败状态给前端
				Iterator<Map.Entry<String, Long>> iter = message.entrySet().iterator();
				// Expired ids are gathered first and acked after the scan, because sendAck removes
				// entries from the queue being iterated.
				List<String> keys = new ArrayList<String>();
				while (iter.hasNext()) { 
				    Map.Entry<String, Long> entry = iter.next();
		           	String key = entry.getKey();
		            Long val = entry.getValue();
		            
		            // Example: an entry stamped at 1000 ms and checked at 32000 ms is 31000 ms
		            // old, which exceeds 30000, so it is failed.
		            if (System.currentTimeMillis() - val > 30000L) {
		            	L.d("message localid = " + key + " is timeout.");
		            	keys.add(key);
		            } else if (!AppUtils.isNetworkConnected(mContext)){
		            	// While offline, every pending entry fails regardless of age.
		            	keys.add(key);
		            }
		        } 
				
			    Iterator<String> iterKeys = keys.iterator();
			    while (iterKeys.hasNext()) { 
			        String key = iterKeys.next();
			    	// State 2 marks a failure; the serverid is left empty.
			    	sendAck(key, "", 2);
			    }

				// 如果队列不为空，则再次延时循环，如果为空则不再循环
				if (message.size() != 0 && !mHandler.hasMessages(0)) {
					// Reschedules only while the queue still reports entries and no tick is
					// already waiting.
					mHandler.sendEmptyMessageDelayed(0,1000L);
				}
			}
        }
	};

	// 发送心跳信息
	private PingManager.PingMaker pingMaker = new PingManager.PingMaker() {
		@Override
		public Ping makePing(String fromID, String toID) {
			HeartBeat ping = new HeartBeat(fromID,toID);
			// The sync key is read when each ping is built, so heartbeats carry the latest stored
			// value.
			ping.setSyncKey(getSyncKey());
			
			return ping;
		}
	};
	
    // 接收消息处理器
    private IMessageProcessor mMessageProcessor = new IMessageProcessor()
    {
    	// 接收到消息
        @Override
        public void processMessage(XmppManager manager, XmppMessage message)
        {
        	// Each received message is rebroadcast to the package returned by
        	// getActionForPackageName, carrying its sender and raw data.
        	L.d("MessageProcessor from " + message.from + " data:" + message.data + " " + manager.getActionForPackageName());

			Intent intent = null;
			// 发送聊天消息
			intent = new Intent("belnevia.intent.action.RECEIVE_MESSAGE");
			intent.putExtra("EXTRA_CHAT_FROM", message.from);
			intent.putExtra("EXTRA_CHAT_DATA", message.data);
			intent.setPackage(manager.getActionForPackageName());
			mContext.sendBroadcast(intent);
        }
    };
    
	public ChatManager(Context context, SharedPreferences pref, Configurations configuration) {
		super(context, pref);
		
		// With a configuration, init only stores settings; without one, it connects from the
		// values already stored.
		init(context,pref,configuration);
	}
	
	private void init(Context context, SharedPreferences pref, Configurations configuration) {
		mContext = context; 
		mPreferences = pref;
		
		// 初始化服务器相关配置
		if (configuration != null) {
			// Only non-empty strings and a non-zero port are written, so missing fields keep their
			// earlier stored values; start later reads them back.
			SharedPreferences.Editor editor = mPreferences.edit();
            if(!TextUtils.isEmpty(configuration.mXmppHost)){
                editor.putString("host", configuration.mXmppHost);
            }
            if(!TextUtils.isEmpty(configuration.mXmppDomain)){
                editor.putString("domain", configuration.mXmppDomain);
            }
            if(configuration.mXmppPort != 0){
                editor.putInt("port", configuration.mXmppPort);
            }
            if(!TextUtils.isEmpty(configuration.mProductCode)){
                editor.putString("name", configuration.mProductCode);
            }
            if(!TextUtils.isEmpty(configuration.mProductSecret)){
                editor.putString("password", configuration.mProductSecret);
            }
            if(!TextUtils.isEmpty(configuration.apiUrl)){
                editor.putString("api_url", configuration.apiUrl);
            }
            if(!TextUtils.isEmpty(configuration.SCC_AT)){
                editor.putString("scc_at", configuration.SCC_AT);
            }
            if(!TextUtils.isEmpty(configuration.resource)){
                editor.putString("resource", configuration.resource);
            }
            editor.commit();
		} else {
			// 初始化连接信息
			initConfig(mPreferences.getString("host", ""), mPreferences.getInt("port", 0),
					mPreferences.getString("domain", ""),
					mPreferences.getString("name", ""),
					mPreferences.getString("password", ""),
					mPreferences.getString("resource", ""));
			
			// 注册接收消息处理器
			setMessageProcessor(mMessageProcessor);
		}	
	
		// 延时发送队列检测消息(定时重发、重发取消)
		if (!mHandler.hasMessages(0)) {
			// Starts the queue check so entries left over from an earlier run are also timed out.
			mHandler.sendEmptyMessageDelayed(0,1000L);
		}
	}
	
	@Override
	public void sendMessage(String to, String body) {
		L.d("chat sendMessage...");
		
		String localid = "";
		try {
			// A body that is not JSON, or has no local_id, leaves localid empty; the message is
			// then still sent but never tracked or acked.
			JSONObject message = new JSONObject(body);
			localid = message.optString("local_id");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// 记录消息发送时间，用于超时检测
		if (!TextUtils.isEmpty(localid)) {
			synchronized(mLock){
				MapSerializableProvider<String, Long> message = new MapSerializableProvider<String, Long>(mContext,mPreferences,"message_queue");
				// Re-sending the same local_id overwrites its timestamp and restarts its 30 s
				// window.
				message.put(localid,System.currentTimeMillis());
			}

			// 延时发送队列检测消息(检测重发、重发取消)
			if (!mHandler.hasMessages(0)) {
				mHandler.sendEmptyMessageDelayed(0,1000L);
			}
		}
		
		// 直接发送消息
		ChatMessage chatMessage = new ChatMessage();
		chatMessage.localID = localid;
		// The destination address goes into the field named from, which ChatMessage passes to
		// sendXmppMessage as the target.
		chatMessage.from = to;
		chatMessage.body = body;
		pushMessage(chatMessage);	
	}

	// 检测此消息是否已被发送成功(是否被服务器签收)了，防止重发此消息
	@Override
	public boolean checkLocalID(String localid) {
		// True means stop retrying: returned for an empty id, or once the id has left the queue
		// through sendAck.
		boolean ret = true;

		if (!TextUtils.isEmpty(localid)) {
			synchronized(mLock){
				MapSerializableProvider<String, Long> message = new MapSerializableProvider<String, Long>(mContext,mPreferences,"message_queue");
				if (message.contain(localid)) {
					ret = false;
				}
			}
		}

		return ret;
	}
	
	@Override
	public void processResult(String localID,String from) {
		// Only the destinations "102" and "103" are acked as sent (state 1) right after delivery;
		// others stay queued until sendAck runs for them or the timeout fails them.
		if ("102".equals(from) 
				|| "103".equals(from)) {
			sendAck(localID,"",1);
		}
	}
	
	// 获取用户名
	@Override
	public String getUsername() {
		return mPreferences.getString("name", "");
	}
	
	// 读取连接配置，并开启IM链接服务
	@Override
	public void start() {
		L.i("start..");
		
		// 读取连接配置
		String host = mPreferences.getString("host", "");
		String domain = mPreferences.getString("domain", "");
		String name = mPreferences.getString("name", "");
		String password = mPreferences.getString("password", "");
		String resource = mPreferences.getString("resource", "");
		// Missing settings fall back to an empty string or port 0.
		int port = mPreferences.getInt("port", 0);
        
        // 构造连接信息
		super.initConfig(host, port, domain, name, password, resource);
		
		// 注册接收消息处理器
		setMessageProcessor(mMessageProcessor);
		
		// 缓存开始标志
		mPreferences.edit().putBoolean("chat", true).commit();
	}
	
	// 清空缓存信息，断开链接
	@Override
	public synchronized void stop() {
		// Only the sync key, the chat flag and the credentials are removed; host, port, domain,
		// resource and the API values survive for the next start.
		L.i("stop..");
		
        // 断开链接
		resetConfig();
		
		// 清空缓存信息
		mPreferences.edit().
			remove("sync_key").
			remove("chat").
			remove("name").
			remove("password").commit();
	}

	@Override
	public String getApiUrl() {
		return mPreferences.getString("api_url", "");
	}
	
	@Override
	public String getSccAt() {
		return mPreferences.getString("scc_at", "");
	}
	
	@Override
	protected void registerProvider(ProviderManager pm) {
		L.i("registerProvider...");
		
        // Both parsers receive this manager so that parsed ack and sync IQs can call back into it.
        pm.addIQProvider("ack", "urn:xmpp:ack", new AckIQProvider(this));
        pm.addIQProvider("sync", "urn:xmpp:sync", new SyncIQProvider(this)); 
	}

	@Override
    protected void registerPing(PingManager pm) {
        pm.setPingMaker(pingMaker);
    }
	
	/**
	 * The sync key methods and stop all lock on this instance, so their preference edits do not
	 * interleave.
	 */
	public synchronized String getSyncKey() {
		return mPreferences.getString("sync_key", "");
	}
	
	public synchronized void saveSyncKey(String syncKey, String ret) {
		// 在发送广播之前保存
		mPreferences.edit().putString("sync_key", syncKey).commit();
		
        // 发送同步消息广播
		Intent intent = new Intent("belnevia.intent.action.RECEIVE_MESSAGE_BY_SYNC_KEY");
		// The broadcast carries the response body passed in as ret, sent only to the target
		// package.
		intent.putExtra("EXTRA_CHAT_MESSAGE_BODY", ret);
		intent.setPackage(getActionForPackageName());
		mContext.sendBroadcast(intent);
		
		// 发送广播之后还需再缓存一次
		mPreferences.edit().putString("sync_key", syncKey).commit();
	}

	// 保存SYNC KEY(仅在尚未保存时)
	@Override
	public synchronized void syncKey(String syncKey) {	
		// Empty keys are ignored and an existing key is never overwritten; for example, with "a"
		// stored, syncKey("b") leaves "a".
		if (!TextUtils.isEmpty(syncKey))
		{
			String oldSyncKey = getSyncKey();
			if (TextUtils.isEmpty(oldSyncKey)){
				mPreferences.edit().putString("sync_key", syncKey).commit();
			}
		}
	}
	
	// 发送同步消息指定
	public void querySyncKey(final String syncKey) {
		L.i("sendSyncKey syncKey = " + syncKey);
		
		// The request is created and executed on the handler's thread rather than on the caller's
		// thread.
		mHandler.post(new Runnable(){
			@Override
			public void run() {
				new IMSyncHttp(ChatManager.this).execute(syncKey);
			}     
		});
		
	}

	// 发送签收广播
	public void sendAck(String localid, String serverid, int state) {
		// State 1 is sent after a successful delivery and state 2 on timeout or when offline; an
		// empty localid does nothing.
		L.i("sendAck localID = " + localid + " state = " + state);
		
		if (!TextUtils.isEmpty(localid))
		{
	        // 发送签收广播
			Intent intent = new Intent("belnevia.intent.action.SEND_MESSAGE_STATE");
			intent.putExtra("EXTRA_CHAT_MESSAGE_LOCAL_ID", localid);
			intent.putExtra("EXTRA_CHAT_MESSAGE_SERVER_ID", serverid);
			intent.putExtra("EXTRA_CHAT_MESSAGE_STATE", state);
			intent.setPackage(getActionForPackageName());
			mContext.sendBroadcast(intent);
			
			// 发送签收广播后，从消息队列里删除相应的ID号
			synchronized(mLock){
				// Removing the id is what makes checkLocalID return true and ends the ChatMessage
				// retry loop.
				MapSerializableProvider<String, Long> message = new MapSerializableProvider<String, Long>(mContext,mPreferences,"message_queue");
				message.remove(localid);
			}
		}
		
	}
}
