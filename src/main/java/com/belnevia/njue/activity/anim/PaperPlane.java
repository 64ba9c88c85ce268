package com.belnevia.njue.activity.anim;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The paper plane's flight: the plane in a FlyContainer crosses the box from its lower left to its
 * upper right, three times over (longer than any screen waits for it), unless it is stopped first.
 */
public class PaperPlane {
	private static final long FLIGHT = 1200L;
	/**
	 * One shared instance; the context passed in is not used.
	 */
	private static PaperPlane instance;

	private PaperPlane() {
	}

	public static synchronized PaperPlane getInstance(Context context) {
		if (instance == null) {
			instance = new PaperPlane();
		}
		return instance;
	}

	public void fly(FlyContainer container) {
		// Starts half the parent's width to the left and half its height down, and ends the same
		// distance to the right and up.
		TranslateAnimation flight = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.5f,
				Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f,
				Animation.RELATIVE_TO_PARENT, -0.5f);
		flight.setDuration(FLIGHT);
		// Two repeats mean three flights: 3 × 1200 = 3600 ms in all.
		flight.setRepeatCount(2);
		plane(container).startAnimation(flight);
	}

	public void stop(FlyContainer container) {
		plane(container).clearAnimation();
	}

	private static View plane(FlyContainer container) {
		// The first child is the plane. An empty box is moved instead.
		return container.getChildCount() > 0 ? container.getChildAt(0) : container;
	}
}
