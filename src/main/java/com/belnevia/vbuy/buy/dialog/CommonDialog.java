/*
 * Builds a title-less dialog from one layout and exposes its hint text, close view and eight
 * buttons as public fields; callers set text, visibility and clicks on them directly, and the
 * dialog adds no listeners itself.
 */
package com.belnevia.vbuy.buy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.belnevia.njue.R;

/**
 * 选择对话框：一行提示、一个关闭按钮和最多八个选项按钮，由调用者设置文字、显示与点击。
 */
public class CommonDialog extends Dialog {
	public TextView titleHint;
	/**
	 * Kept as a View with no cast, so any view type under that id works.
	 */
	public View closedBtn;
	public Button button1, button2, button3, button4, button5, button6, button7, button8;

	public CommonDialog(Context context) {
		super(context);
		// Must come before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.vbuy_common_dialog);
		titleHint = (TextView) findViewById(R.id.vbuy_common_dialog_title);
		closedBtn = findViewById(R.id.vbuy_common_dialog_close);
		button1 = (Button) findViewById(R.id.vbuy_common_dialog_button1);
		button2 = (Button) findViewById(R.id.vbuy_common_dialog_button2);
		button3 = (Button) findViewById(R.id.vbuy_common_dialog_button3);
		button4 = (Button) findViewById(R.id.vbuy_common_dialog_button4);
		button5 = (Button) findViewById(R.id.vbuy_common_dialog_button5);
		button6 = (Button) findViewById(R.id.vbuy_common_dialog_button6);
		button7 = (Button) findViewById(R.id.vbuy_common_dialog_button7);
		button8 = (Button) findViewById(R.id.vbuy_common_dialog_button8);
	}
}
