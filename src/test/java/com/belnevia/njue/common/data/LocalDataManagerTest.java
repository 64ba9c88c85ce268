/*
 * Drives LocalDataManager's paper plane, chat, group, activity and saved-data jobs the way a
 * screen does, and checks the answer each job sends back. Each call takes a request ID. The job
 * later hands its result to the Screen's DataTransmitResponse with that same ID. Screen.await
 * idles the main looper until the matching answer arrives, so every call is followed by an await
 * before the next step relies on its effect. The same request IDs are reused many times, which
 * works because await consumes the answer it returns, and the assertions follow stored state from
 * call to call, so step order inside each test matters.
 */
package com.belnevia.njue.common.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContextWrapper;

import com.belnevia.njue.activity.entity.DynamicParentEntity;
import com.belnevia.njue.activity.entity.FriendTalkListEntity;
import com.belnevia.njue.activity.entity.FriendTalkMsgEntity;
import com.belnevia.njue.activity.entity.GroupHomeEntity;
import com.belnevia.njue.activity.entity.PaperFlyEntity;
import com.belnevia.njue.common.data.chat.ChatListHeadEntity;
import com.belnevia.njue.common.data.chat.IChat;
import com.belnevia.njue.common.data.localstorage.DataTransmit;
import com.belnevia.njue.common.data.localstorage.LocalDataEntity;
import com.belnevia.njue.common.data.localstorage.LocalDataManager;
import com.belnevia.njue.common.data.paperfly.IPaperFly;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static com.belnevia.njue.common.data.localstorage.DataWorkTask.*;

/** Each job through LocalDataManager as a screen calls it, on the app's real (Robolectric) SQLite database. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataManagerTest {

	/** A screen: a Context that is the DataTransmit, as the activities are. */
	static class Screen extends ContextWrapper implements DataTransmit {
		/**
		 * Every answer received so far, as {requestID, payload} pairs in arrival order; matching
		 * is on the ID, so a null payload still counts as an answer.
		 */
		final List<Object[]> answers = new ArrayList<Object[]>();

		Screen() {
			// Wraps the Robolectric application, so any Context call a job makes on this screen
			// reaches that application.
			super(RuntimeEnvironment.getApplication());
		}

		@Override
		public void DataTransmitResponse(Serializable se, int requestID) {
			// Only records the answer for await to find; nothing is checked here.
			answers.add(new Object[] { requestID, se });
		}

		/**
		 * Polls for up to 500 rounds of about 10 ms, roughly 5 s. Each round first runs pending
		 * main-looper work, so answers posted to the main thread get delivered, then looks for the
		 * first answer with this ID. T is inferred from the caller's target type, so a payload of
		 * another type fails with ClassCastException at the call site, not here.
		 */
		@SuppressWarnings("unchecked")
		<T> T await(int requestID) throws InterruptedException {
			for (int i = 0; i < 500; i++) {
				ShadowLooper.idleMainLooper();
				for (Object[] a : answers)
					if (a[0].equals(requestID)) {
						// Removing the matched answer lets the same ID be awaited again for the
						// next call; returning at once ends the for-each, so the removal raises no
						// ConcurrentModificationException.
						answers.remove(a);
						return (T) a[1];
					}
				Thread.sleep(10);
			}
			// fail throws AssertionError, so the return below only satisfies the compiler.
			fail("no answer to " + requestID);
			return null;
		}
	}

	/**
	 * JUnit builds a new test instance for each test method, so each test starts with an empty
	 * answer list.
	 */
	final Screen screen = new Screen();

	/** The plane as a screen holds it: a copy made before the insert set the id. */
	static PaperFlyEntity plane(String id, String sortTime) {
		PaperFlyEntity p = new PaperFlyEntity();
		p.setPaperPlaneId(id);
		p.setMessage("hello " + id);
		p.setSortTime(sortTime);
		return p;
	}

	@Test
	public void paperPlaneIsStoredUpdatedReadAsLatestAndDeleted() throws Exception {
		IPaperFly paper = LocalDataManager.getInstance(screen).getPaperFly();
		paper.InsertPaperFlyData(plane("p1", "1000"), 134);
		// The insert answers with the saved entity, whose id the database assigned, hence greater
		// than zero.
		assertTrue(((PaperFlyEntity) screen.await(134)).getId() > 0);
		paper.InsertPaperFlyData(plane("p2", "2000"), 134);
		screen.await(134);
		paper.UpdatePaperFlyData(plane("p1", "1000"), 146);
		screen.await(146);

		// p2 has both the later sortTime (2000 versus 1000) and the later insert, so it is
		// expected as the latest; it was never updated and reads noread.
		paper.QueryleastPaperFlyData(138);
		PaperFlyEntity latest = screen.await(138);
		assertEquals("p2", latest.getPaperPlaneId());
		assertEquals("noread", latest.getReadflag());

		// Deleting p2 through an id-less copy leaves p1 as the latest; unlike p2, p1 went through
		// the update at 146 and is expected to read read.
		paper.DeletePaperFlyData(plane("p2", "2000"), 137);
		screen.await(137);
		paper.QueryleastPaperFlyData(138);
		latest = screen.await(138);
		assertEquals("hello p1", latest.getMessage());
		assertEquals("read", latest.getReadflag());

		// Deletes the stored entity as the query returned it; with no planes left the query still
		// answers, with a null payload, which await returns instead of failing.
		paper.DeletePaperFlyData(latest, 137);
		screen.await(137);
		paper.QueryleastPaperFlyData(138);
		assertNull(screen.await(138));
	}

	/**
	 * local_id is set only for sent messages; updateState later finds the message by it.
	 */
	static FriendTalkMsgEntity msg(String text, String localId) {
		FriendTalkMsgEntity m = new FriendTalkMsgEntity();
		m.setMessage(text);
		m.setLocal_id(localId);
		return m;
	}

	/**
	 * Flattens a conversation to text/isUser pairs so order and sender can be checked in one
	 * assertion.
	 */
	static List<String> texts(LocalDataEntity lde) {
		List<String> l = new ArrayList<String>();
		for (FriendTalkMsgEntity m : lde.getlistFriendTalkMsgEntity())
			l.add(m.getMessage() + "/" + m.getIsUser());
		return l;
	}

	@Test
	public void chatMessagesAreStoredListedCountedUpdatedAndDeleted() throws Exception {
		IChat chat = LocalDataManager.getInstance(screen).getChat();
		// Its talk name, set here at accept time, is the one the conversation list later shows;
		// the send head below sets none.
		ChatListHeadEntity friend = new ChatListHeadEntity("friend", "me", true);
		friend.setTalkName("Friend");
		chat.InsertChatAcceptData(screen, msg("hi", null), friend, INSERT_CHAT_ACCEPT);
		screen.await(INSERT_CHAT_ACCEPT);
		chat.InsertChatAcceptData(screen, msg("there", null), friend, INSERT_CHAT_ACCEPT);
		screen.await(INSERT_CHAT_ACCEPT);
		// A message the user sends, with local id L1; its answer carries the friend's list row,
		// which still counts the two accepted messages as unread.
		chat.InsertChatSendData(screen, msg("answer", "L1"), new ChatListHeadEntity("friend", "me", false), INSERT_CHAT_SEND);
		LocalDataEntity sent = screen.await(INSERT_CHAT_SEND);
		assertEquals(2, sent.getFriendTalkListEntity().getNoReadCount());
		// One unread message in a second conversation, so the counts below add up across
		// conversations.
		chat.InsertChatAcceptData(screen, msg("yo", null), new ChatListHeadEntity("other", "me", true), INSERT_CHAT_ACCEPT);
		screen.await(INSERT_CHAT_ACCEPT);

		// Unread total is 2 for the friend plus 1 for the other, giving 3; reading the friend's
		// conversation then clears its two, leaving 3 - 2 = 1.
		chat.QueryNoReadCount(friend, QUERY_NO_READ_COUNT);
		assertEquals(3, (int) screen.<Integer>await(QUERY_NO_READ_COUNT));
		chat.QueryWhoseChatData(friend, QUERY_WHOSE_CHAT);
		// Messages come back in insertion order; isUser is 0 for the accepted ones and 1 for the
		// one sent.
		assertEquals(Arrays.asList("hi/0", "there/0", "answer/1"), texts(screen.<LocalDataEntity>await(QUERY_WHOSE_CHAT)));
		chat.QueryNoReadCount(friend, QUERY_NO_READ_COUNT);
		assertEquals(1, (int) screen.<Integer>await(QUERY_NO_READ_COUNT));

		// One row per conversation, newest first: the other's yo came after answer, and each row
		// shows its conversation's last message.
		chat.QueryChatAllData(friend, QUERY_CHAT_ALL);
		List<FriendTalkListEntity> rows = screen.<LocalDataEntity>await(QUERY_CHAT_ALL).getlistFriendTalkListEntity();
		assertEquals(2, rows.size());
		assertEquals("yo", rows.get(0).getMessage());
		assertEquals("answer", rows.get(1).getMessage());
		assertEquals("Friend", rows.get(1).getTalkName());

		// Finds the sent message by local id L1 and records server id S1 with send status 1; it
		// must come before the delete by server id below.
		chat.updateState(screen, "L1", "S1", 1, UPDATE_CHAT_STATE);
		FriendTalkMsgEntity state = screen.await(UPDATE_CHAT_STATE);
		assertEquals(1, state.getMsgSendStatus());
		assertEquals("S1", state.getServer_id());

		// A head that targets a single message by server id S1, not a whole conversation.
		ChatListHeadEntity one = new ChatListHeadEntity();
		one.setServerId("S1");
		one.setFaidedByServerId(true);
		chat.DeleteWhoseOneChatData(one, DELETE_WHOSE_ONE_CHAT);
		screen.await(DELETE_WHOSE_ONE_CHAT);
		chat.QueryWhoseChatData(friend, QUERY_WHOSE_CHAT);
		assertEquals(Arrays.asList("hi/0", "there/0"), texts(screen.<LocalDataEntity>await(QUERY_WHOSE_CHAT)));

		// Deleting the friend's conversation answers flag 1, and the list that held two rows then
		// comes back empty.
		chat.DeleteWhoseChatFriendAllData(friend, DELETE_CHAT_ALL);
		assertEquals("1", screen.<LocalDataEntity>await(DELETE_CHAT_ALL).getDeleteChatFlag());
		chat.QueryChatAllData(friend, QUERY_CHAT_ALL);
		assertTrue(screen.<LocalDataEntity>await(QUERY_CHAT_ALL).getlistFriendTalkListEntity().isEmpty());
	}

	@Test
	public void friendListIsUpdatedKeepingTheLastMessage() throws Exception {
		IChat chat = LocalDataManager.getInstance(screen).getChat();
		// Creates the friend row with one unread message, hi.
		chat.InsertChatAcceptData(screen, msg("hi", null), new ChatListHeadEntity("friend", "me", true), INSERT_CHAT_ACCEPT);
		screen.await(INSERT_CHAT_ACCEPT);

		FriendTalkListEntity known = new FriendTalkListEntity();
		known.setTalkCode("friend");
		known.setFriendCode("me");
		known.setTalkName("New name");
		FriendTalkListEntity added = new FriendTalkListEntity();
		added.setTalkCode("new");
		added.setFriendCode("me");
		ChatListHeadEntity head = new ChatListHeadEntity();
		head.setFriendListtimestamp("77");
		// Sends one known conversation under a new name and one new conversation, with the list
		// timestamp carried in the head.
		chat.UpdateWhoseChatFriendList(new ArrayList<FriendTalkListEntity>(Arrays.asList(known, added)), head, UPDATE_FRIEND_LIST);

		// The timestamp comes back as sent, and the known row is merged instead of duplicated,
		// giving 2 rows; it takes the new name but keeps its last message and unread count.
		LocalDataEntity lde = screen.await(UPDATE_FRIEND_LIST);
		assertEquals("77", lde.getFriendListtimestamp());
		List<FriendTalkListEntity> rows = lde.getlistFriendTalkListEntity();
		assertEquals(2, rows.size());
		// Row order is not asserted, so the friend row is picked by talk code.
		FriendTalkListEntity friend = rows.get(0).getTalkCode().equals("friend") ? rows.get(0) : rows.get(1);
		assertEquals("New name", friend.getTalkName());
		assertEquals("hi", friend.getMessage());
		assertEquals(1, friend.getNoReadCount());
	}

	static GroupHomeEntity group(String id, String name) {
		GroupHomeEntity g = new GroupHomeEntity();
		g.setIdCircle(id);
		g.setNameCircle(name);
		return g;
	}

	static DynamicParentEntity post(String id, String title) {
		DynamicParentEntity d = new DynamicParentEntity();
		d.setIdPost(id);
		d.setTitlePost(title);
		return d;
	}

	@Test
	public void groupsAndActivitiesAreStoredAndListed() throws Exception {
		LocalDataManager dm = LocalDataManager.getInstance(screen);
		dm.getGroup().InsertAllGroupData(Arrays.asList(group("g1", "Chess"), group("g2", "Go")), INSERT_GROUP_ALL);
		screen.await(INSERT_GROUP_ALL);
		// A second group insert holding only g2.
		dm.getGroup().InsertAllGroupData(Arrays.asList(group("g2", "Go club")), INSERT_GROUP_ALL);
		screen.await(INSERT_GROUP_ALL);
		dm.getGroup().QueryAllGroupData(QUERY_GROUP_ALL);
		// One group is left: the second insert replaced the stored set, dropping g1, and g2
		// carries its new name.
		List<GroupHomeEntity> groups = screen.<LocalDataEntity>await(QUERY_GROUP_ALL).getGridList();
		assertEquals(1, groups.size());
		assertEquals("Go club", groups.get(0).getNameCircle());

		dm.getActivities().InsertORUpdateActivitiesData(Arrays.asList(post("a1", "Fair"), post("a2", "Run")), INSERT_OR_UPDATE_ACTIVITIES);
		screen.await(INSERT_OR_UPDATE_ACTIVITIES);
		// A second activities insert holding only a2.
		dm.getActivities().InsertORUpdateActivitiesData(Arrays.asList(post("a2", "Night run")), INSERT_OR_UPDATE_ACTIVITIES);
		screen.await(INSERT_OR_UPDATE_ACTIVITIES);
		dm.getActivities().QueryActivitiesDataAll(QUERY_ACTIVITIES_ALL);
		// Both posts remain: a2 is updated in place and keeps its position after a1.
		List<DynamicParentEntity> posts = screen.<LocalDataEntity>await(QUERY_ACTIVITIES_ALL).getlistDynamicParentEntity();
		assertEquals(2, posts.size());
		assertEquals("Fair", posts.get(0).getTitlePost());
		assertEquals("Night run", posts.get(1).getTitlePost());

		// a deleted post (saved data 153) drops the stored posts
		dm.getSaveData().execData(153, screen);
		// The answer, 2, matches the number of posts stored at that point, and the query after it
		// finds none.
		assertEquals(2, (int) screen.<Integer>await(153));
		dm.getActivities().QueryActivitiesDataAll(QUERY_ACTIVITIES_ALL);
		assertTrue(screen.<LocalDataEntity>await(QUERY_ACTIVITIES_ALL).getlistDynamicParentEntity().isEmpty());
	}
}
