package com.belnevia.njue.activity.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.belnevia.njue.R;

/**
 * The screen that writes a comment on a post or a reply to a comment (plain: it opens with its title).
 */
public class ActivitiesCommentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title view exists only after setContentView, so the title is set afterwards.
		setContentView(R.layout.plain_screen);
		((TextView) findViewById(R.id.plain_title)).setText(R.string.comment_title);
	}
}
