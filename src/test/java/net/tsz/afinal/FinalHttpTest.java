/*
 * Sends FinalHttp requests to the StandInServer shop side and checks what reaches the callbacks:
 * the key (the path passed in), a reply's state and data, the cookie kept between calls, and the
 * error number of a failure. Reply records one callback, and its await idles the main looper until
 * that callback arrives. The last test drives HttpManager's scc path with a handler that treats
 * every reply as an expired session, and counts the sends.
 */
package net.tsz.afinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ch.boye.httpclientandroidlib.cookie.Cookie;

import com.belnevia.njue.util.BaseApplication;
import com.belnevia.scc.api.internal.identity.TCredential;
import com.belnevia.scc.api.internal.identity.TCredentialType;
import com.belnevia.standin.StandInServer;
import com.loopj.android.http.config.AutoHttpResponseHandler;
import com.loopj.android.http.config.HttpManager;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** FinalHttp against the stand-in shop server (/ecom/service/, state "0" = success). */
@RunWith(RobolectricTestRunner.class)
public class FinalHttpTest {

	/**
	 * A path relative to the shop config's base URL; the login reply's data is the shop token.
	 */
	private static final String LOGIN = "oIdentityService?_m=login";

	/** Records what came back, on the main thread. */
	static class Reply extends AjaxCallBack<String> {
		String key, state, status, data, msg;
		/**
		 * Starts at -1 so that a failure carrying 0 can be told apart from no failure.
		 */
		int errorNo = -1;
		boolean done;

		@Override
		public void onSuccess(Object taskId, String key, String state, String status, String data, String msg) {
			// Fails the callback if FinalHttp delivered it off the main thread.
			assertTrue(Looper.myLooper() == Looper.getMainLooper());
			this.key = key;
			this.state = state;
			this.status = status;
			this.data = data;
			this.msg = msg;
			done = true;
		}

		@Override
		public void onFailure(Object taskId, String key, Throwable t, int errorNo, String strMsg) {
			this.key = key;
			this.errorNo = errorNo;
			done = true;
		}

		Reply await() throws InterruptedException {
			for (int i = 0; i < 1000 && !done; i++) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(10);
			}
			assertTrue("no callback", done);
			return this;
		}
	}

	private static FinalHttp shop() {
		// Called first so the server is running before any request goes out.
		StandInServer.shared();
		return FinalHttp.create(BaseApplication.getInstance().getVbuyHttpConfig());
	}

	private static AjaxParams credential(String value) {
		AjaxParams params = new AjaxParams();
		// A JSON credential of type SNC whose value is a session the store has opened.
		params.put("credential", "{\"type\":\"SNC\",\"value\":\"" + value + "\"}");
		params.put("ttl", "0");
		return params;
	}

	@Test
	public void keyedPostAndGetReachTheServerAndComeBackUnderTheirKey() throws Exception {
		String session = StandInServer.shared().store.openSession("u-post");

		Reply post = new Reply();
		shop().post(LOGIN, credential(session), post);
		post.await();
		assertEquals(LOGIN, post.key);
		assertEquals("0", post.state);
		assertEquals("0", post.status);
		assertEquals("u-post", StandInServer.shared().store.shopTokens.get(post.data));
		assertEquals("ok", post.msg);

		Reply get = new Reply();
		shop().get(LOGIN, credential("no-such-session"), get);
		get.await();
		assertEquals(LOGIN, get.key);
		// An unknown session still comes back through onSuccess, with state "1" and the server's
		// message.
		assertEquals("1", get.state);
		assertEquals("no session for this credential", get.msg);
	}

	@Test
	public void cookieOfOneReplyGoesWithTheNextCallAndIsListed() throws Exception {
		TCredential credential = new TCredential();
		credential.setType(TCredentialType.SNC);
		credential.setValue(StandInServer.shared().store.openSession("u-cookie"));
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("credential", credential);
		Reply login = new Reply();
		shop().postService(LOGIN, params, login);
		assertEquals("0", login.await().state);

		String listed = null;
		// A new FinalHttp from shop() lists the ecomSession cookie the login set, so the cookie
		// store is not tied to the instance that got the reply.
		for (Cookie cookie : shop().getDefaultHttpClient().getCookieStore().getCookies()) {
			if (cookie.getName().equals("ecomSession")) {
				listed = cookie.getValue();
			}
		}
		assertEquals(login.data, listed);

		Reply logout = new Reply();
		// Logout sends no credential, so its success rests on the cookie going with the call.
		shop().postService("oIdentityService?_m=logout", new HashMap<String, Object>(), logout);
		assertEquals("0", logout.await().state);
	}

	@Test
	public void refusedConnectionAndBadReplyEndInOnFailure() throws Exception {
		int port;
		ServerSocket socket = new ServerSocket(0);
		port = socket.getLocalPort();
		// With no HTTP status for a refused connection, the error number is 0.
		socket.close();
		Reply refused = new Reply();
		FinalHttp.create(new FinalHttp.HttpConfig("http://127.0.0.1:" + port)).post("/sns/login", new AjaxParams(), refused);
		refused.await();
		assertEquals("/sns/login", refused.key);
		assertEquals(0, refused.errorNo);

		Reply missing = new Reply();
		shop().get("oNoSuchService", null, missing);
		// An unknown service gives its HTTP status, 404, as the error number; get also accepts
		// null params.
		assertEquals(404, missing.await().errorNo);
	}

	/** The scc request (AutoHttpRequest) whose session stays expired after the re-login, as its handler says. */
	@Test
	public void sccRequestWhoseSessionStaysExpiredIsSentOnceMoreThenFails() throws Exception {
		StandInServer.shared();
		final AtomicInteger sent = new AtomicInteger();
		final Throwable[] failure = new Throwable[1];
		AutoHttpResponseHandler handler = new AutoHttpResponseHandler() {
			@Override
			public void sendResponseMessage(HttpResponse response) throws IOException {
				// Every reply counts as an expired session: the body is consumed to free the
				// connection before the IOException reports it.
				if (sent.incrementAndGet() < 20) { // the bound only ends the loop should the request be resent without limit
					response.getEntity().consumeContent();
					throw new IOException("session is out date!");
				}
				super.sendResponseMessage(response);
			}

			@Override
			protected void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				failure[0] = error;
			}
		};
		// postScc re-logs in after the first expired reply and resends once; the second expired
		// reply goes to onFailure with the same exception.
		HttpManager.create("http://" + StandInServer.HOST + ":" + StandInServer.HTTP_PORT)
				.postScc("/scc/service/oShareService", handler, new HashMap<String, Object>());
		for (int i = 0; i < 1000 && failure[0] == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("no failure", failure[0] != null);
		assertEquals("session is out date!", failure[0].getMessage());
		// Exactly two sends: the original request and the single resend.
		assertEquals(2, sent.get());
	}
}
