/*
 * Checks that the main screen's sliding menu opens its paper plane item and its scores item. A
 * shop token is registered on the server and handed to MarkManager first, so the scores item has a
 * signed-in shop user to work with.
 */
package com.belnevia.njue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.belnevia.mark.util.MarkManager;
import com.belnevia.mark.util.SharedPreferencesUtils;
import com.belnevia.njue.R;
import com.belnevia.njue.newversion.MainActivity;
import com.belnevia.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's menu opens the paper planes and the scores. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void theMenuOpensThePaperPlanesAndTheScores() {
		// a shop user signed in, as the scores part takes one
		StandInServer.shared().store.shopTokens.put("menu-token", "u5001");
		MarkManager.getInstance().updateToken(RuntimeEnvironment.getApplication(), "menu-token");
		Activity main = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

		main.findViewById(R.id.main_menu_btn).performClick();
		// The menu button must slide the menu open before its items are clicked.
		assertTrue(((MainActivity) main).getSlidingMenuInstance().isMenuShowing());
		main.findViewById(R.id.menu_paper_plane).performClick();
		Intent planes = Screens.nextStarted(main);
		assertNotNull(planes);
		assertEquals("com.belnevia.njue.activity.friends.paperplane.PaperOptionActivity",
				planes.getComponent().getClassName());

		main.findViewById(R.id.main_menu_btn).performClick();
		main.findViewById(R.id.menu_mark).performClick();
		Intent scores = Screens.nextStarted(main);
		assertNotNull(scores);
		// Only the package is checked, as the scores part may open the login or a score screen
		// depending on the account's binding.
		assertTrue(scores.getComponent().getClassName().startsWith("com.belnevia.mark.ui."));
		// Opening the scores also leaves this product code in the scores part's preferences.
		assertEquals("112", SharedPreferencesUtils.getProductCode(main));
	}
}
