package com.belnevia.njue.activity.friends;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.belnevia.njue.R;

/**
 * The talk with one user (plain: it opens with the partner it is given, extras talkName or talkCode).
 */
public class FriendTalkForListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plain_screen);
		// An empty or absent talkName falls back to talkCode. If that is also absent, the title
		// stays blank.
		String name = getIntent().getStringExtra("talkName");
		((TextView) findViewById(R.id.plain_title)).setText(TextUtils.isEmpty(name)
				? getIntent().getStringExtra("talkCode") : name);
	}
}
