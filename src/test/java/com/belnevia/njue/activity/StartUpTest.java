/*
 * Drives SplashActivity under Robolectric against the shared StandInServer, whose Store each test
 * seeds before the launch and reads afterwards for what the server did. Each test launches the
 * splash through Screens, takes the next started activity's class name via target, and checks what
 * the app saved in the default SharedPreferences and in BaseApplication. The tests cover
 * first-start device registration, login by stored password or token, launch extras naming a chat
 * partner, a post or a platform token, the alarm that ends an unanswered isBound request, and back
 * on the splash.
 */
package com.belnevia.njue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;

import com.belnevia.njue.activity.main.SplashActivity;
import com.belnevia.njue.activity.registerAndlogin.LoginActivity;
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
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Start-up from the splash against the stand-in server: registration, automatic login, launch data. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
	private Store store;
	private SharedPreferences prefs;
	private BaseApplication base;

	@Before
	public void setUp() {
		// The same Store the server reads and writes while it handles the app's requests, so the
		// assertions see its maps directly.
		store = StandInServer.shared().store;
		base = (BaseApplication) RuntimeEnvironment.getApplication();
		// These are the preferences PreferencesUtil reads. A stored user name and password seeded
		// here before a launch is what makes the splash try an automatic login.
		prefs = PreferenceManager.getDefaultSharedPreferences(base);
	}

	/**
	 * A new Intent on each call, so extras added for one launch never carry over to the next.
	 */
	private Intent splash() {
		return new Intent(base, SplashActivity.class);
	}

	/**
	 * The null check comes first, so a missing start fails with "no screen started" instead of a
	 * NullPointerException from getComponent.
	 */
	private static String target(Intent intent) {
		assertNotNull("no screen started", intent);
		return intent.getComponent().getClassName();
	}

	@Test
	public void firstStartRegistersTheDeviceAndGoesToLogin() {
		// The Android id is set before the launch. The server's terminals map is then expected to
		// hold this same value as a key.
		Settings.Secure.putString(base.getContentResolver(), Settings.Secure.ANDROID_ID, "device-first");
		Activity splash = Screens.launch(splash());

		// Login is expected here because nothing has stored a user name or password yet.
		assertEquals(LoginActivity.class.getName(), target(Screens.nextStarted(splash)));
		// Registration ends after the login screen is already started, so the test polls until the
		// stored registration flag reads "1".
		assertTrue(Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "1".equals(PreferencesUtil.getIsTermReg(prefs));
			}
		}));
		assertTrue(store.terminals.containsKey("device-first"));
	}

	@Test
	public void nextStartLogsInByItselfAndAWrongStoredPasswordGoesBackToLogin() {
		// The first argument is the account's code. It comes back below as BaseApplication's user
		// token.
		final Store.Account account = store.addAccount("u2001", "autologin", "secret1");
		PreferencesUtil.saveUserName(prefs, "autologin");
		PreferencesUtil.savePwd(prefs, "secret1");

		// With a name and password stored, the splash logs in by itself and starts MainActivity
		// with the extra isOK set to true.
		Intent main = Screens.nextStarted(Screens.launch(splash()));
		assertEquals(MainActivity.class.getName(), target(main));
		assertTrue(main.getBooleanExtra("isOK", false));
		assertEquals("u2001", base.getUserToken());
		// The token saved to preferences must be one the server issued at this login.
		assertTrue(store.loginTokens.containsKey(PreferencesUtil.getToken(prefs)));
		// The shop sign-in finishes after the main screen has been started, so it is polled rather
		// than asserted at once.
		assertTrue("signed in to the shop", Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return store.shopTokens.containsValue(account.codeUser);
			}
		}));

		// the kept token logs in again without the password
		PreferencesUtil.savePwd(prefs, "");
		assertEquals(MainActivity.class.getName(), target(Screens.nextStarted(Screens.launch(splash()))));

		// With the token cleared and a wrong password stored, only a password login is possible.
		// It fails, the splash starts login, and the stored password is blanked so the next start
		// does not retry it.
		PreferencesUtil.saveToken(prefs, "");
		PreferencesUtil.savePwd(prefs, "wrong1");
		assertEquals(LoginActivity.class.getName(), target(Screens.nextStarted(Screens.launch(splash()))));
		assertEquals("", PreferencesUtil.getPwd(prefs));
	}

	@Test
	public void aSplashPictureStaysUpAndTheSplashIsStillThereWhenTheMainScreenStarts() throws Exception {
		store.addAccount("u2051", "pictured", "secret1");
		PreferencesUtil.saveUserName(prefs, "pictured");
		PreferencesUtil.savePwd(prefs, "secret1");
		// The picture URL points at the same server's HTTP port, so the splash fetches it from
		// there.
		store.splashPicture = "http://" + StandInServer.HOST + ":" + StandInServer.HTTP_PORT + "/avatar/splash.png";
		try {
			Activity splash = Screens.launch(splash());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the splash waits 5 s before asking
			// the picture keeps the next screen back for two seconds of real time: the looper's clock goes no faster
			Intent next = null;
			// The loop is bounded at 10 s of wall time. Each round advances the looper 10 ms and
			// sleeps 10 ms so work on real threads can progress, and it stops at the first started
			// activity.
			for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end;) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
				Thread.sleep(10);
				next = shadowOf(splash).getNextStartedActivity();
			}
			assertEquals(MainActivity.class.getName(), target(next));
			// The splash must still be alive when MainActivity starts; it may not finish itself
			// first.
			assertFalse("finished before it started the main screen", splash.isFinishing());
		} finally {
			// Cleared in finally so that later tests using the shared Store get no picture, even
			// if an assertion failed.
			store.splashPicture = null;
		}
	}

	@Test
	public void launchWithAChatPartnerOpensTheMainScreenWithThatPartner() {
		store.addAccount("u2101", "chatter", "secret1");
		store.addAccount("u2102", "partner", "secret2");
		// The nick is set only in the server's profile, so the text checked below must come from
		// the app asking the server.
		store.profile("u2102").nick = "小王";
		PreferencesUtil.saveUserName(prefs, "chatter");
		PreferencesUtil.savePwd(prefs, "secret1");

		// The codeuser extra names the partner by account code.
		Intent main = Screens.nextStarted(Screens.launch(splash().putExtra("codeuser", "u2102")));

		assertEquals(MainActivity.class.getName(), target(main));
		// The splash leaves the partner in BaseApplication's query message. MainActivity, once
		// launched, shows the nick in its text.
		assertEquals("u2102", base.getQueryMsg().getFromName());
		assertEquals("小王", base.getQueryMsg().getTalkName());
		assertTrue(Screens.text(Screens.launch(main)).contains("小王 给你发来了消息"));
	}

	@Test
	public void launchWithAPostOpensItFromTheMainScreen() {
		store.addAccount("u2201", "reader", "secret1");
		PreferencesUtil.saveUserName(prefs, "reader");
		PreferencesUtil.savePwd(prefs, "secret1");

		// The idPost extra is handed on through MainActivity, and launching that intent starts the
		// detail screen.
		Intent main = Screens.nextStarted(Screens.launch(splash().putExtra("idPost", "p77")));
		Intent post = Screens.nextStarted(Screens.launch(main));

		assertEquals("com.belnevia.njue.activity.activities.DynamicDetailsForListActivity", target(post));
		assertEquals("p77", post.getStringExtra("idPost"));
		// Once the post has been opened, BaseApplication no longer holds its id, so a later
		// main-screen launch does not open it again.
		assertFalse("opened once", "p77".equals(base.getIdPoast()));
	}

	@Test
	public void launchWithAPlatformTokenOpensMainWhenBoundElseTheBindScreen() {
		store.addAccount("u2301", "bound", "secret1");
		Store.PlatformAccount bound = store.addPlatformAccount("p-bound", "pw1");
		// The link is made by writing the app account's code straight into the platform account.
		bound.codeUser = "u2301";
		Store.PlatformAccount free = store.addPlatformAccount("p-free", "pw2");

		// SCC_ST carries the platform token. A bound token logs in as the linked account, u2301.
		Intent main = Screens.nextStarted(Screens.launch(splash().putExtra("SCC_ST", bound.token)));
		assertEquals(MainActivity.class.getName(), target(main));
		assertEquals("u2301", base.getUserToken());
		assertTrue(store.loginTokens.containsKey(PreferencesUtil.getToken(prefs)));

		// The free platform account has no code. It goes to WelcomePlatformActivity, and its token
		// is passed on as EXTRA_PLATFORM_TOKEN.
		Intent bind = Screens.nextStarted(Screens.launch(splash().putExtra("SCC_ST", free.token)));
		assertEquals("com.belnevia.njue.activity.registerAndlogin.WelcomePlatformActivity", target(bind));
		assertEquals(free.token, bind.getStringExtra("EXTRA_PLATFORM_TOKEN"));
	}

	@Test
	public void aPlatformTokenTheServerDoesNotKnowGoesToLoginOnTheTimeout() {
		Activity splash = Screens.launch(splash().putExtra("SCC_ST", "no-such-token"));
		// The isBound request shows up as a broadcast with this action. Waiting for it makes sure
		// the timeout alarm was scheduled before it is peeked.
		assertTrue("the splash has asked isBound", Screens.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(base).getBroadcastIntents().stream()
						.anyMatch(sent -> "seuorgchat_receiver".equals(sent.getAction()));
			}
		}));
		ShadowAlarmManager alarms = shadowOf((AlarmManager) base.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm timeout = alarms.peekNextScheduledAlarm();
		assertNotNull("the timeout is still set", timeout);
		// Firing the scheduled alarm directly runs the timeout without waiting for its trigger
		// time. The splash then falls back to login.
		alarms.fireAlarm(timeout);
		assertEquals(LoginActivity.class.getName(), target(Screens.nextStarted(splash)));
	}

	@Test
	public void backOnTheSplashStartsNothingAfterwards() {
		Activity splash = Screens.launch(splash());
		// Back is pressed right after the launch. Nothing may be started afterwards, which the
		// null next-started intent shows.
		splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(Screens.nextStarted(splash));
	}
}
