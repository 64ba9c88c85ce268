/*
 * Keeps one XMPP connection for the push service and runs its lifecycle as a chain of queued jobs.
 * connect queues a connect, a register and a login job. addTask hands the first job to the shared
 * Task and queues the rest, and each job calls runTask when it ends so the next one starts, which
 * keeps the jobs one after another. The chat listener is attached just before login, the
 * connection and ping listeners just after, and a failed login starts a ReconnectionThread.
 * Messages passed to pushMessage are queued in mMsgQueue and handled one at a time by a worker
 * thread that exists only while that queue has work.
 */
package org.elderen.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Future;

import org.elderen.push.config.Configurations;
import org.elderen.push.config.DigestUtils;
import org.elderen.push.config.L;
import org.elderen.push.notice.BaseMessageProcessor;
import org.elderen.push.notice.IMessageProcessor;
import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.ChatManager;
import org.jivesoftware.smack.ChatManagerListener;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.AndFilter;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.filter.PacketIDFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Registration;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smackx.ping.PingFailedListener;
import org.jivesoftware.smackx.ping.PingManager;

public class XmppManager {
	private Context context;
	private SharedPreferences preferences;

	private String xmppHost;
	private int xmppPort;
	private String xmppDomain;

	private String username;
	private String password;
	private String resource;
	private Configurations configuration;
	
	
	private XMPPConnection connection;
	
	private ConnectionListener connectionListener;
	private PingFailedListener pingFailedListener;
	private ChatManagerListener chatManagerListener;
	
	private PingManager pingManager;
	
	private Handler handler;
	/**
	 * Jobs waiting behind the one now running; running and futureTask are also changed only while
	 * holding this list's monitor.
	 */
	private List<Runnable> taskList;
	private Task task;
	/**
	 * True from the moment a job is handed to task until that job calls runTask.
	 */
	private boolean running = false;
	private Future<?> futureTask;
	/**
	 * Guarded by the lock on this; replaced rather than restarted, since a Thread can be started
	 * only once.
	 */
	private Thread reconnection;
	
	
	
	private IMessageProcessor messageProcessor;
	/**
	 * Non-null only while a worker is draining mMsgQueue; set and cleared under the mMsgQueue
	 * lock.
	 */
	private MsgProcessThread mThread;
	private LinkedList<IMessage> mMsgQueue = new LinkedList<IMessage>();
	



	/**
	 * Leaves host, port, domain and credentials null, so initConfig must run before connect, and
	 * getConfiguration returns null. Handler() binds to the calling thread's Looper, so this must
	 * run on a thread that has one.
	 */
	public XmppManager(Context context, SharedPreferences preferences) {
		this.context = context;
		this.preferences = preferences;
		connectionListener = new PersistentConnectionListener(this); 
		pingFailedListener = new PersistentPingFailedListener(this); 
		chatManagerListener = new PushManageListenerImp(this);
		handler = new Handler();
		task = Task.getTask();
		taskList = new ArrayList<Runnable>();
	}
	/**
	 * Derives credentials from config: devId "A1" and product code "P" give username "A1_P". With
	 * mEnableMd5 it is lowercased to "a1_p" and the password becomes the MD5 hex of "a1_p"
	 * followed by the product secret; otherwise the secret alone is the password.
	 */
	public XmppManager(Context context, SharedPreferences preferences,
			Configurations config, String devId) {
		this.context = context;
		this.preferences = preferences;
		this.configuration = config;
		xmppHost = config.mXmppHost;
		xmppPort = config.mXmppPort;
		xmppDomain = config.mXmppDomain;
		username = devId + "_" + config.mProductCode;
		if(config.mEnableMd5)
		{
			username = username.toLowerCase();
			password = username + config.mProductSecret;
			password = DigestUtils.md5Hex(password);
		}
		else{
			password = config.mProductSecret;
		}
		resource = config.resource;
		
		L.d("init config.mEnableMd5:" + config.mEnableMd5);
		L.d("init xmppHost = " + xmppHost);
		L.d("init xmppPort = " + xmppPort);
		L.d("init xmppDomain = " + xmppDomain);
		L.d("init username = " + username);
		L.d("init md5 resouce = " + resource);
		
		connectionListener = new PersistentConnectionListener(this); 
		pingFailedListener = new PersistentPingFailedListener(this); 
		chatManagerListener = new PushManageListenerImp(this);
		handler = new Handler();
		task = Task.getTask();
		taskList = new ArrayList<Runnable>();
	}
	
	/**
	 * Overwrites every connection setting; a live connection is not touched, the values apply to
	 * the next ConnectTask or LoginTask.
	 */
	public void initConfig(String xmppHost, int xmppPort, String xmppDomain, String username, String password, String resource)
	{
		this.xmppHost = xmppHost;
		this.xmppPort = xmppPort;
		this.xmppDomain = xmppDomain;
		this.username = username;
		this.password = password;
		this.resource = resource;
	}
	
	/**
	 * Blanks the credentials, so a later login uses empty strings until initConfig or the setters
	 * supply new ones.
	 */
	public void resetConfig() {
		this.username = "";
		this.password = "";
	}
	
	/**
	 * Returns at once; the connect, register and login jobs run later through task, in that order.
	 */
	public void connect() {
		L.d("connect()...");
		submitLoginTask();
	}
	/**
	 * Asynchronous: the teardown is queued behind any pending jobs.
	 */
	public void disconnect() {
		L.d("disconnect()...");
		terminatePersistentConnection();
	}
	public void start() {
	}

	public void stop() {
	}
	/**
	 * Tears down on the caller's thread, bypassing the job queue, so it can overlap a job that is
	 * running.
	 */
	public void disconnectSync() {
		L.d("disconnectSync()...");
		if (isConnected()) {
			L.i("sync terminatePersistentConnection()... run()");
			unregisterPing();
			// The connection listener is removed first so it receives no close event from this
			// disconnect.
			getConnection().removeConnectionListener(getConnectionListener());
			getConnection().disconnect();
			// Clearing the field makes isConnected false and makes the next ConnectTask build a
			// new connection.
			setConnection(null);
			L.i("sync terminatePersistentConnection()... run()...done");
		}
	}
	public void terminatePersistentConnection() {
		L.d("terminatePersistentConnection()...");
		Runnable runnable = new Runnable() {
			final XmppManager xmppManager = XmppManager.this;

			public void run() { 
				if (xmppManager.isConnected()) {
					L.d("terminatePersistentConnection()... run()");
					
					unregisterPing();
					xmppManager.getConnection().removeConnectionListener(getConnectionListener());
					xmppManager.getConnection().disconnect();
					xmppManager.setConnection(null);
					L.d("terminatePersistentConnection()... run()...done");
				}
				// Called whether or not a connection existed, so jobs queued after the teardown
				// still run.
				xmppManager.runTask();
			}
		};
		addTask(runnable);
	}
	
	/**
	 * Drops queued jobs and stops task; the connection itself is left as it is.
	 */
	public void close() {
		stopReconnectionThread();
		synchronized (taskList) {
			taskList.clear();
		}
		if (task != null) {
			task.stop();
		}

	}
	
	public XMPPConnection getConnection() {
		return connection;
	}
	public void setConnection(XMPPConnection connection) {
		this.connection = connection;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getApiUrl() {
		return "";
	}
	public String getSccAt() {
		return "";
	}
	public String getActionForPackageName() {
		return context.getPackageName();
	}
	public void setMessageProcessor(IMessageProcessor aMessageProcessor)
	{
		messageProcessor = aMessageProcessor;
	}
	/**
	 * Falls back to a BaseMessageProcessor created on first use, so the result is never null.
	 */
	public IMessageProcessor getMessageProcessor() {
		if (messageProcessor == null) {
			messageProcessor = new BaseMessageProcessor();
		}
		return messageProcessor;
	}
	public ConnectionListener getConnectionListener() {
		return connectionListener;
	}
	public PingFailedListener getPingListener()
	{
		return pingFailedListener;
	}
	public ChatManagerListener getChatManagerListener() {
		return chatManagerListener;
	}
	public void stopReconnectionThread() {
		L.d("stopReconnectionThread...");
		synchronized (this) {
			if (reconnection != null) {
				reconnection.interrupt();
				reconnection = null;
			}
		}
	}
	/**
	 * Creates a thread if none exists, starts one that is not alive, and leaves a live one alone.
	 * A thread that has already run cannot be started again, so start throws
	 * IllegalThreadStateException and the catch replaces it with a new ReconnectionThread.
	 */
	public void startReconnectionThread() {
		L.d("startReconnectionThread...");
		synchronized (this) {
			if (reconnection == null) {
				reconnection = new ReconnectionThread(this);
				reconnection.start();
			} else if (!reconnection.isAlive()) {
				try 
				{
					reconnection.start();
				}
				catch(IllegalThreadStateException e)
				{
					L.e("Reconnection is running!");
					reconnection.interrupt();
					reconnection = new ReconnectionThread(this);
					reconnection.start();
				}
			} else {
				L.d("startReconnectionThread is alive!");
			}
		}
	}



	/**
	 * Wraps key and value as a ChatMessage's from and body and hands it to the local message
	 * queue.
	 */
	public void sendMessage(String key, String value) {
		ChatMessage msg = new ChatMessage();
		msg.from = key;
		msg.body = value;
		pushMessage(msg);
	}
	
	public void syncKey(String aSyncKey) {
	}
	
	public boolean sendXmppMessage(String to, Message message) {
		L.d("sendXmppMessage user = " + to + " xmppDomain = " + xmppDomain);
		boolean ok = false;
		if (isAuthenticated()) {
			try {
				ChatManager chatManager = getConnection().getChatManager();
				Chat chat = chatManager.createChat(to + xmppDomain, null);
				chat.sendMessage(message);
				L.d("sendXmppMessage...done");
				ok = true;
			} catch (Exception e) {
				L.e(e);
			}
		}
		return ok;
	}
	
	public void pushMessage(IMessage msg) {
		synchronized (mMsgQueue) {
			enqueueLocked(msg);
		}
	}
	/**
	 * Caller must hold the mMsgQueue lock: checking and starting mThread must be atomic with the
	 * worker's own empty-check, or a message could be left with no worker.
	 */
	private void enqueueLocked(IMessage msg) {
		L.d("enqueueLocked..." + msg);
		mMsgQueue.add(msg);
		if(mThread == null)
		{
			mThread = new MsgProcessThread();
			mThread.start();
		}
	}	
	
	public boolean checkLocalID(String localID) {
		return true;
	}
	public void processResult(String localID, String from) {
	}
	
	public Context getContext() {
		return context;
	}
	
	/**
	 * Called by each job as its last step: clears running, then hands the oldest queued job, if
	 * any, to task. task.decrease runs once for the finished job and once more if submit returned
	 * null for the next one, balancing addTask's increase.
	 */
	public void runTask() {
		L.d("runTask()...");
		synchronized (taskList) { 
			running = false;
			futureTask = null;
			if (!taskList.isEmpty()) {
				Runnable runnable = taskList.get(0);
				taskList.remove(0);
				running = true;
				futureTask = task.submit(runnable);
				if (futureTask == null) {
					task.decrease();
				}
			}
		}
		task.decrease();
		L.d("runTask()...done");
	}

	private String getPushName() {
		return null;
	}

	private String getPushPassword() {
		return null;
	}
	
	public boolean isConnected() {
		return connection != null && connection.isConnected();
	}
	/**
	 * Anonymous sessions do not count, so sendXmppMessage refuses them and LoginTask tries to log
	 * in again.
	 */
	public boolean isAuthenticated() {
		return connection != null && connection.isConnected()
				&& connection.isAuthenticated() && !connection.isAnonymous();
	}
	/**
	 * Always true, so RegisterTask only logs and moves on.
	 */
	public boolean isRegistered() {
		return true;
	}
	private void submitConnectTask() {
		L.d("submitConnectTask()...");
		addTask(new ConnectTask());
	}
	
	/**
	 * Connect is queued before register, and submitLoginTask queues login after both, giving the
	 * order connect, register, login.
	 */
	private void submitRegisterTask() {
		L.d("submitRegisterTask()...");
		submitConnectTask();
		addTask(new RegisterTask());
	}

	private void submitLoginTask() {
		L.d("submitLoginTask()...");
		submitRegisterTask();
		addTask(new LoginTask());
	}

	/**
	 * Counts the job in task first; then, if nothing is queued or running, submits it directly,
	 * otherwise appends it so a later runTask starts it. If submit returns null the count is taken
	 * back.
	 */
	private void addTask(Runnable runnable) {
		L.d("addTask(runnable)...");
		task.increase();
		synchronized (taskList) {
			if (taskList.isEmpty() && !running) {
				running = true;
				futureTask = task.submit(runnable);
				if (futureTask == null) {
					task.decrease();
				}
			} else {
				taskList.add(runnable);
			}
		}
		L.d("addTask(runnable)... done");
	}
	/**
	 * Builds a new connection only when not connected. The connection is stored before connect, so
	 * a failed attempt still leaves an unconnected connection in place for LoginTask.
	 */
	private class ConnectTask implements Runnable {

		final XmppManager xmppManager;

		private ConnectTask() {
			xmppManager = XmppManager.this;
		}

		public void run() {
			L.d("ConnectTask.run()...");
			// 3 * 60 = 180 becomes the default ping interval and 30000 ms the packet reply
			// timeout; both are global Smack settings, not per connection.
			PingManager.setDefaultPingInterval(3 * 60);
			SmackConfiguration.setPacketReplyTimeout(30000);
			if (!xmppManager.isConnected()) {
				L.d("xmppHost=" + xmppHost);
				L.d("xmppPort=" + xmppPort);
				ConnectionConfiguration connConfig = new ConnectionConfiguration(
						xmppHost, xmppPort);
				connConfig.setReconnectionAllowed(true);
				// SecurityMode.enabled lets TLS be used when the server offers it, without
				// requiring it.
				connConfig.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);
				connConfig.setSASLAuthenticationEnabled(true);
				
				XMPPConnection connection = new XMPPConnection(connConfig);
				xmppManager.setConnection(connection);

				try {
					connection.connect();
					L.i("XMPP connected successfully");
					// Providers are added only after a successful connect; registerProvider is an
					// empty hook for subclasses to add their own.
					ProviderManager.getInstance().addIQProvider("notification",
							"elderen:iq:notification",
							new NotificationIQProvider());
					registerProvider(ProviderManager.getInstance());
				} catch (XMPPException e) {
					L.e(e, "XMPP connection failed");
				}

			} else {
				L.i("XMPP connected already");
			}
			// Runs on success and failure alike so the queued register and login jobs still start.
			xmppManager.runTask();
		}
	}
	/**
	 * While isRegistered returns true only the else branch runs. In the other branch the chain
	 * waits for the server: runTask is called from the reply listener, matched by the
	 * registration's packet ID and IQ type, not from run.
	 */
	private class RegisterTask implements Runnable {

		final XmppManager xmppManager;

		private RegisterTask() {
			xmppManager = XmppManager.this;
		}

		public void run() {
			L.i("RegisterTask.run()...");
			if (!xmppManager.isRegistered()) {
				final String newUsername = getPushName();
				final String newPassword = getPushPassword();
				L.d("newUsername=" + newUsername);

				Registration registration = new Registration();

				PacketFilter packetFilter = new AndFilter(new PacketIDFilter(
						registration.getPacketID()), new PacketTypeFilter(
						IQ.class));

				PacketListener packetListener = new PacketListener() {

					public void processPacket(Packet packet) {
						Log.d("RegisterTask.PacketListener",
								"processPacket().....");
						Log.d("RegisterTask.PacketListener", "packet="
								+ packet.toXML());

						if (packet instanceof IQ) {
							IQ response = (IQ) packet;
							if (response.getType() == IQ.Type.ERROR) {
								// A 409 error is not logged; an error of any kind leaves the
								// credentials unchanged.
								if (!response.getError().toString()
										.contains("409")) {
									L
											.e("Unknown error while registering XMPP account! "
													+ response.getError()
															.getCondition());
								}
							} else if (response.getType() == IQ.Type.RESULT) {
								// Only a RESULT reply adopts the new credentials for the LoginTask
								// that follows.
								xmppManager.setUsername(newUsername);
								xmppManager.setPassword(newPassword);
								L.i("Account registered successfully");
							}
						}						
						xmppManager.runTask();
					}
				};

				connection.addPacketListener(packetListener, packetFilter);

				registration.setType(IQ.Type.SET);
				registration.setAttributes(new java.util.HashMap<String, String>());
				registration.getAttributes().put("username", newUsername);
				registration.getAttributes().put("password", newPassword);
				connection.sendPacket(registration);
				
			} else {
				L.i("Account registered already");
				xmppManager.runTask();
			} 
		}		
	}
	/**
	 * On success the connection and ping listeners are attached and any reconnection thread is
	 * stopped; any exception starts the reconnection thread instead. runTask is called in every
	 * case.
	 */
	private class LoginTask implements Runnable {

		final XmppManager xmppManager;

		private LoginTask() {
			xmppManager = XmppManager.this;
		}

		public void run() {
			L.i("LoginTask.run()...");

			if (!xmppManager.isAuthenticated()) {
				L.i("username=" + username);

				try {
					// The chat listener is in place before login: the server hands on messages as soon as
					// the login's presence arrives.
					ChatManager chatManager = xmppManager.getConnection().getChatManager();					
					// Added only when the chat manager has none, so repeated logins on the same
					// connection do not register it twice.
					if (null==chatManager.getChatListeners() || 0==chatManager.getChatListeners().size()) {
						chatManager.addChatListener(getChatManagerListener());
					}
					// Reads the getters, so credentials changed by initConfig, the setters or
					// RegisterTask are the ones used.
					xmppManager.getConnection().login(
							xmppManager.getUsername(),
							xmppManager.getPassword(),
							resource);
					L.d("Loggedn in successfully");
					if (xmppManager.getConnectionListener() != null) {
						xmppManager.getConnection().addConnectionListener(
								xmppManager.getConnectionListener());
					}

					registerPing();
					stopReconnectionThread();
				} catch (XMPPException e) {
					L.e("LoginTask.run()... xmpp error");
					L.e(e, "Failed to login to xmpp server.");
					xmppManager.startReconnectionThread();
				} catch (Exception e) {
					L.e("LoginTask.run()... other error");
					L.e(e, "Failed to login to xmpp server.");
					xmppManager.startReconnectionThread();
				}
			} else {
				L.i("Logged in already");
			}
			
			xmppManager.runTask();
		}
	}
	public Configurations getConfiguration()
	{
		return configuration;
	}
	
	protected void registerProvider(ProviderManager providerManager) {
	}
	/**
	 * Needs a live connection; the PingManager is kept so unregisterPing can detach the listener
	 * later. registerPing(PingManager) is an empty hook for subclasses.
	 */
	private void registerPing() {
		pingManager = PingManager.getInstanceFor(getConnection());
		pingManager.registerPingFailedListener(getPingListener());
		registerPing(pingManager);
	}
	protected void registerPing(final PingManager pingManager) {
	}
	
	/**
	 * pingManager stays null until the first successful login; before that nothing is removed.
	 */
	private void unregisterPing() {
		if (pingManager != null) {
			pingManager.unregisterPingFailedListener(getPingListener());
		}
	}
	/**
	 * Each message is removed under the lock but processed outside it, so pushMessage is not
	 * blocked during doProcess. The empty-check and clearing of mThread happen under the same lock
	 * as enqueueLocked's check, so a message added after the worker exits starts a new worker.
	 */
	private final class MsgProcessThread extends Thread {
		public void run()
		{
			while(!this.isInterrupted())
			{
				IMessage msg = null;
				synchronized(mMsgQueue) {
					// The queue is non-empty here: the worker starts only after an add and exits
					// as soon as the queue empties.
					msg = mMsgQueue.removeFirst();
				}
				msg.doProcess(XmppManager.this);
				synchronized(mMsgQueue) {
					if(mMsgQueue.size() == 0)
					{
						mThread = null;
						break;
					}
				}

			}
		}
	}
}
