/*
 * Drives DynamicDetailsForListActivity, the post detail screen, under Robolectric against the
 * shared StandInServer Store. setUp makes an author and a circle. Each test seeds posts, comments
 * and vote items, may sign a user in through LoginActivity, opens the post by its id, and waits
 * until the list adapter exists. Helpers read the list back: adapter row 0 is the post, later rows
 * are comments, and list positions run one higher because of the list's header. Actions go through
 * real clicks, touch events and dialogs, and Screens.waitFor polls both the Store and the redrawn
 * rows.
 */
package com.belnevia.njue.activity.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belnevia.njue.R;
import com.belnevia.njue.activity.Screens;
import com.belnevia.njue.activity.entity.CommentEntity;
import com.belnevia.njue.activity.group.GroupApplyTextActivity;
import com.belnevia.njue.activity.group.GroupDetailActivity;
import com.belnevia.njue.activity.registerAndlogin.LoginActivity;
import com.belnevia.njue.common.widget.CommonDialog;
import com.belnevia.njue.util.BaseApplication;
import com.belnevia.share.ShareManager;
import com.belnevia.share.thirdparty.PartyFactory;
import com.belnevia.standin.StandInServer;
import com.belnevia.standin.Store;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The post detail page (DynamicDetailsForListActivity) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class DynamicDetailsTest {
	/**
	 * Counter behind account(). Each call takes the next number, so the accounts made within a
	 * test never share a code, name or password.
	 */
	private static final AtomicInteger USERS = new AtomicInteger();
	private Store store;
	private BaseApplication base;
	private Store.Account author;
	private Store.Circle circle;

	@Before
	public void setUp() {
		store = StandInServer.shared().store;
		base = (BaseApplication) RuntimeEnvironment.getApplication();
		author = account();
		// The author is the circle's creator, which the creator-only menu items rely on. With "1"
		// here, joining goes straight to membership; the applications test uses "2" instead.
		circle = store.addCircle("摄影圈", author.codeUser, "1");
	}

	private Store.Account account() {
		int n = USERS.incrementAndGet();
		// For example, n = 1 gives code pu1, name postuser1 and password secret1.
		return store.addAccount("pu" + n, "postuser" + n, "secret" + n);
	}

	/** Logs the account in through the login screen, as the app does. */
	private void signIn(final Store.Account account) {
		signIn(new Intent(base, LoginActivity.class), account);
	}

	private void signIn(Intent intent, final Store.Account account) {
		Activity login = Screens.launch(intent);
		((EditText) login.findViewById(R.id.email_login_edit)).setText(account.userName);
		((EditText) login.findViewById(R.id.email_password_edit)).setText(account.password);
		login.findViewById(R.id.login_button).performClick();
		// The login counts as done once BaseApplication's user token equals the account's code.
		// The overload taking an intent lets a test finish a login screen that the app itself
		// started.
		assertTrue(Screens.waitFor(() -> account.codeUser.equals(base.getUserToken())));
	}

	private Activity open(Store.Post post) {
		Activity dd = Screens.launch(new Intent(base, DynamicDetailsForListActivity.class).putExtra("idPost", post.id));
		// The adapter is only set once the post has loaded, so a null adapter means the post is
		// still loading.
		assertTrue("post shown", Screens.waitFor(() -> adapter(dd) != null));
		return dd;
	}

	private static ListView list(Activity dd) {
		return ((PullToRefreshListView) dd.findViewById(R.id.list_like)).getRefreshableView();
	}

	private static DynamicDetailsAdapter adapter(Activity dd) {
		// The header makes the list wrap the app's adapter in a HeaderViewListAdapter. It is
		// unwrapped here, and null is returned before the post loads.
		HeaderViewListAdapter a = (HeaderViewListAdapter) list(dd).getAdapter();
		return a == null ? null : (DynamicDetailsAdapter) a.getWrappedAdapter();
	}

	/** Row 0, the post, as the list would show it now. */
	private static View postRow(Activity dd) {
		// Building with a null convertView makes a fresh row from the entity's current state
		// rather than a recycled view.
		return adapter(dd).getView(0, null, list(dd));
	}

	private static String comments(Activity dd) {
		StringBuilder out = new StringBuilder();
		// Joins the comment texts from adapter row 1 on with commas, for example "c1,c2,c3". With
		// no comments the result is the empty string.
		for (int row = 1; row < adapter(dd).getCount(); row++) {
			out.append(out.length() == 0 ? "" : ",").append(((CommentEntity) adapter(dd).getItem(row)).getCommContent());
		}
		return out.toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The long press on comment row (list position row + 1, after the list's header) and its menu. */
	private static Dialog longPress(Activity dd, int row) {
		ListView list = list(dd);
		// Calls the listener directly, with position row + 1 to allow for the header and id row,
		// as a real long press on that row would.
		list.getOnItemLongClickListener().onItemLongClick(list, adapter(dd).getView(row, null, list), row + 1, row);
		// The wait result is not asserted. A caller gets whichever dialog is latest, and fails on
		// the menu's views if it never appeared.
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.copy_text_id) != null);
		return ShadowDialog.getLatestDialog();
	}

	private static CommonDialog more(Activity dd) {
		dd.findViewById(R.id.moreBtn).performClick();
		// The dialog is taken without waiting, so this relies on the more button showing its
		// CommonDialog synchronously.
		return (CommonDialog) ShadowDialog.getLatestDialog();
	}

	private static void confirm() {
		// Waits until the latest dialog has a positive button, then presses it.
		Screens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_positive).performClick();
	}

	private Store.Post postWithComments(int count) {
		Store.Post post = store.addPost(circle, author.codeUser, "周末外拍", "紫金山日出");
		Store.Account other = account();
		for (int i = 1; i <= count; i++) {
			// Odd comments come from the other user and even ones from the author. With count 4
			// that gives c1 other, c2 author, c3 other, c4 author.
			store.addComment(post, i % 2 == 0 ? author.codeUser : other.codeUser, "c" + i);
		}
		return post;
	}

	@Test
	public void thePostOpensWithItsCommentsAndVotes() {
		Store.Post post = postWithComments(3);
		post.voteType = "1";
		store.addVoteItem(post, "去");
		store.addVoteItem(post, "不去");
		Activity dd = open(post);

		assertEquals("c1,c2,c3", comments(dd));
		View row = postRow(dd);
		assertEquals("周末外拍", text(row, R.id.dd_post_title));
		assertEquals("紫金山日出", text(row, R.id.dd_post_content));
		assertEquals(author.userName, text(row, R.id.dd_post_author));
		ViewGroup votes = (ViewGroup) row.findViewById(R.id.dd_vote_items);
		assertEquals(2, votes.getChildCount());
		// The label joins the item's text with its vote count, which is zero before anyone votes.
		assertEquals("去（0票）", ((CheckBox) votes.getChildAt(0)).getText().toString());
		assertEquals(dd.getString(R.string.join_circle), text(row, R.id.dd_join_btn));
		// shareBtn here is the sort switch, and its label names the order it would switch to next.
		assertEquals(dd.getString(R.string.see_desc), ((Button) dd.findViewById(R.id.shareBtn)).getText().toString());
		assertEquals(View.VISIBLE, dd.findViewById(R.id.bottomLayout).getVisibility());
	}

	@Test
	public void sortAndSeeOnlySwitchTheView() {
		Activity dd = open(postWithComments(4));
		dd.findViewById(R.id.shareBtn).performClick();
		// One press reverses the comment order and changes the label to see_asc.
		assertTrue(Screens.waitFor(() -> "c4,c3,c2,c1".equals(comments(dd))));
		assertEquals(dd.getString(R.string.see_asc), ((Button) dd.findViewById(R.id.shareBtn)).getText().toString());

		dd.findViewById(R.id.collectBtn).performClick();
		// collectBtn toggles between the author's comments only and all comments. With four
		// comments that gives c2 and c4, then c1 to c4 again.
		assertTrue("the author's comments only", Screens.waitFor(() -> "c2,c4".equals(comments(dd))));
		dd.findViewById(R.id.collectBtn).performClick();
		assertTrue(Screens.waitFor(() -> "c1,c2,c3,c4".equals(comments(dd))));
	}

	private static void pullUp(Activity dd) {
		View pull = dd.findViewById(R.id.list_like);
		// A synthetic drag starting 10 px above the bottom and moving 300 px up over 150 ms: the
		// pull from the list's end that asks for the next page.
		long t = SystemClock.uptimeMillis();
		float x = pull.getWidth() / 2f, y = pull.getHeight() - 10;
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 100, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - 300, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x, y - 300, 0));
	}

	@Test
	@Config(qualifiers = "h2000dp") // a screen that shows the list's end
	public void pullingUpAtTheEndLoadsTheNextComments() {
		// Twelve comments in the Store, but the adapter holds 11 rows: the post plus ten comments,
		// so the first page brings ten.
		Activity dd = open(postWithComments(12));
		assertEquals(11, adapter(dd).getCount());
		ListView list = list(dd);
		// A pull from the end only works once the last row is visible, which the tall screen from
		// the qualifier makes possible.
		assertTrue(Screens.waitFor(() -> list.getLastVisiblePosition() == list.getCount() - 1));
		pullUp(dd);
		// 13 rows means the post plus all twelve comments, so the second page brought the
		// remaining two.
		assertTrue(Screens.waitFor(() -> adapter(dd).getCount() == 13));
		// Row 11 is the eleventh comment, the first one on the second page.
		assertEquals("c11", ((CommentEntity) adapter(dd).getItem(11)).getCommContent());

		// the last page named no next one: the list says so
		assertTrue(Screens.waitFor(() -> !((PullToRefreshListView) dd.findViewById(R.id.list_like)).isRefreshing()
				&& list.getLastVisiblePosition() == list.getCount() - 1));
		// The second pull starts only after the first refresh has ended and the end is visible
		// again.
		pullUp(dd);
		assertTrue(Screens.waitFor(() -> Screens.text(dd).contains("没有更多了")));
		// No further page was loaded, so the count stays at 13.
		assertEquals(13, adapter(dd).getCount());
	}

	@Test
	public void aCommentIsCopiedDeletedByItsAuthorAndReportedByOthers() {
		Store.Post post = postWithComments(3); // c1 and c3 by another user, c2 by the author
		signIn(author);
		Activity dd = open(post);

		// Row 3 is c3, written by the other user. Copying is offered on it all the same.
		Dialog menu = longPress(dd, 3);
		menu.findViewById(R.id.copy_text_id).performClick();
		ClipboardManager clip = (ClipboardManager) dd.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("c3", clip.getText().toString());

		menu = longPress(dd, 2);
		// The signed-in author wrote c2, so the menu's second item reads delete.
		assertEquals(dd.getString(R.string.long_click_delete), ((Button) menu.findViewById(R.id.del_accuse_id)).getText().toString());
		menu.findViewById(R.id.del_accuse_id).performClick();
		confirm();
		assertTrue(Screens.waitFor(() -> "c1,c3".equals(comments(dd))));
		// The delete reaches the server: the Store's post now has two comments.
		assertEquals(2, post.comments.size());

		menu = longPress(dd, 1);
		// c1 belongs to the other user, so the same item reads accuse instead.
		assertEquals(dd.getString(R.string.accuse), ((Button) menu.findViewById(R.id.del_accuse_id)).getText().toString());
		menu.findViewById(R.id.del_accuse_id).performClick();
		((CommonDialog) ShadowDialog.getLatestDialog()).button2.performClick();
		// After the delete, index 0 of the Store's comments is still c1.
		String c1 = post.comments.get(0).id;
		// The accusation must name c1's id, item "2", type "2" and the signed-in author.
		assertTrue(Screens.waitFor(() -> store.accusations.stream()
				.anyMatch(a -> a.id.equals(c1) && a.item.equals("2") && a.type.equals("2") && a.by.equals(author.codeUser))));
	}

	@Test
	public void votingSendsTheChoiceAndReloadsTheCounts() {
		Store.Post post = postWithComments(0);
		post.voteType = "1";
		store.addVoteItem(post, "去");
		Store.VoteItem no = store.addVoteItem(post, "不去");
		signIn(account());
		Activity dd = open(post);

		// Pressing vote with nothing ticked only shows the select tip; no vote is sent.
		postRow(dd).findViewById(R.id.dd_vote_btn).performClick();
		Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(dd.getString(R.string.select_vote_tip), ShadowToast.getTextOfLatestToast());

		ViewGroup votes = (ViewGroup) postRow(dd).findViewById(R.id.dd_vote_items);
		((CheckBox) votes.getChildAt(0)).performClick();
		((CheckBox) votes.getChildAt(1)).performClick(); // one choice: this one replaces the first
		postRow(dd).findViewById(R.id.dd_vote_btn).performClick();
		// The server counted exactly one vote, and it was for the second item.
		assertTrue(Screens.waitFor(() -> no.count.get() == 1));
		// The counts shown come from a reload after the vote: item 1 at "1" and item 0 at "0".
		assertTrue("reloaded", Screens.waitFor(() -> "1".equals(dde(dd).getLve().get(1).getCountVote())));
		assertEquals("0", dde(dd).getLve().get(0).getCountVote());
		assertTrue("the choice stays ticked", dde(dd).getLve().get(1).isSelected());
	}

	private static DynamicDetailsEntity dde(Activity dd) {
		// Adapter row 0 holds the post itself as a DynamicDetailsEntity.
		return (DynamicDetailsEntity) adapter(dd).getItem(0);
	}

	@Test
	public void theCircleCreatorTopsMarksFavouritesAndDeletesThePost() {
		Store.Post post = postWithComments(0);
		signIn(author);
		Activity dd = open(post);

		CommonDialog more = more(dd);
		// The circle's creator gets stick_post on button1. Pressing it tops the post in the Store.
		assertEquals(dd.getString(R.string.stick_post), more.button1.getText().toString());
		more.button1.performClick();
		assertTrue(Screens.waitFor(() -> post.top));
		// button2 sets the post's essence flag.
		more(dd).button2.performClick();
		assertTrue(Screens.waitFor(() -> post.essence));
		more = more(dd);
		// Once the post is topped, button1 offers to cancel the stick.
		assertEquals(dd.getString(R.string.cancel_stick_post), more.button1.getText().toString());
		more.button3.performClick();
		assertTrue(Screens.waitFor(() -> post.favourites.contains(author.codeUser)));
		// A second press on button1 clears the top flag.
		more(dd).button1.performClick();
		assertTrue(Screens.waitFor(() -> !post.top));

		more = more(dd);
		assertEquals(dd.getString(R.string.common_delete), more.button5.getText().toString());
		// button5 deletes the post after the confirm dialog. The post leaves the Store and the
		// screen finishes.
		more.button5.performClick();
		confirm();
		assertTrue(Screens.waitFor(() -> !store.posts.containsKey(post.id)));
		assertTrue(Screens.waitFor(dd::isFinishing));
	}

	@Test
	public void anotherUserReportsSharesAndForwardsThePost() throws Exception {
		// Clears every static field of ShareManager and PartyFactory whose type is the class
		// itself, so each singleton is built anew when this test next uses it.
		for (Class<?> singleton : new Class<?>[] { ShareManager.class, PartyFactory.class }) {
			for (Field f : singleton.getDeclaredFields()) {
				if (f.getType() == singleton) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
		Store.Post post = postWithComments(0);
		Store.Account reader = account();
		signIn(reader);
		Activity dd = open(post);

		CommonDialog more = more(dd);
		// A reader who is not the creator does not see button1 at all.
		assertEquals(View.GONE, more.button1.getVisibility());
		assertEquals(dd.getString(R.string.accuse), more.button5.getText().toString());
		// For a reader, button5 is accuse. The second CommonDialog's button3 picks what is sent,
		// which the check expects as item "1" and type "3" for the post's id.
		more.button5.performClick();
		((CommonDialog) ShadowDialog.getLatestDialog()).button3.performClick();
		assertTrue(Screens.waitFor(() -> store.accusations.stream()
				.anyMatch(a -> a.id.equals(post.id) && a.item.equals("1") && a.type.equals("3"))));

		// The count is taken first so that the new share can be told apart from earlier ones.
		int shares = store.shares.size();
		more(dd).button4.performClick();
		GridView grid = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.share_grid);
		// Clicks the share grid's item at position 3.
		grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3); // QQ空间
		assertTrue(Screens.waitFor(() -> store.shares.size() > shares));
		// The newest share names the post's id as its owner.
		assertEquals(post.id, store.shares.get(store.shares.size() - 1).owner);
		assertTrue("the share after the QQ sign-in reports to this screen",
				Screens.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast())));

		postRow(dd).findViewById(R.id.dd_share_btn).performClick();
		// Forwarding is recorded in the Store as the reader's code and the post id joined by a
		// colon.
		assertTrue(Screens.waitFor(() -> store.postForwards.contains(reader.codeUser + ":" + post.id)));
	}

	@Test
	public void aUserJoinsAndLeavesTheCircle() {
		Store.Post post = postWithComments(0);
		Store.Account reader = account();
		signIn(reader);
		Activity dd = open(post);

		// Joining asks for confirmation, then adds the reader to the circle's members.
		postRow(dd).findViewById(R.id.dd_join_btn).performClick();
		confirm();
		assertTrue(Screens.waitFor(() -> circle.members.contains(reader.codeUser)));
		// The test expects GroupDetailActivity's static memberState to read "2" after joining and
		// "4" after leaving.
		assertTrue(Screens.waitFor(() -> "2".equals(GroupDetailActivity.memberState)));
		assertEquals(dd.getString(R.string.exit_circle), text(postRow(dd), R.id.dd_join_btn));

		// Leaving needs no confirmation here; one press removes the member.
		postRow(dd).findViewById(R.id.dd_join_btn).performClick();
		assertTrue(Screens.waitFor(() -> !circle.members.contains(reader.codeUser)));
		assertTrue(Screens.waitFor(() -> "4".equals(GroupDetailActivity.memberState)));
		assertEquals(dd.getString(R.string.join_circle), text(postRow(dd), R.id.dd_join_btn));
	}

	@Test
	public void aFavouriteMadeSignedOutIsSentAfterTheLogin() {
		Store.Post post = postWithComments(0);
		Activity dd = open(post);
		// Favouriting while signed out starts LoginActivity instead of sending anything.
		more(dd).button3.performClick();
		Intent login = Screens.nextStarted(dd);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

		Store.Account reader = account();
		// The login is finished on the screen the app started. After it succeeds, the pending
		// favourite is sent and the post screen shows the reply.
		signIn(login, reader);
		assertTrue(Screens.waitFor(() -> post.favourites.contains(reader.codeUser)));
		assertTrue("the post screen shows the reply",
				Screens.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void applyingToACircleTakingApplicationsLeavesItUnderReview() {
		// This circle is made with "2", and joining it leads to GroupApplyTextActivity instead of
		// membership.
		Store.Circle closed = store.addCircle("读书会", author.codeUser, "2");
		Store.Post post = store.addPost(closed, author.codeUser, "书单", "");
		signIn(account());
		Activity dd = open(post);
		postRow(dd).findViewById(R.id.dd_join_btn).performClick();
		confirm();
		Intent apply = Screens.nextStarted(dd);
		assertEquals(GroupApplyTextActivity.class.getName(), apply.getComponent().getClassName());
		assertEquals(closed.id, apply.getStringExtra("idCircle"));

		// The result is delivered by hand, with ApplyOk set to "1" as the application screen
		// returns it.
		shadowOf(dd).receiveResult(apply, Activity.RESULT_OK, new Intent().putExtra("ApplyOk", "1"));
		assertEquals(dd.getString(R.string.circle_applying), text(postRow(dd), R.id.dd_join_btn));
		// Pressing join again while the application is pending only shows a custom toast, whose
		// text is read from custom_toast_text.
		postRow(dd).findViewById(R.id.dd_join_btn).performClick();
		assertEquals(dd.getString(R.string.circle_hint_in_double_check),
				text(ShadowToast.getLatestToast().getView(), R.id.custom_toast_text));
	}

	@Test
	public void previousAndNextStepThroughTheCirclesPosts() {
		// Posts are added oldest first. Next moves to the older post and pre to the newer one.
		Store.Post older = store.addPost(circle, author.codeUser, "一", "");
		Store.Post middle = store.addPost(circle, author.codeUser, "二", "");
		Store.Post newer = store.addPost(circle, author.codeUser, "三", "");
		Activity dd = open(middle);

		postRow(dd).findViewById(R.id.dd_next_btn).performClick();
		assertTrue(Screens.waitFor(() -> older.id.equals(dde(dd).getIdPost())));
		postRow(dd).findViewById(R.id.dd_pre_btn).performClick();
		assertTrue(Screens.waitFor(() -> middle.id.equals(dde(dd).getIdPost())));
		postRow(dd).findViewById(R.id.dd_pre_btn).performClick();
		assertTrue(Screens.waitFor(() -> newer.id.equals(dde(dd).getIdPost())));
		assertEquals("三", text(postRow(dd), R.id.dd_post_title));

		// A pre press on the newest post finds nothing: the no_data toast appears and the shown
		// post stays the same.
		postRow(dd).findViewById(R.id.dd_pre_btn).performClick();
		assertTrue(Screens.waitFor(() -> dd.getString(R.string.no_data).equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(newer.id, dde(dd).getIdPost());
	}
}
