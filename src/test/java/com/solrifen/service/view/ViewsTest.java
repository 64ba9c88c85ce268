package com.solrifen.service.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.solrifen.service.R;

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

	@Test
	public void titleBarInflatesActionsAndReportsClicks() {
		TitleBar bar = new TitleBar(ctx);
		bar.setOnInflateListener(new TitleBar.OnInflateListener() {
			public void onBackAction() { calls.add("back"); }
			public void onGoAction() { calls.add("go"); }
		});
		((ViewStub) bar.findViewById(R.id.action_back)).inflate();
		((ViewStub) bar.findViewById(R.id.action_go)).inflate();

		assertTrue(bar.findViewById(R.id.back).performClick());
		assertTrue(bar.findViewById(R.id.go).performClick());
		assertEquals("[back, go]", calls.toString());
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
		bar.onFinishInflate(); // as the layout inflater does once the items are in

		bar.selectTab("t0");
		bar.selectTab("t1");
		bar.selectTab("t1");
		bar.selectTab("none");
		assertEquals("[t0 selected, t1 selected, t0 unselected, t1 reselected]", calls.toString());
		assertFalse(actions[0].isSelected());
		assertTrue(actions[1].isSelected());
	}
}
