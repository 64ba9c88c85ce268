/*
 * Tests PushService the way a client drives it, through ServiceManager. ServiceManager only queues
 * start Intents, and runCommands hands each one to a single PushService instance that Robolectric
 * builds. Assertions read the StandInServer's XMPP and store state, the "xmpp_config" shared
 * preferences and the broadcasts that the receiver from setUp collects. Work that finishes after a
 * command returns is awaited with waitFor, which idles the main looper between checks. tearDown
 * stops every manager a test created, so each test uses its own user names on the shared server.
 */
package org.elderen.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import com.belnevia.standin.StandInServer;
import com.belnevia.standin.Store;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.conn.scheme.Scheme;
import org.elderen.push.config.Configurations;
import org.elderen.push.config.MapSerializableProvider;
import org.elderen.push.http.HttpClientConf;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The push service's jobs, driven through ServiceManager as a caller does, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {
	/**
	 * The three actions the setUp receiver listens for: an incoming message, messages fetched by
	 * sync key, and the state of a sent message.
	 */
	private static final String RECEIVE = "belnevia.intent.action.RECEIVE_MESSAGE";
	private static final String SYNCED = "belnevia.intent.action.RECEIVE_MESSAGE_BY_SYNC_KEY";
	private static final String STATE = "belnevia.intent.action.SEND_MESSAGE_STATE";

	private StandInServer server;
	private Application app;
	private PushService service;
	/**
	 * Raised before each command, so every onStartCommand gets a fresh id, as the system gives.
	 */
	private int startId;
	/**
	 * A copy-on-write list lets waitForBroadcast iterate it while the receiver keeps adding.
	 */
	private final List<Intent> broadcasts = new CopyOnWriteArrayList<Intent>();
	/**
	 * Kept parallel with types: index i of types holds the product type that started.get(i) was
	 * built with, and tearDown depends on manager() adding to both.
	 */
	private final List<ServiceManager> started = new ArrayList<ServiceManager>();
	private final List<String> types = new ArrayList<String>();

	@Before
	public void setUp() {
		server = StandInServer.shared();
		app = RuntimeEnvironment.getApplication();
		IntentFilter filter = new IntentFilter(RECEIVE);
		filter.addAction(SYNCED);
		filter.addAction(STATE);
		// RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from inside the app, which
		// covers both the service's broadcasts and the test's own sendBroadcast.
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				broadcasts.add(intent);
			}
		}, filter, Context.RECEIVER_NOT_EXPORTED);
	}

	@After
	public void tearDown() {
		for (int i = 0; i < started.size(); i++) {
			// Each manager is stopped for the product type it was built with, and runCommands then
			// delivers those stop commands to the service.
			started.get(i).stopService(types.get(i));
		}
		runCommands();
	}

	/** A chat user the stand-in knows, and the ServiceManager a caller makes for it. */
	private ServiceManager chat(String user) {
		// The account password equals the product secret the configuration carries, so the login
		// succeeds; "u-login" logs in with "u-login-secret".
		server.store.addAccount(user, user + " name", user + "-secret");
		return manager(new Configurations.Builder(app).setProductType("chat").setProductCode(user).setProductSecret(user + "-secret").build());
	}

	private ServiceManager manager(Configurations configuration) {
		ServiceManager manager = ServiceManager.getInstance(app, configuration);
		// Recorded so tearDown stops it.
		started.add(manager);
		types.add(configuration.productType);
		return manager;
	}

	private ServiceManager login(String user) {
		ServiceManager manager = chat(user);
		// startService only queues an Intent; runCommands has the service run it, and waitFor
		// polls until the server reports the user online.
		manager.startService();
		runCommands();
		waitFor(() -> server.xmpp.isOnline(user));
		return manager;
	}

	/** Runs the service on the commands ServiceManager sent, as the system does. */
	private void runCommands() {
		// Drains the started-service queue in order until getNextStartedService returns null.
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;) {
			if (service == null) {
				// The first Intent builds, creates and starts the service; later Intents go to
				// that same instance, so one service sees every command.
				service = Robolectric.buildService(PushService.class, intent).create().startCommand(0, ++startId).get();
			} else {
				service.onStartCommand(intent, 0, ++startId);
			}
		}
		// Runs main-looper work posted by the commands, such as broadcasts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void waitFor(Callable<Boolean> condition) {
		// Polls for up to 40 s: check the condition, idle the main looper so posted work and
		// broadcasts run, then sleep 20 ms.
		long deadline = System.nanoTime() + Duration.ofSeconds(40).toNanos();
		try {
			while (!condition.call()) {
				if (System.nanoTime() > deadline) {
					// fail throws an AssertionError, which is not an Exception, so it passes the
					// catch below; exceptions from the condition or the sleep are wrapped as
					// AssertionError.
					fail("timed out");
				}
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private Intent waitForBroadcast(String action) {
		List<Intent> found = new ArrayList<Intent>();
		// The lambda cannot assign a local, so the match goes into found; the earliest broadcast
		// with the action wins.
		waitFor(() -> {
			for (Intent intent : broadcasts) {
				if (action.equals(intent.getAction())) {
					found.add(intent);
					return true;
				}
			}
			return false;
		});
		return found.get(0);
	}

	@Test
	public void startLogsTheChatUserIn() {
		login("u-login");
		SharedPreferences prefs = app.getSharedPreferences("xmpp_config", Context.MODE_PRIVATE);
		// Login stores the session: the chat flag, the user name and the server's XMPP port.
		assertTrue(prefs.getBoolean("chat", false));
		assertEquals("u-login", prefs.getString("name", null));
		assertEquals(StandInServer.XMPP_PORT, prefs.getInt("port", 0));
	}

	@Test
	public void sentMessageGetsStateOneAfterTheServerAck() {
		ServiceManager manager = login("u-send");
		server.store.addAccount("u-peer", "peer", "x");
		manager.sendMessage("u-peer", "{\"local_id\":\"L1\",\"text\":\"hi\"}");
		runCommands();
		Intent state = waitForBroadcast(STATE);
		assertEquals("L1", state.getStringExtra("EXTRA_CHAT_MESSAGE_LOCAL_ID"));
		// State 1 means the server acknowledged the message; the ack also carries the server id of
		// the stored message, checked below.
		assertEquals(1, state.getIntExtra("EXTRA_CHAT_MESSAGE_STATE", 0));
		Store.ImMessage stored = server.store.imMessages.get(server.store.imMessages.size() - 1);
		assertEquals("u-peer", stored.to);
		assertEquals(stored.serverId, state.getStringExtra("EXTRA_CHAT_MESSAGE_SERVER_ID"));
	}

	@Test
	public void unacknowledgedMessageGetsStateTwoAfterThirtySeconds() {
		ServiceManager manager = login("u-timeout");
		// the stand-in stores nothing for an unknown user, so no ack comes
		manager.sendMessage("u-nobody", "{\"local_id\":\"L2\"}");
		runCommands();
		// Two seconds of looper time pass with no state broadcast, since no ack arrives.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(broadcasts.isEmpty());
		// the timeout reads the wall clock: the send time is put 31 s back instead of waiting
		SharedPreferences prefs = app.getSharedPreferences("xmpp_config", Context.MODE_PRIVATE);
		// Backdates the queue entry keyed by local id L2 to 31 s ago, past the thirty-second
		// limit, so the service treats it as unacknowledged.
		new MapSerializableProvider<String, Long>(app, prefs, "message_queue").put("L2", System.currentTimeMillis() - 31000L);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent state = waitForBroadcast(STATE);
		assertEquals("L2", state.getStringExtra("EXTRA_CHAT_MESSAGE_LOCAL_ID"));
		// State 2 marks the timeout, and the entry is removed from the queue.
		assertEquals(2, state.getIntExtra("EXTRA_CHAT_MESSAGE_STATE", 0));
		assertFalse(new MapSerializableProvider<String, Long>(app, prefs, "message_queue").contain("L2"));
	}

	@Test
	public void incomingMessageIsBroadcastAsReceiveMessage() {
		login("u-recv");
		String body = "{\"typeMsg\":0,\"text\":\"hello\"}";
		server.xmpp.deliver("u-friend", "u-recv", body);
		Intent received = waitForBroadcast(RECEIVE);
		assertEquals("u-friend", received.getStringExtra("EXTRA_CHAT_FROM"));
		// The body is broadcast unchanged, along with the sender.
		assertEquals(body, received.getStringExtra("EXTRA_CHAT_DATA"));
	}

	@Test
	public void notificationMessageShowsInTheStatusBar() {
		// A fixed ANDROID_ID makes the push login name predictable: the device id, an underscore,
		// then the key.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "d0123");
		// the app's launcher activity, which the notification opens
		ComponentName launcher = new ComponentName(app, "com.belnevia.njue.Launcher");
		IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		// An activity answering MAIN with the LAUNCHER category gives the notification an activity
		// to open.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);
		// a push product connection logs in as {device id}_{ELDEREN_API_KEY} with ELDEREN_API_SECRET
		server.store.addAccount("d0123_njuepush", "device", "njuepush-secret");
		manager(new Configurations.Builder(app).setProductType("notice").build()).startService();
		runCommands();
		waitFor(() -> server.xmpp.isOnline("d0123_njuepush"));

		server.xmpp.deliver("u-admin", "d0123_njuepush",
				"{\"typeMsg\":1,\"title\":\"Scores\",\"content\":\"Your scores are out\",\"param\":{\"type\":3,\"url\":\"http://s/1\",\"idCircle\":\"\"}}");
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(() -> shadowOf(nm).size() == 1);
		Notification notification = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("Scores", shadowOf(notification).getContentTitle());
		assertEquals("Your scores are out", shadowOf(notification).getContentText());
		Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(3, opens.getIntExtra("type", 0));
		assertEquals("http://s/1", opens.getStringExtra("url"));
	}

	@Test
	public void secondNotificationKeepsTheFirstInTheStatusBar() {
		ComponentName launcher = new ComponentName(app, "com.belnevia.njue.Launcher");
		IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
		main.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, main);
		// as the notice processor does for each pushed message
		Notifier notifier = new Notifier(app, new Configurations.Builder(app).setProductType("notice").build());
		// Two notifications with different titles; a count of 2 afterwards shows the second did
		// not replace the first.
		for (String title : new String[] { "Scores", "Planes" }) {
			XmppMessage message = new XmppMessage();
			message.title = title;
			message.content = title + " are out";
			notifier.notify(message);
		}
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(2, shadowOf(nm).size());
		// The notification uses the platform chat icon.
		assertEquals(android.R.drawable.stat_notify_chat, shadowOf(nm).getAllNotifications().get(0).icon);
	}

	@Test
	public void syncClientTakesHttpsUrlsOnPort443() {
		Scheme https = HttpClientConf.getHttpClient().getConnectionManager().getSchemeRegistry().getScheme("https");
		assertEquals(443, https.getDefaultPort());
	}

	@Test
	public void syncIqLeadsToHttpSyncAndReceiveBySyncKey() throws Exception {
		server.store.addAccount("u-sync", "sync", "u-sync-secret");
		// Delivered while the user is offline; the returned message holds the syncKey that the
		// service should fetch by.
		Store.ImMessage away = server.xmpp.deliver("u-friend", "u-sync", "{\"text\":\"while you were away\"}");
		login("u-sync");
		Intent synced = waitForBroadcast(SYNCED);
		JSONObject ret = new JSONObject(synced.getStringExtra("EXTRA_CHAT_MESSAGE_BODY"));
		// The SYNCED body is JSON holding the syncKey and the fetched messages, and the key is
		// also saved as "sync_key".
		assertEquals(String.valueOf(away.syncKey), ret.getString("syncKey"));
		assertEquals(away.body, ret.getJSONArray("messages").getJSONObject(0).getString("body"));
		assertEquals(String.valueOf(away.syncKey), app.getSharedPreferences("xmpp_config", Context.MODE_PRIVATE).getString("sync_key", null));
	}

	@Test
	public void handshakeMessageIsEchoed() {
		login("u-hand");
		// typeMsg 2 is a handshake: the server records the echo as "user: body", and no broadcast
		// follows.
		String body = "{\"typeMsg\":2,\"seq\":\"h1\"}";
		server.xmpp.deliver("u-admin", "u-hand", body);
		waitFor(() -> server.store.imHandshakes.contains("u-hand: " + body));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(broadcasts.isEmpty());
	}

	@Test
	public void lostConnectionReconnects() {
		login("u-lost");
		// The server drops the connection, and the service is expected to come back online on its
		// own.
		server.xmpp.drop("u-lost");
		assertFalse(server.xmpp.isOnline("u-lost"));
		waitFor(() -> server.xmpp.isOnline("u-lost"));
	}

	@Test
	public void networkLossDisconnectsAndItsReturnConnects() {
		login("u-net");
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the connectivity broadcast makes the service disconnect; a
		// connected Wi-Fi network then makes it connect again.
		shadowOf(cm).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(() -> !server.xmpp.isOnline("u-net"));
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(() -> server.xmpp.isOnline("u-net"));
	}

	@Test
	public void stopClearsTheStoredSession() {
		ServiceManager manager = login("u-stop");
		manager.stopChatService();
		runCommands();
		waitFor(() -> !server.xmpp.isOnline("u-stop"));
		SharedPreferences prefs = app.getSharedPreferences("xmpp_config", Context.MODE_PRIVATE);
		assertFalse(prefs.contains("chat"));
		assertFalse(prefs.contains("name"));
		assertFalse(prefs.contains("password"));
		// After stopping, the service has called stopSelf.
		assertTrue(shadowOf(service).isStoppedBySelf());
	}

	@Test
	public void stopWithoutConnectionStillClearsTheStoredSession() throws Exception {
		int closedPort;
		// Binds any free port and closes it at once, so the login finds no server listening there.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		server.store.addAccount("u-off", "off", "u-off-secret");
		ServiceManager manager = manager(new Configurations.Builder(app).setProductType("chat").setProductCode("u-off")
				.setProductSecret("u-off-secret").setPushPort(closedPort).build());
		manager.startService();
		runCommands();
		// Stops right after starting, without waiting for a connection; the stored session must
		// still be cleared.
		manager.stopChatService();
		runCommands();
		SharedPreferences prefs = app.getSharedPreferences("xmpp_config", Context.MODE_PRIVATE);
		assertFalse(prefs.contains("chat"));
		assertFalse(prefs.contains("name"));
	}
}
