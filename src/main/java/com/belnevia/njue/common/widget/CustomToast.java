package com.belnevia.njue.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belnevia.njue.R;

/**
 * A short toast in the app's look, at the given place on the screen.
 */
public class CustomToast {

	public static void ShowToast(Context context, String msg, int gravity, int xOffset, int yOffset) {
		// Inflated with no parent, so the root's layout parameters from the XML are not applied.
		View view = LayoutInflater.from(context).inflate(R.layout.custom_toast, null);
		((TextView) view.findViewById(R.id.custom_toast_text)).setText(msg);
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_SHORT);
		// The toast appears at this gravity and offset rather than at the default place.
		toast.setGravity(gravity, xOffset, yOffset);
		toast.show();
	}
}
