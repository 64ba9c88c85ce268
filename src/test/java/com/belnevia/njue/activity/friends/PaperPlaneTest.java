package com.belnevia.njue.activity.friends;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnevia.njue.R;
import com.belnevia.njue.activity.Screens;
import com.belnevia.njue.activity.entity.PaperFlyEntity;
import com.belnevia.njue.activity.friends.paperplane.ArrivePaperPlaneActivity;
import com.belnevia.njue.activity.friends.paperplane.CreatePaperPlaneActivity;
import com.belnevia.njue.activity.friends.paperplane.PaperOptionActivity;
import com.belnevia.njue.activity.friends.paperplane.PaperPlaneHistoryActivity;
import com.belnevia.njue.common.data.localstorage.DataTransmit;
import com.belnevia.njue.common.data.localstorage.DataWorkTask;
import com.belnevia.njue.common.data.localstorage.LocalDataManager;
import com.belnevia.njue.common.data.localstorage.LocalDatabase;
import com.belnevia.standin.StandInServer;
import com.belnevia.standin.Store;

import java.io.Serializable;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

/** The paper plane screens against the stand-in: menu, writing and sending, catching, the plane screen. */
@RunWith(RobolectricTestRunner.class)
public class PaperPlaneTest {
	private Planes planes;

	/**
	 * Clears the fake microphone so later tests don't record the loud samples set in the writing
	 * test.
	 */
	@After
	public void tearDown() {
		ShadowAudioRecord.clearSource();
		// Null when the test failed before signing in. Otherwise the user's chat connection is
		// ended so it doesn't carry into the next test.
		if (planes != null) {
			planes.stopChat();
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The stored planes, once the storage worker has done what it was given. */
	private List<PaperFlyEntity> stored() throws Exception {
		// A one-element array, so the anonymous callback can set the flag. The query's answer is
		// ignored; only its arrival counts.
		final boolean[] done = new boolean[1];
		new DataWorkTask().start(planes.base, new DataTransmit() {
			public void DataTransmitResponse(Serializable se, int requestID) {
				done[0] = true;
			}
		}, (Serializable) null, null, DataWorkTask.QUERY_LEAST_PAPERFLY);
		planes.waitFor(() -> done[0]);
		LocalDatabase helper = new LocalDatabase(planes.base);
		try {
			// Newest row id first, so get(0) is the plane stored last.
			return LocalDatabase.query(helper.getReadableDatabase(), PaperFlyEntity.class, null, null, "id DESC", null);
		} finally {
			// Closed even when the query throws. Each call opens its own helper.
			helper.close();
		}
	}

	@Test
	public void menuShowsTheUnreadPlaneThatCameWhileTheChatWasDownAndOpensThrowInterceptAndHistory() throws Exception {
		// the plane service sent the user a plane while the user's chat was down
		StandInServer.shared().xmpp.deliver("102", "pl-menu", "{\"idPaperPlane\":\"p-in\",\"codeUser\":\"pl-x\",\"nameUser\":\"X\",\"content\":\"hi there\"}");
		// Signed in only after the delivery, so the plane waits for the chat sync rather than
		// arriving live.
		planes = new Planes("pl-menu");
		Activity menu = Screens.launch(new Intent(planes.base, PaperOptionActivity.class));
		View badge = menu.findViewById(R.id.paper_history_count);
		// Hidden until the sync has stored the plane and the count is raised.
		assertEquals(View.GONE, badge.getVisibility());

		// the login brings the chat up and its sync hands the plane over: stored unread, counted, shown on the badge
		planes.waitFor(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("1", text(menu, R.id.paper_history_count));
		// Each stored() call waits on the worker again, so the second read sees the same rows.
		assertEquals(1, stored().size());
		assertEquals("hi there", stored().get(0).getMessage());

		menu.findViewById(R.id.paper_createfly_btn).performClick();
		assertEquals(CreatePaperPlaneActivity.class.getName(), Screens.nextStarted(menu).getComponent().getClassName());

		// Put in the air before the click, so the intercept has a plane to find.
		planes.thrownBy("pl-menu-other", "catch me");
		menu.findViewById(R.id.paper_interceptfly_btn).performClick();
		Intent caught = Screens.nextStarted(menu);
		assertEquals(ArrivePaperPlaneActivity.class.getName(), caught.getComponent().getClassName());
		assertEquals("catch me", ((PaperFlyEntity) caught.getSerializableExtra("pfe")).getMessage());

		menu.findViewById(R.id.paper_flyhistory_btn).performClick();
		Intent history = Screens.nextStarted(menu);
		assertEquals(PaperPlaneHistoryActivity.class.getName(), history.getComponent().getClassName());
		// Opening the history resets the unread count to 0. The two rows are the synced plane and
		// the one just caught.
		assertEquals(0, planes.base.getNewPaperFlyCount());
		assertEquals(2, stored().size());
		assertTrue(Screens.text(Screens.launch(history)).contains("hi there"));
	}

	@Test
	public void interceptingShowsAnotherUsersPlaneAndTellsItsThrowerWhoCaughtIt() throws Exception {
		planes = new Planes("pl-catch");
		// The user's own plane. The intercept must pass it over and leave it in the air.
		Store.Plane mine = planes.store.throwPlane("pl-catch", new java.util.HashMap<String, String>());
		Store.Plane theirs = planes.thrownBy("pl-thrower", "a plane from afar");
		// Raises the unread count to 1, so the check below shows that opening the caught plane
		// doesn't change it.
		planes.base.AddNewPaperFlyCount(); // an unread plane that came before
		Activity menu = Screens.launch(new Intent(planes.base, PaperOptionActivity.class));
		menu.findViewById(R.id.paper_interceptfly_btn).performClick();
		Intent caught = Screens.nextStarted(menu);
		assertNotNull(caught);
		assertFalse(planes.store.planes.contains(theirs));
		assertTrue(planes.store.planes.contains(mine));
		// The newest IM message is the notice sent to the thrower, naming the catcher by code.
		Store.ImMessage told = planes.store.imMessages.get(planes.store.imMessages.size() - 1);
		assertEquals("pl-thrower", told.to);
		assertTrue(told.body.contains("\"codeUser\":\"pl-catch\""));

		Activity plane = Screens.launch(caught);
		planes.waitFor(() -> plane.findViewById(R.id.arrive_paperplane_content_layout).getVisibility() == View.VISIBLE);
		assertEquals("pl-thrower nick", text(plane, R.id.arrive_paperplane_nick_text));
		assertTrue(text(plane, R.id.arrive_paperplane_content_edit).startsWith("a plane from afar"));
		// the caught plane was opened at once: the unread count of the plane that came stays
		assertEquals(1, planes.base.getNewPaperFlyCount());
		assertEquals(1, stored().size());
		// The stored plane's accept time is the time the plane was thrown.
		assertEquals(String.valueOf(theirs.thrownAt), stored().get(0).getAcceptTime());
	}

	@Test
	public void writingRefusesEmptyAndLongTextSendsABlownPlaneAndShowsWhoCaughtIt() throws Exception {
		planes = new Planes("pl-write");
		planes.waitForChat();
		Activity create = Screens.launch(new Intent(planes.base, CreatePaperPlaneActivity.class));
		create.findViewById(R.id.throw_paper_again).performClick();
		assertEquals(View.VISIBLE, create.findViewById(R.id.release_edit_layout).getVisibility());
		EditText edit = (EditText) create.findViewById(R.id.paper_plane_content_edit);
		View send = create.findViewById(R.id.right_btn);

		// An empty text is refused. The broadcast check below covers this click as well.
		send.performClick();
		// 201 characters, which is over the maximum named by the toast.
		char[] tooLong = new char[201];
		Arrays.fill(tooLong, 'x');
		edit.setText(new String(tooLong));
		send.performClick();
		assertEquals(create.getString(R.string.paper_plane_content_max_length_tip), ShadowToast.getTextOfLatestToast());
		// Runs out any delayed work, so a send would show up as a broadcast before the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		for (Intent i : shadowOf(planes.base).getBroadcastIntents()) {
			assertNull(i.getSerializableExtra("paperfly_send_data"));
		}
		assertEquals(View.VISIBLE, create.findViewById(R.id.release_edit_layout).getVisibility());

		// the user blows into the microphone while the plane goes
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
				Arrays.fill(data, offset, offset + size, (short) 20000);
				return size;
			}
		});
		edit.setText("over the hills");
		send.performClick();
		planes.waitFor(() -> !planes.store.planes.isEmpty());
		Store.Plane sent = planes.store.planes.get(0);
		assertEquals("pl-write", sent.thrower);
		assertEquals("over the hills", sent.fields.get("content"));
		assertEquals("6", sent.fields.get("flyTime"));
		planes.waitFor(() -> {
			for (Intent i : shadowOf(planes.base).getBroadcastIntents()) {
				if ("seuorgsend_paperfly_broadcast".equals(i.getAction())) {
					return i.getBooleanExtra("send_message_data_flag", false);
				}
			}
			return false;
		});

		// another user catches it: the feedback shows who
		planes.login("pl-write-catcher");
		Activity menu = Screens.launch(new Intent(planes.base, PaperOptionActivity.class));
		menu.findViewById(R.id.paper_interceptfly_btn).performClick();
		assertNotNull(Screens.nextStarted(menu));
		// The feedback reaches the create screen that is still open.
		planes.waitFor(() -> create.findViewById(R.id.paper_label).getVisibility() == View.VISIBLE);
		assertEquals("pl-write-catcher nick", text(create, R.id.paper_user_name));
		assertEquals("over the hills", text(create, R.id.paper_user_msg));

		create.finish();
		Screens.waitFor(() -> create.isDestroyed());
		// IS_BLOW is static, so it must be reset when the screen is destroyed or it would carry
		// into later screens.
		assertFalse(CreatePaperPlaneActivity.IS_BLOW);
	}

	@Test
	public void thePlaneScreenRepliesToTheThrowerThrowsItOnOrBinsIt() throws Exception {
		planes = new Planes("pl-read");
		planes.waitForChat();
		PaperFlyEntity pfe = new PaperFlyEntity();
		pfe.setPaperPlaneId("p-read");
		pfe.setCodeUser("pl-read-thrower");
		pfe.setNameUser("Thrower");
		pfe.setMessage("read me");
		pfe.setSortTime("1000");
		// Stored directly, so the plane screen has a row to delete.
		LocalDataManager.getInstance(planes.base).getPaperFly().InsertPaperFlyData(pfe, DataWorkTask.INSERT_PAPERFLY);
		assertEquals(1, stored().size());
		Intent open = new Intent(planes.base, ArrivePaperPlaneActivity.class).putExtra("pfe", pfe).putExtra("SHOW_ANIM", false);

		Activity plane = Screens.launch(open);
		plane.findViewById(R.id.arrive_paperplane_recommend_btn).performClick();
		Intent talk = Screens.nextStarted(plane);
		assertEquals(FriendTalkForListActivity.class.getName(), talk.getComponent().getClassName());
		assertEquals("pl-read-thrower", talk.getStringExtra("talkCode"));
		assertEquals("p-read", talk.getStringExtra("extensionId"));
		// The reply carries the plane's id and sort time along with the thrower's code.
		assertEquals("1000", talk.getStringExtra("extensionTime"));
		assertTrue(Screens.text(Screens.launch(talk)).contains("Thrower"));

		// Throwing it on sends it again under this user with the same plane id, and deletes the
		// local row.
		plane.findViewById(R.id.arrive_paperplane_otherfly_btn).performClick();
		planes.waitFor(() -> !planes.store.planes.isEmpty());
		assertEquals("p-read", planes.store.planes.get(0).id);
		assertEquals("pl-read", planes.store.planes.get(0).thrower);
		planes.waitFor(() -> plane.isFinishing());
		assertTrue(stored().isEmpty());

		// Stored again because throwing it on deleted it. The same intent is reused.
		LocalDataManager.getInstance(planes.base).getPaperFly().InsertPaperFlyData(pfe, DataWorkTask.INSERT_PAPERFLY);
		assertEquals(1, stored().size());
		Activity binned = Screens.launch(open);
		binned.findViewById(R.id.arrive_paperplane_rubbish_btn).performClick();
		planes.waitFor(() -> binned.isFinishing());
		assertTrue(stored().isEmpty());
	}
}
