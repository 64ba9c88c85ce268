package com.belnevia.njue.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;

import com.belnevia.njue.R;

/**
 * A menu dialog at the bottom of the screen: up to seven choices (button1..button7) and a cancel
 * button (button8); the caller sets their texts, visibility and actions.
 */
public class CommonDialog extends Dialog {

	/**
	 * No button gets text, visibility or a listener here; the caller sets them all.
	 */
	public Button button1, button2, button3, button4, button5, button6, button7, button8;

	public CommonDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.common_dialog);
		// The window sits at the bottom and fills the width; its height follows the content.
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		button1 = (Button) findViewById(R.id.common_dialog_button1);
		button2 = (Button) findViewById(R.id.common_dialog_button2);
		button3 = (Button) findViewById(R.id.common_dialog_button3);
		button4 = (Button) findViewById(R.id.common_dialog_button4);
		button5 = (Button) findViewById(R.id.common_dialog_button5);
		button6 = (Button) findViewById(R.id.common_dialog_button6);
		button7 = (Button) findViewById(R.id.common_dialog_button7);
		button8 = (Button) findViewById(R.id.common_dialog_button8);
	}
}
