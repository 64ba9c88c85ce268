/*
 * Walks the main screen's plane tab through one session with the Planes helper. The tab asks once
 * to turn plane receiving on, and the answer is stored. A plane thrown by another user raises the
 * tab's count, and the throw, intercept and history buttons each start their screen. A second main
 * screen then shows the kept count and ends its setting fetch without asking again. Each step
 * depends on state stored by the ones before it, and planes.waitFor is used wherever the result
 * arrives after the click instead of during it.
 */
package com.belnevia.njue.newversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.belnevia.njue.R;
import com.belnevia.njue.activity.Screens;
import com.belnevia.njue.activity.entity.PaperFlyEntity;
import com.belnevia.njue.activity.friends.Planes;
import com.belnevia.njue.activity.friends.paperplane.ArrivePaperPlaneActivity;
import com.belnevia.njue.activity.friends.paperplane.CreatePaperPlaneActivity;
import com.belnevia.njue.activity.friends.paperplane.PaperPlaneHistoryActivity;
import com.belnevia.njue.common.widget.CustomDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The plane tab of the main screen against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlaneTabTest {

	@Test
	public void theTabAsksOnceToReceivePlanesCountsOneThatCameThrowsInterceptsAndOpensHistory() throws Exception {
		Planes planes = new Planes("pl-tab");
		Activity main = Screens.launch(new Intent(planes.base, MainActivity.class));
		assertEquals(main.getString(R.string.paper_plane_fly_show), ((TextView) main.findViewById(R.id.title_text)).getText().toString());

		// plane receiving is off: the tab asks to turn it on
		planes.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
		Dialog ask = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.custom_dialog_positive).performClick();
		// Confirming stores 1 as the receiving flag for pl-tab in the helper's store, followed by
		// the success toast.
		planes.waitFor(() -> "1".equals(planes.store.planeReceiving.get("pl-tab")));
		planes.waitFor(() -> main.getString(R.string.paper_plane_fly_modify_success).equals(ShadowToast.getTextOfLatestToast()));

		// a plane another user throws comes to this user: counted on the tab
		planes.thrownFromAfar("pl-tab-thrower", "to whoever listens");
		// The tab's count shows the arrived plane as 1.
		planes.waitFor(() -> "1".equals(((TextView) main.findViewById(R.id.countText)).getText().toString()));

		main.findViewById(R.id.throwAgainBtn).performClick();
		Intent write = Screens.nextStarted(main);
		assertEquals(CreatePaperPlaneActivity.class.getName(), write.getComponent().getClassName());
		assertTrue(write.getBooleanExtra("isSendPaper", false));
		Activity create = Screens.launch(write);
		assertEquals(create.getString(R.string.user_paper_new), ((TextView) create.findViewById(R.id.middle_text)).getText().toString());

		// A plane waiting to be caught; the intercept button hands it to the arrive screen as the
		// pfe extra.
		planes.thrownBy("pl-tab-other", "from the tab");
		main.findViewById(R.id.interceptBtn).performClick();
		Intent caught = Screens.nextStarted(main);
		assertEquals(ArrivePaperPlaneActivity.class.getName(), caught.getComponent().getClassName());
		assertEquals("from the tab", ((PaperFlyEntity) caught.getSerializableExtra("pfe")).getMessage());

		main.findViewById(R.id.historyBtn).performClick();
		assertEquals(PaperPlaneHistoryActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());

		// once on, the tab asks no more: its fetch of the setting ends without the question; a new tab shows the count
		Dialog before = ShadowDialog.getLatestDialog();
		Activity again = Screens.launch(new Intent(planes.base, MainActivity.class));
		// Read right after launch without waiting, so the count must already be on screen when the
		// new tab opens.
		assertEquals("1", ((TextView) again.findViewById(R.id.countText)).getText().toString());
		planes.waitFor(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);
		planes.stopChat();
	}
}
