package com.belnevia.njue.activity.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.belnevia.njue.R;

/**
 * The screen that forwards a post to a bound platform (plain: it opens with its title).
 */
public class ShareDynamicActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title view exists only after setContentView, so the title is set afterwards.
		setContentView(R.layout.plain_screen);
		((TextView) findViewById(R.id.plain_title)).setText(R.string.share_dynamic_title);
	}
}
