/*
 * Checks the title bar and tab bar widgets under Robolectric. Screen is a base activity whose
 * content is a TitleBar, and it records the back and go actions the bar reports. The tab tests
 * record each TabItem callback in calls and read the selected state of the items' action views.
 */
package com.solrifen.service.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import com.solrifen.service.R;
import com.solrifen.service.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The title bar's actions and the tab bar's selection. */
@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	private final List<String> calls = new ArrayList<String>();

	/** A screen on the base activity with a title bar as its content. */
	public static class Screen extends BaseActivity {
		final List<String> calls = new ArrayList<String>();

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			TitleBar bar = new TitleBar(this);
			bar.setId(R.id.title_bar);
			setContentView(bar);
		}

		@Override
		public void onBackAction() { calls.add("back"); }

		@Override
		public void onGoAction() { calls.add("go"); }
	}

	@Test
	public void titleBarInflatesActionsAndReportsClicksToTheScreen() {
		Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
		((ViewStub) screen.findViewById(R.id.action_back)).inflate();
		((ViewStub) screen.findViewById(R.id.action_go)).inflate();

		// performClick returns true only when a listener ran; that listener passes the click on to
		// the screen's action method.
		assertTrue(screen.findViewById(R.id.back).performClick());
		assertTrue(screen.findViewById(R.id.go).performClick());
		assertEquals("[back, go]", screen.calls.toString());
	}

	@Test
	public void tabBarSelectsReselectsAndUnselectsByTag() {
		TabBar bar = new TabBar(ctx, Robolectric.buildAttributeSet().addAttribute(com.belnevia.njue.R.attr.itemTag, "tabs").build());
		View[] actions = new View[2];
		for (int i = 0; i < 2; i++) {
			final String tag = "t" + i;
			TabItem item = new TabItem(ctx, Robolectric.buildAttributeSet().addAttribute(android.R.attr.tag, tag).build());
			actions[i] = new View(ctx);
			item.setActionView(actions[i]);
			item.setCallback(new TabItem.TabListener() {
				public void onTabSelected() { calls.add(tag + " selected"); }
				public void onTabUnselected() { calls.add(tag + " unselected"); }
				public void onTabReselected() { calls.add(tag + " reselected"); }
			});
			bar.addView(item);
		}
		// The bar gathers its items here, as the layout inflater would trigger once the items are
		// in.
		bar.onFinishInflate(); // as the layout inflater does once the items are in

		bar.selectTab("t0");
		// Selecting t1 over t0 reports t1 selected before t0 unselected.
		bar.selectTab("t1");
		// Selecting the current tab again reports only reselected.
		bar.selectTab("t1");
		// An unknown tag fires no callback and leaves t1 selected.
		bar.selectTab("none");
		assertEquals("[t0 selected, t1 selected, t0 unselected, t1 reselected]", calls.toString());
		assertFalse(actions[0].isSelected());
		assertTrue(actions[1].isSelected());
	}

	@Test
	public void tabBarBuiltInCodeSelectsAnItemByTheTagSetOnIt() {
		TabBar bar = new TabBar(ctx);
		TabItem item = new TabItem(ctx);
		item.setTag("t0");
		assertEquals("t0", item.getTag());
		item.setActionView(new View(ctx));
		item.setCallback(new TabItem.TabListener() {
			public void onTabSelected() { calls.add("t0 selected"); }
			public void onTabUnselected() { calls.add("t0 unselected"); }
			public void onTabReselected() { calls.add("t0 reselected"); }
		});
		bar.addView(item);

		// This bar has no attributes and no onFinishInflate call: the tag set in code and addView
		// alone are enough for selectTab to find the item.
		bar.selectTab("t0");
		assertEquals("[t0 selected]", calls.toString());
		assertTrue(item.getActionView().isSelected());
	}
}
