/*
 * Tests the app's login screen against the shared test server: the input checks, account login,
 * platform login, third-party login with and without a working picture upload, and the back-key
 * exit dialog. setUp launches a fresh LoginActivity before each test. enter types the fields,
 * presses login and runs the main looper so the synchronous checks have shown their toast. Results
 * are read from the server's Store and from the default shared preferences the app writes.
 */
package com.belnevia.njue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.EditText;

import com.belnevia.njue.R;
import com.belnevia.njue.activity.registerAndlogin.LoginActivity;
import com.belnevia.njue.activity.registerAndlogin.RecommendActenetionActivity;
import com.belnevia.njue.activity.registerAndlogin.WelcomePlatformActivity;
import com.belnevia.njue.newversion.MainActivity;
import com.belnevia.njue.util.BaseApplication;
import com.belnevia.njue.util.PreferencesUtil;
import com.belnevia.standin.StandInServer;
import com.belnevia.standin.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The login screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private Store store;
	private BaseApplication base;
	private SharedPreferences prefs;
	private Activity login;

	@Before
	public void setUp() {
		store = StandInServer.shared().store;
		base = (BaseApplication) RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(base);
		// Relaunched for each test so that no test sees another's typed text or started
		// activities.
		login = Screens.launch(new Intent(base, LoginActivity.class));
	}

	private void enter(String name, String password) {
		((EditText) login.findViewById(R.id.email_login_edit)).setText(name);
		((EditText) login.findViewById(R.id.email_password_edit)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		// Runs what the click posted so the input checks' toast is there before the asserts;
		// replies from the server need Screens.waitFor instead.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void assertToast(int message) {
		assertEquals(login.getString(message), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void badInputShowsItsMessageAndTheRightAccountOpensMainAndTheShop() {
		final Store.Account account = store.addAccount("u3001", "loginuser", "secret1");
		// The empty name, the empty password, the name holding "@" and the name with a space and
		// "!" each get their own message.
		enter("", "x");
		assertToast(R.string.login_error_name_empty);
		enter("loginuser", "");
		assertToast(R.string.login_error_password_empty);
		enter("a@b", "x");
		assertToast(R.string.login_error_email_style);
		enter("bad name!", "x");
		assertToast(R.string.login_error_name_style);
		// None of the refused attempts may have left the screen.
		assertNull(shadowOf(login).getNextStartedActivity());

		enter("loginuser", "secret1");
		Intent main = Screens.nextStarted(login);
		assertNotNull(main);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(main.getBooleanExtra("isOK", false));
		assertEquals("loginuser", PreferencesUtil.getUserName(prefs));
		// The token the app saved must be one that the server issued on login.
		assertTrue(store.loginTokens.containsKey(PreferencesUtil.getToken(prefs)));
		// The shop sign-in can finish after MainActivity has started, so it is polled until the
		// Store links a shop token to this account.
		assertTrue("signed in to the shop", Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return store.shopTokens.containsValue(account.codeUser);
			}
		}));
	}

	@Test
	public void platformModeAsksWhetherTheAccountIsBound() {
		Store.PlatformAccount platform = store.addPlatformAccount("campus01", "pw1234");
		((android.widget.RadioGroup) login.findViewById(R.id.rg_button)).check(R.id.rb_platform);
		enter("campus01", "pw1234");

		Intent bind = Screens.nextStarted(login);
		assertNotNull(bind);
		assertEquals(WelcomePlatformActivity.class.getName(), bind.getComponent().getClassName());
		// The bind screen must receive the token the server issued for this platform account.
		assertEquals(platform.token, bind.getStringExtra("EXTRA_PLATFORM_TOKEN"));
		assertEquals("campus01", PreferencesUtil.getPlatformName(prefs));
	}

	@Test
	public void aThirdPartyLoginUploadsTheProfileAndGoesOn() {
		// Starts a third-party login; its result comes from the server, not from typed fields.
		login.findViewById(0x20).performClick();

		Intent next = Screens.nextStarted(login);
		assertNotNull(next);
		assertEquals(RecommendActenetionActivity.class.getName(), next.getComponent().getClassName());
		// The new user is found by the prefix of its third-party key, because the test does not
		// know the code the server gave it.
		String codeUser = store.thirdPartyUsers.entrySet().stream().filter(e -> e.getKey().startsWith("sina:"))
				.findFirst().get().getValue();
		Store.Profile profile = store.profile(codeUser);
		assertNotNull(profile.nick);
		// The profile icon, past its first eight characters, must name a picture the server
		// stored.
		assertTrue("picture uploaded", profile.icon != null && store.pictures.containsKey(profile.icon.substring(8)));
	}

	@Test
	public void aThirdPartyLoginGoesOnWithoutThePictureWhenItsUploadFails() {
		// The upload address is read from the application's meta-data, so changing it in the
		// package info redirects the upload for this test only.
		Bundle meta = shadowOf(base.getPackageManager()).getInternalMutablePackageInfo(base.getPackageName())
				.applicationInfo.metaData;
		String upload = meta.getString("uploadUrl");
		meta.putString("uploadUrl", upload + "gone/"); // the upload server answers 404
		try {
			login.findViewById(0x20).performClick();

			Intent next = Screens.nextStarted(login);
			assertNotNull(next);
			assertEquals(RecommendActenetionActivity.class.getName(), next.getComponent().getClassName());
			// The progress dialog must be dismissed even though the upload failed.
			assertFalse("progress shown no more", ShadowDialog.getLatestDialog().isShowing());
		} finally {
			// Put back in finally so that a failing assertion still leaves the address as it was.
			meta.putString("uploadUrl", upload);
		}
	}

	@Test
	public void backAsksBeforeExiting() {
		// True means the screen handled the key itself instead of finishing.
		assertTrue(login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(login.isFinishing());

		// Confirming the dialog is what finishes the screen.
		dialog.findViewById(R.id.custom_dialog_positive).performClick();
		assertTrue(login.isFinishing());
	}
}
