package com.belnevia.njue.activity.group;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.belnevia.njue.R;

/**
 * A circle's page (plain: it opens with its title).
 */
public class GroupDetailActivity extends Activity {
	/** The user's standing in the circle last changed elsewhere ("2" joined, "4" left). */
	public static String memberState = "";

	/**
	 * Opening this screen neither reads nor resets memberState.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The plain_screen layout is shared, and the title comes from group_detail_title.
		setContentView(R.layout.plain_screen);
		((TextView) findViewById(R.id.plain_title)).setText(R.string.group_detail_title);
	}
}
