package com.belnevia.njue.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.belnevia.njue.R;

/**
 * The Renren authorisation screen (plain: it opens with its title).
 */
public class RenrenAuthorizeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This screen uses the shared plain_screen layout; only its title string differs.
		setContentView(R.layout.plain_screen);
		((TextView) findViewById(R.id.plain_title)).setText(R.string.renren_auth_title);
	}
}
