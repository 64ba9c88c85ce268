package com.belnevia.njue.activity.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The box a paper plane flies in: its child (the plane's picture) is what PaperPlane moves.
 */
public class FlyContainer extends FrameLayout {

	/**
	 * Adds nothing to FrameLayout. If the box has no child, PaperPlane moves the box itself.
	 */
	public FlyContainer(Context context) {
		super(context);
	}

	public FlyContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
