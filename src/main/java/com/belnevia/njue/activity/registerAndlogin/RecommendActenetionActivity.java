package com.belnevia.njue.activity.registerAndlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belnevia.njue.R;
import com.belnevia.njue.newversion.MainActivity;

/**
 * The screen a new (third-party or bound platform) user sees first; its button goes on to the main
 * screen with the launch data.
 */
public class RecommendActenetionActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plain_screen);
		((TextView) findViewById(R.id.plain_title)).setText(R.string.recommend_title);
		Button go = (Button) findViewById(R.id.plain_go);
		go.setVisibility(View.VISIBLE);
		go.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RecommendActenetionActivity.this, MainActivity.class);
				// If a MainActivity is already in the task, CLEAR_TOP closes the screens above it,
				// so back does not return here.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("isOK", true);
				// The launch URI is passed on unchanged, and it is null when this screen was
				// opened without one.
				intent.setData(getIntent().getData());
				startActivity(intent);
				// This screen finishes so that back from the main screen does not reopen it.
				finish();
			}
		});
	}
}
