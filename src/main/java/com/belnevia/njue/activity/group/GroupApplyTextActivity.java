package com.belnevia.njue.activity.group;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.belnevia.njue.R;

/**
 * The screen that applies to join a circle (plain: it opens with its title).
 */
public class GroupApplyTextActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This screen uses the shared plain_screen layout; only the title string differs.
		setContentView(R.layout.plain_screen);
		((TextView) findViewById(R.id.plain_title)).setText(R.string.group_apply_title);
	}
}
