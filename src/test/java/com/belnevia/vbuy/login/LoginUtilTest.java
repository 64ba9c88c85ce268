/*
 * Signs in to the app's own server through FinalHttp, whose reply state "1" marks success. It then
 * has LoginUtil sign in to the shop and waits until the shop token is saved. The store must map
 * that token to the account id, and the shop HTTP config must carry the same token.
 */
package com.belnevia.vbuy.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belnevia.mark.util.SharedPreferencesUtils;
import com.belnevia.njue.util.BaseApplication;
import com.belnevia.standin.StandInServer;
import com.belnevia.standin.Store;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After the app's login (its server sets the idSession cookie), LoginUtil signs in to the shop. */
@RunWith(RobolectricTestRunner.class)
public class LoginUtilTest {

	/**
	 * A one-element array serves as the flag the callback sets; after about ten seconds of
	 * main-looper idling the check fails.
	 */
	private static void idleUntil(boolean[] done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done[0]; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(done[0]);
	}

	@Test
	public void loginAfterAppLoginStoresTheShopToken() throws Exception {
		Store store = StandInServer.shared().store;
		store.addAccount("u-shop", "shopper", "secret");
		BaseApplication app = BaseApplication.getInstance();
		// Clears the saved shop token so the wait below ends only once login stores a new one.
		SharedPreferencesUtils.saveSCC_ST(app, "");
		AjaxParams params = new AjaxParams();
		params.put("name", "shopper");
		params.put("password", "secret");
		final boolean[] loggedIn = new boolean[1];
		FinalHttp.create(app.getHttpConfig()).post("/sns/login", params, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(Object taskId, String key, String state, String status, String data, String msg) {
				loggedIn[0] = "1".equals(state);
			}
		});
		idleUntil(loggedIn);

		LoginUtil.getInstense().login();
		for (int i = 0; i < 1000 && SharedPreferencesUtils.getSCC_ST(app).isEmpty(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		String token = SharedPreferencesUtils.getSCC_ST(app);
		assertEquals("u-shop", store.shopTokens.get(token));
		assertEquals(token, app.getVbuyHttpConfig().getToken());
	}
}
