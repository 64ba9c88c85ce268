package com.belnevia.njue.activity.registerAndlogin;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.belnevia.njue.R;

/**
 * The screen to get a forgotten password back (plain: it opens with its title).
 */
public class FindPasswordActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This screen uses the shared plain_screen layout; only its title string differs.
		setContentView(R.layout.plain_screen);
		((TextView) findViewById(R.id.plain_title)).setText(R.string.find_password_title);
	}
}
