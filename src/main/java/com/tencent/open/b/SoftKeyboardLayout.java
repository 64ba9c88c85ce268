package com.tencent.open.b;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.widget.RelativeLayout;

/**
 * Reports keyboard show and hide events to a listener from inside onMeasure, by comparing the
 * display height with the visible window frame.
 */
public class SoftKeyboardLayout extends RelativeLayout {

	private static final String TAG = SoftKeyboardLayout.class.getName();
	private Rect visibleRect = null;
	private boolean keyboardShown = false;
	private OnKeyboardStateListener listener = null;

	/**
	 * Only the Context constructor is defined, so this view cannot be inflated from XML.
	 */
	public SoftKeyboardLayout(Context context) {
		super(context);
		if (visibleRect == null) {
			visibleRect = new Rect();
		}
	}

	public void setOnKeyboardStateListener(OnKeyboardStateListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int availableHeight = MeasureSpec.getSize(heightMeasureSpec);
		// find root frame and calculate keyboard height based on root frame's
		// visible location
		final Activity activity = (Activity) getContext();

		// obtain location of root view of the activity, so the keyboard height
		// can be calculated after that
		activity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(visibleRect);
		// calculate the keyboard height
		int status_bar_height = visibleRect.top;
		int display_height = activity.getWindowManager().getDefaultDisplay()
				.getHeight();
		// Example: display 1280, top inset 50, available 700 gives 530, which is above 100 and
		// counts as shown.
		int keyboardHeight = display_height - status_bar_height
				- availableHeight;

		// A zero height spec gives no usable measurement, so no event fires.
		if (listener != null && availableHeight != 0) {
			// keyboardHeight greater than a certain number means keyboard is
			// shown
			if (keyboardHeight > 100) {
				int keyboardVisibleHeight = Math.abs(visibleRect.height())
						- getPaddingBottom() - getPaddingTop();
				listener.onKeyboardShown(keyboardVisibleHeight);
			} else {
				listener.onKeyboardHidden();
			}
		}
		// The parent measure runs after the listener, so the listener sees this pass's sizes
		// before layout.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public interface OnKeyboardStateListener {
		public void onKeyboardShown(int visibleHeight);

		public void onKeyboardHidden();
	}
}
