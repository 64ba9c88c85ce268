/*
 * Exercises the share module end to end: picking a platform, sharing directly or through the app's
 * callback screens, sharing through the edit screen that posts to the server, third-party login,
 * token expiry, logout and the keyboard layout. setUp clears the static ShareManager and
 * PartyFactory singletons and the Store's share records. It then registers a share listener that
 * writes each outcome into events as text, so most tests assert on that list and on store.shares.
 * Parties are looked up by category number (32, 8, 16, 1, 2, 4), and every asynchronous result is
 * awaited with waitFor, which keeps the main looper running.
 */
package com.belnevia.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View.MeasureSpec;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belnevia.share.dialog.ShareDialog;
import com.belnevia.share.listener.OnLoginListener;
import com.belnevia.share.listener.OnRetriveUserListener;
import com.belnevia.share.listener.OnShareListener;
import com.belnevia.share.thirdparty.PartyFactory;
import com.belnevia.share.thirdparty.SinaParty;
import com.belnevia.share.thirdparty.ThirdParty;
import com.belnevia.share.view.LoginView;
import com.belnevia.standin.StandInServer;
import com.belnevia.standin.Store;
import com.tencent.open.b.SoftKeyboardLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** The share part's jobs, against the SDK stand-ins and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobsTest {
	/**
	 * Outcomes from all listeners as short strings, such as share 32 or login error
	 * invalid_request, in arrival order.
	 */
	private final List<String> events = new ArrayList<String>();
	private Store store;
	private Activity activity;
	private ShareManager manager;

	@Before
	public void setUp() throws Exception {
		// ShareManager and PartyFactory are process singletons: start each test as a fresh process.
		reset(ShareManager.class, "mShareManager");
		reset(PartyFactory.class, "mPartyFactory");
		// The store belongs to a server shared across tests, so its records are cleared and the
		// app token reset here, since one test changes the token.
		store = StandInServer.shared().store;
		store.shares.clear();
		store.shareAppToken = "njue-android-app";
		// setup() takes the activity through create, start and resume.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Created after the reset, so this manager and the parties it hands out are new for each
		// test.
		manager = ShareManager.getInstance(activity);
		manager.setOnShareListener(new OnShareListener() {
			public void onComplete(ThirdParty party, Object content) {
				events.add("share " + party.getCategory());
			}

			public void onError(ThirdParty party, String errMsg) {
				events.add("error " + party.getCategory() + " " + errMsg);
			}

			public void onCancel(ThirdParty party) {
				events.add("cancel " + party.getCategory());
			}
		});
	}

	@Test
	public void pickerListsTheConfiguredPlatformsAndHandsOnTheTappedOne() {
		final ThirdParty[] picked = new ThirdParty[1];
		ShareDialog dialog = new ShareDialog(activity, 0);
		dialog.setOnShareSelectedListener(party -> picked[0] = party);
		dialog.show();
		GridView grid = (GridView) dialog.findViewById(R.id.share_grid);
		List<String> labels = new ArrayList<String>();
		// Builds each grid cell to read its label; the expected list fixes both the six platforms
		// and their order.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			labels.add(((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.source_tv)).getText()
					.toString());
		}
		assertEquals("[人人网, 微信朋友圈, 微信好友, QQ空间, QQ好友, 新浪微博]", labels.toString());

		// Position 5 holds the last label; tapping it must hand on the very object the manager
		// returns for category 32 and close the dialog.
		grid.performItemClick(grid.getAdapter().getView(5, null, grid), 5, 5);
		assertSame(manager.getThirdParty(32), picked[0]);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void qqAndRenrenSharesLogInReachTheirSdksAndQqSharesAreRecorded() {
		// Each share is awaited before the next starts, so events fills in the order 8, 16, 1.
		for (int category : new int[] { 8, 16, 1 }) {
			manager.getThirdParty(category).share(activity, shareBundle());
			waitFor(() -> events.contains("share " + category));
		}
		assertEquals("[share 8, share 16, share 1]", events.toString());
		// Only two of the three shares are recorded, each under the same thirdparty and user id,
		// with desc as content and object_id as owner.
		waitFor(() -> store.shares.size() == 2);
		for (Store.Share share : store.shares) {
			assertEquals("recordShare QQ_QZONE " + com.tencent.tauth.Tencent.TEST_OPENID,
					share.method + " " + share.thirdparty + " " + share.uid);
			assertEquals("【精彩分享】南京校园的一条动态", share.content);
			assertEquals("post-42", share.owner);
		}
	}

	@Test
	public void clientSharesComeBackThroughTheCallbackScreensWhichReportAndRecordThem() throws Exception {
		// Expected thirdparty and uid per category: 32 records the account's uid, while 2 and 4
		// record none.
		String[] expected = { "SINA_WEIBO " + com.sina.weibo.sdk.StandInAccount.UID, "WEIXIN null", "WEIXIN null" };
		int[] categories = { 32, 2, 4 };
		for (int i = 0; i < categories.length; i++) {
			int category = categories[i];
			manager.getThirdParty(category).share(activity, shareBundle());
			Application app = RuntimeEnvironment.getApplication();
			// The intent the share starts is taken as the client's answer.
			Intent answer = waitFor(() -> shadowOf(app).getNextStartedActivity());
			// the client's answer reaches the app's handler screen through the manifest
			ResolveInfo target = app.getPackageManager().resolveActivity(answer, 0);
			// For an activity-alias the manifest entry names its target, which is the class to
			// build.
			String handler = target.activityInfo.targetActivity != null ? target.activityInfo.targetActivity
					: target.activityInfo.name;
			Activity screen = Robolectric.buildActivity(Class.forName(handler).asSubclass(Activity.class),
					new Intent(answer).setClassName(app, handler)).setup().get();
			// The handler reports the share and closes as soon as it is set up.
			assertTrue(screen.isFinishing());
			assertEquals("share " + category, events.get(events.size() - 1));
			// i changes in the loop, so the lambda needs this final copy; the i-th share yields
			// record number i + 1.
			final int recorded = i + 1;
			waitFor(() -> store.shares.size() == recorded);
			Store.Share share = store.shares.get(i);
			assertEquals("recordShare " + expected[i], share.method + " " + share.thirdparty + " " + share.uid);
			assertEquals("http://m.campus.example/post/42", share.url);
		}
		assertEquals(3, events.size());
	}

	@Test
	public void serverShareWayOpensTheEditScreenWhosePostReachesTheServer() throws Exception {
		// The test expects both 32 and 1 to open the edit screen once party 32's share way is 1.
		shareWayServer();
		for (int category : new int[] { 32, 1 }) {
			manager.getThirdParty(category).share(activity, shareBundle());
			Intent edit = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
			ShareActivity screen = Robolectric.buildActivity(ShareActivity.class, edit).setup().get();
			TextView title = screen.findViewById(R.id.share_title_name);
			assertEquals("分享到" + screen.getString(manager.getThirdParty(category).getLabel()), title.getText());
			EditText content = screen.findViewById(R.id.share_content);
			assertEquals("85", ((TextView) screen.findViewById(R.id.share_content_count)).getText());
			content.setText("edited for " + category);
			// Submitting posts the edited text; success finishes the screen, shows the success
			// toast and reports the share.
			screen.findViewById(R.id.share_submit).performClick();
			waitFor(() -> screen.isFinishing());
			assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
			assertEquals("share " + category, events.get(events.size() - 1));
		}
		// One record per submit, each carrying the edited text: 32 through putWeibo, 1 through
		// shareToRenren.
		assertEquals(2, store.shares.size());
		assertEquals("putWeibo SINA_WEIBO " + com.sina.weibo.sdk.StandInAccount.UID + " edited for 32",
				describe(store.shares.get(0)));
		assertEquals("shareToRenren RENREN " + com.renn.rennsdk.RennClient.TEST_UID + " edited for 1",
				describe(store.shares.get(1)));

		// a post the server refuses (an app token it does not know) leaves the screen open
		store.shareAppToken = "another-app";
		// setUp restores the token for the next test.
		manager.getThirdParty(32).share(activity, shareBundle());
		ShareActivity screen = Robolectric.buildActivity(ShareActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		screen.findViewById(R.id.share_submit).performClick();
		waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
	}

	@Test
	public void aShareThatLogsInToSinaByCodeGoesOnWithTheRequestedContent() throws Exception {
		shareWayServer();
		// the sign-in answered with an authorization code, which is exchanged for a token
		((SinaParty) manager.getThirdParty(32)).fetchTokenAsync("code-1", activity, null, true, shareBundle());
		// With share way 1, a successful exchange goes on to the edit screen with the bundle's url
		// and leaves party 32 logged in.
		Intent edit = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals(ShareActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("http://m.campus.example/post/42", edit.getStringExtra("url"));
		assertTrue(manager.getThirdParty(32).isLogin());
	}

	@Test
	public void thirdPartyLoginStoresTheCredentialAndFetchesTheProfile() {
		final List<Credential> credentials = new ArrayList<Credential>();
		final List<String> users = new ArrayList<String>();
		// Credentials arrive in the order loginThroughLoginView clicks the parties: 32, 8, 1.
		manager.setOnLoginListener(new OnLoginListener() {
			public void onComplete(ThirdParty party, Credential credential) {
				credentials.add(credential);
			}

			public void onError(ThirdParty party, String errMsg) {
				events.add("login error " + errMsg);
			}

			public void onCancel(ThirdParty party) {
				events.add("login cancel");
			}
		});
		manager.setOnRetriveUserListener(new OnRetriveUserListener() {
			public void onComplete(ThirdParty party, ThirdUser user) {
				users.add(party.getCategory() + " " + user.screen_name + " " + user.getAvatar());
			}

			public void onError(ThirdParty party, String errMsg) {
				users.add(party.getCategory() + " error " + errMsg);
			}
		});
		loginThroughLoginView();
		assertEquals(3, credentials.size());
		assertEquals(com.sina.weibo.sdk.StandInAccount.TOKEN, credentials.get(0).getSinaToken());
		assertEquals(com.tencent.tauth.Tencent.TEST_OPENID, credentials.get(1).getOpenId());
		assertEquals(String.valueOf(com.renn.rennsdk.RennClient.TEST_UID), credentials.get(2).getRenrenUid());
		// Each party writes its own keys into the share_config preferences.
		Map<String, ?> stored = prefs().getAll();
		assertEquals(com.sina.weibo.sdk.StandInAccount.UID, stored.get("sina_uid"));
		assertEquals(com.tencent.tauth.Tencent.TEST_TOKEN, stored.get("access_token"));
		assertEquals(com.renn.rennsdk.RennClient.TEST_TOKEN, stored.get("renren_access_token"));

		// Profiles are requested back to back; waitFor then holds until all three have answered,
		// and the expected string fixes their order.
		for (int category : new int[] { 32, 8, 1 }) {
			manager.getThirdParty(category).getThirdUser(activity);
		}
		waitFor(() -> users.size() == 3);
		assertEquals("[32 南京校园测试 http://127.0.0.1:18080/avatar/180.png,"
				+ " 8 南京校园测试 http://127.0.0.1:18080/avatar/qq100.png,"
				+ " 1 南京校园测试 http://127.0.0.1:18080/avatar/rr_large.jpg]", users.toString());
	}

	@Test
	public void aSinaCodeTheTokenEndpointRefusesReachesTheLoginListener() {
		// an authorization code that the token exchange refuses (here: an empty one)
		((SinaParty) manager.getThirdParty(32)).fetchTokenAsync("", activity, new OnLoginListener() {
			public void onComplete(ThirdParty party, Credential credential) {
				events.add("login " + party.getCategory());
			}

			public void onError(ThirdParty party, String errMsg) {
				events.add("login error " + errMsg);
			}

			public void onCancel(ThirdParty party) {
				events.add("login cancel");
			}
		}, true, shareBundle());
		// Waits for any outcome: the exchange fails, its error code reaches onError, and the party
		// stays logged out.
		waitFor(() -> !events.isEmpty());
		assertEquals("[login error invalid_request]", events.toString());
		assertFalse(manager.getThirdParty(32).isLogin());
	}

	@Test
	public void aQqLoginIsOverOnceItsTokenLifetimeHasPassed() {
		// the parties read the test's clock (robolectric.properties instruments their package)
		ThirdParty qq = manager.getThirdParty(8);
		qq.login(activity, false, null);
		// Logs in with no listener, so the test polls isLogin instead.
		waitFor(() -> qq.isLogin());
		// With lifetime L the two steps add L/2 + (L/2 + 1). For L = 6 that is 3 + 4 = 7, one
		// second past the lifetime; for an odd L such as 7 it is 3 + 4 = 7, exactly L, and the
		// login is still expected to be over.
		long lifetime = Long.parseLong(com.tencent.tauth.Tencent.TEST_EXPIRES_IN);
		ShadowSystemClock.advanceBy(Duration.ofSeconds(lifetime / 2));
		assertTrue(qq.isLogin());
		ShadowSystemClock.advanceBy(Duration.ofSeconds(lifetime / 2 + 1));
		assertFalse(qq.isLogin());
	}

	@Test
	public void logoutClearsTheStoredCredentials() {
		loginThroughLoginView();
		manager.logout();
		// Logout empties the whole preferences file, and all four categories report logged out,
		// including 16, which was never logged in here.
		assertTrue(prefs().getAll().isEmpty());
		for (int category : new int[] { 32, 8, 16, 1 }) {
			assertFalse(manager.getThirdParty(category).isLogin());
		}
	}

	@Test
	public void theKeyboardLayoutReportsTheKeyboardShownAndHidden() {
		SoftKeyboardLayout layout = new SoftKeyboardLayout(activity);
		layout.setOnKeyboardStateListener(new SoftKeyboardLayout.OnKeyboardStateListener() {
			public void onKeyboardShown(int visibleHeight) {
				events.add("keyboard shown");
			}

			public void onKeyboardHidden() {
				events.add("keyboard hidden");
			}
		});
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		// The width is fixed at exactly 200 px, so only the height differs between the two passes.
		int width = MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY);
		// the keyboard takes two thirds of the screen, then goes away
		layout.measure(width, MeasureSpec.makeMeasureSpec(height / 3, MeasureSpec.EXACTLY));
		// The full height again counts as hidden; each pass must fire exactly one event.
		layout.measure(width, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		assertEquals("[keyboard shown, keyboard hidden]", events.toString());
	}

	/**
	 * LoginView holds one button per party, with the category number as its view id (0x20 = 32,
	 * 0x08 = 8, 0x01 = 1); each click is awaited until that party reports logged in.
	 */
	private void loginThroughLoginView() {
		LoginView view = new LoginView(activity);
		assertEquals(3, view.getChildCount());
		for (int category : new int[] { 0x20, 0x08, 0x01 }) {
			view.findViewById(category).performClick();
			waitFor(() -> manager.getThirdParty(category).isLogin());
		}
	}

	private SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE; this is the file the login assertions read the stored keys from.
		return activity.getSharedPreferences("share_config", 0);
	}

	/**
	 * Reads party 32's private mCategory field through reflection and sets its share way to 1; the
	 * cast requires that field to hold a Category.
	 */
	private void shareWayServer() throws Exception {
		Field field = ThirdParty.class.getDeclaredField("mCategory");
		field.setAccessible(true);
		((Category) field.get(manager.getThirdParty(32))).setShareWay(1);
	}

	/**
	 * The keys and values every share here sends; url, desc and object_id come back in the store's
	 * records.
	 */
	private static Bundle shareBundle() {
		// as ThirdPartyOnShareSelectedListener fills it
		Bundle params = new Bundle();
		params.putString("type", "webpage");
		params.putString("user_id", "u-1");
		params.putString("title", "【精彩分享】");
		params.putString("desc", "【精彩分享】南京校园的一条动态");
		params.putString("url", "http://m.campus.example/post/42");
		params.putString("object_id", "post-42");
		params.putInt("object_type", 1);
		params.putString("image_url", "");
		params.putByteArray("thumbData", new byte[] { 1, 2, 3 });
		return params;
	}

	/**
	 * Joins method, thirdparty, uid and content with spaces, the form the edit-screen assertions
	 * compare.
	 */
	private static String describe(Store.Share share) {
		return share.method + " " + share.thirdparty + " " + share.uid + " " + share.content;
	}

	/** Idles the main looper until the value is there (not null, not false), at most 5 s. */
	private static <T> T waitFor(Callable<T> value) {
		// Any exception from the value, including InterruptedException from sleep, ends the wait
		// at once as an AssertionError.
		try {
			for (int i = 0; i < 500; i++) {
				ShadowLooper.idleMainLooper();
				T result = value.call();
				// Boolean.FALSE counts as not ready, so the same helper waits on conditions and on
				// values such as a started Intent.
				if (result != null && !Boolean.FALSE.equals(result)) {
					return result;
				}
				Thread.sleep(10);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		throw new AssertionError("timed out");
	}

	/**
	 * Nulls a static field so the next getInstance builds a new object; set with a null target
	 * works only for a static field.
	 */
	private static void reset(Class<?> type, String field) throws Exception {
		Field f = type.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, null);
	}
}
