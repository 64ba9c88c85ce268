/*
 * Builder collects the texts and listeners, and create builds a new CustomDialog in the
 * custom_dialog style and fills its layout. The dialog is not shown until the caller calls show on
 * the result.
 */
package com.belnevia.njue.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belnevia.njue.R;

/**
 * The app's confirm dialog: a title, a message and up to two buttons.
 */
public class CustomDialog extends Dialog {

	/**
	 * Only applies the theme; Builder.create sets the content.
	 */
	public CustomDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private final Context context;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public CustomDialog create() {
			// Each create call makes a new dialog, so one Builder can produce several.
			final CustomDialog dialog = new CustomDialog(context, R.style.custom_dialog);
			dialog.setContentView(R.layout.custom_dialog_layout);
			((TextView) dialog.findViewById(R.id.custom_dialog_title)).setText(title);
			((TextView) dialog.findViewById(R.id.custom_dialog_message)).setText(message);
			// A button is hidden with GONE only when its text is null; an empty string still shows
			// a blank button.
			bind(dialog, (Button) dialog.findViewById(R.id.custom_dialog_positive), positiveText, positiveListener,
					DialogInterface.BUTTON_POSITIVE);
			bind(dialog, (Button) dialog.findViewById(R.id.custom_dialog_negative), negativeText, negativeListener,
					DialogInterface.BUTTON_NEGATIVE);
			return dialog;
		}

		private static void bind(final CustomDialog dialog, Button button, String text,
				final DialogInterface.OnClickListener listener, final int which) {
			if (text == null) {
				button.setVisibility(View.GONE);
				return;
			}
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// A listener gets the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE and must
					// dismiss the dialog itself; without a listener, a click just dismisses it.
					if (listener != null) {
						listener.onClick(dialog, which);
					} else {
						dialog.dismiss();
					}
				}
			});
		}
	}
}
