/*
 * Exercises the bind form of WelcomePlatformActivity with a new platform account from the shared
 * Store and an app account whose email and password are typed in. A three-letter password is
 * refused locally with a toast. A wrong password is refused by the server, and no screen is
 * started. The right password links the platform account to the app account, signs in and starts
 * RecommendActenetionActivity.
 */
package com.belnevia.njue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.EditText;

import com.belnevia.njue.R;
import com.belnevia.njue.activity.registerAndlogin.RecommendActenetionActivity;
import com.belnevia.njue.activity.registerAndlogin.WelcomePlatformActivity;
import com.belnevia.njue.util.BaseApplication;
import com.belnevia.njue.util.PreferencesUtil;
import com.belnevia.standin.StandInServer;
import com.belnevia.standin.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Binding a platform account to an app account on the bind screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WelcomePlatformTest {

	@Test
	public void aShortOrWrongPasswordIsRefusedAndTheRightOneBindsAndGoesOn() {
		Store store = StandInServer.shared().store;
		store.addAccount("u4001", "binder@njue.example", "right123");
		final Store.PlatformAccount platform = store.addPlatformAccount("p-bind", "pw");
		BaseApplication base = (BaseApplication) RuntimeEnvironment.getApplication();
		// The platform token arrives in the same extra the splash uses when it sends an unbound
		// account here.
		final Activity welcome = Screens.launch(new Intent(base, WelcomePlatformActivity.class)
				.putExtra("EXTRA_PLATFORM_TOKEN", platform.token));
		EditText email = (EditText) welcome.findViewById(R.id.et_welcome_email);
		EditText password = (EditText) welcome.findViewById(R.id.et_welcome_password);
		email.setText("binder@njue.example");

		password.setText("abc");
		welcome.findViewById(R.id.btn_welcome_enter).performClick();
		// "abc" fails the length check before any request is made, so the toast is compared right
		// away without polling.
		assertEquals(welcome.getString(R.string.tip_style_password_short_error), ShadowToast.getTextOfLatestToast());

		password.setText("wrong123");
		welcome.findViewById(R.id.btn_welcome_enter).performClick();
		// This refusal comes back from the server after a request, so the toast is polled.
		assertTrue(Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "账号或密码错误".equals(ShadowToast.getTextOfLatestToast());
			}
		}));
		// A refused bind must leave the user on this screen.
		assertNull(shadowOf(welcome).getNextStartedActivity());

		password.setText("right123");
		welcome.findViewById(R.id.btn_welcome_enter).performClick();
		Intent next = Screens.nextStarted(welcome);
		assertNotNull(next);
		assertEquals(RecommendActenetionActivity.class.getName(), next.getComponent().getClassName());
		// Binding writes the app account's code onto the platform account in the Store.
		assertEquals("u4001", platform.codeUser);
		assertEquals("u4001", base.getUserToken());
		// The token saved to the default preferences must be one the server issued for this login.
		assertTrue(store.loginTokens.containsKey(
				PreferencesUtil.getToken(PreferenceManager.getDefaultSharedPreferences(base))));
	}
}
