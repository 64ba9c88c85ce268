package com.belnevia.njue.activity.friends;

import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.belnevia.njue.activity.Screens;
import com.belnevia.njue.common.chat.chatService;
import com.belnevia.njue.util.BaseApplication;
import com.belnevia.standin.StandInServer;
import com.belnevia.standin.Store;
import com.belnevia.standin.XmppServer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.elderen.push.PushService;
import org.elderen.push.ServiceUtils;
import org.elderen.push.config.Configurations;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Message;
import org.json.JSONObject;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The paper plane tests' world: a signed-in user of the stand-in, and the services the app started, run. */
public class Planes {
	/**
	 * One shared server for all tests, so its state outlives a test. The constructor clears what
	 * matters.
	 */
	public final StandInServer server = StandInServer.shared();
	public final Store store = server.store;
	public final BaseApplication base = (BaseApplication) RuntimeEnvironment.getApplication();
	public final String user;
	/**
	 * One instance per service class, so a later start goes to onStartCommand, as it would for a
	 * running service.
	 */
	private final Map<Class<?>, Service> services = new HashMap<Class<?>, Service>();
	/**
	 * Start ids increase across all services, from 1.
	 */
	private int startId;

	/** Signs a new user in, with nothing in the air and no one receiving planes. */
	public Planes(String user) throws Exception {
		this.user = user;
		store.planes.clear(); // none left in the air by earlier tests
		store.planeReceiving.clear();
		signIn(user);
	}

	/** Signs a new user in through the app's client, as the login screen does (session cookie, code, key). */
	public void signIn(String who) throws Exception {
		JSONObject json = login(who);
		base.setUserToken(json.getString("codeUser"));
		base.setKEY(json.getString("key"));
	}

	/** Logs a new user in on the server through the app's client (its session cookie only), as on another device. */
	public JSONObject login(String who) throws Exception {
		// The password follows the name, e.g. "pl-x" gets "pl-x-pw". The same rule is used in
		// thrownBy and thrownFromAfar.
		store.addAccount(who, who + " nick", who + "-pw");
		AjaxParams params = new AjaxParams();
		params.put("name", who);
		params.put("password", who + "-pw");
		final String[] data = new String[1];
		FinalHttp.create(base.getHttpConfig()).post("/sns/login", params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(Object taskId, String key, String state, String status, String d, String msg) {
				data[0] = d;
			}
		});
		// Polls while running services, so the callback's delivery isn't blocked.
		waitFor(() -> data[0] != null);
		return new JSONObject(data[0]);
	}

	/** Runs the services the app started (chat service, push service), as the system does. */
	public void runServices() {
		// Runs pending main-thread work first, so the service starts it makes are queued.
		shadowOf(Looper.getMainLooper()).idle();
		for (Intent intent; (intent = shadowOf(base).getNextStartedService()) != null;) {
			String name = intent.getComponent().getClassName();
			// Only the push and chat services are started, so anything not the push service is
			// taken to be the chat service.
			Class<? extends Service> cls = name.equals(PushService.class.getName()) ? PushService.class : chatService.class;
			Service service = services.get(cls);
			if (service == null) {
				services.put(cls, Robolectric.buildService(cls, intent).create().startCommand(0, ++startId).get());
			} else {
				service.onStartCommand(intent, 0, ++startId);
			}
			// A service may start another. The loop picks that up on the next pass.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Waits for the user's chat login, which the app's login started. */
	public void waitForChat() {
		waitFor(() -> server.xmpp.isOnline(user));
	}

	/** Ends the user's chat connection (not the push process). */
	public void stopChat() {
		Configurations stop = Configurations.createDefault(base);
		stop.productType = "chat";
		// The request only reaches the service once runServices delivers it.
		ServiceUtils.startToService(base, 2, stop);
		runServices();
	}

	/** Runs the services while waiting (bounded) for the condition. */
	public void waitFor(Callable<Boolean> condition) {
		// Each poll runs the services before checking, so work they post is done first. It fails
		// with "timed out" when the bound passes.
		Assert.assertTrue("timed out", Screens.waitFor(() -> {
			runServices();
			return condition.call();
		}));
	}

	/** A plane that another user threw into the air. */
	public Store.Plane thrownBy(String thrower, String content) {
		store.addAccount(thrower, thrower + " nick", thrower + "-pw");
		Map<String, String> fields = new HashMap<String, String>();
		fields.put("content", content);
		// Goes straight into the store, with no client or chat involved.
		return store.throwPlane(thrower, fields);
	}

	/** A plane that another user throws from his own device (plain XMPP to the plane service). */
	public void thrownFromAfar(String thrower, String content) throws Exception {
		store.addAccount(thrower, thrower + " nick", thrower + "-pw");
		ConnectionConfiguration config = new ConnectionConfiguration(StandInServer.HOST, StandInServer.XMPP_PORT, XmppServer.DOMAIN);
		config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
		// Plain connection with no TLS and no SASL. The "phone" resource keeps it apart from the
		// app's session.
		config.setSASLAuthenticationEnabled(false);
		XMPPConnection device = new XMPPConnection(config);
		device.connect();
		device.login(thrower, thrower + "-pw", "phone");
		// Addressed to the plane service's account, which sends the plane on to users who receive
		// planes.
		Message plane = new Message(chatService.PAPER_PLANE + "@" + XmppServer.DOMAIN, Message.Type.chat);
		plane.setBody(new JSONObject().put("content", content).toString());
		device.sendPacket(plane);
		device.disconnect();
	}
}
