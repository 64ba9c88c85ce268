package com.belnevia.njue.activity.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.belnevia.njue.R;

/**
 * The user's favourite posts (plain: it opens with its title).
 */
public class UserCollectPostActivity extends Activity {
	/** The list is to be read again when it shows (a favourite was removed). */
	public static boolean refresh = false;

	/**
	 * Opening this screen neither reads nor resets refresh.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plain_screen);
		((TextView) findViewById(R.id.plain_title)).setText(R.string.user_collect_title);
	}
}
