package com.belnevia.njue.activity.anim;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * The paper plane's flight: the plane in a FlyContainer crosses the box from its lower left to its
 * upper right, tilting, and starts over until it is stopped.
 */
public class PaperPlane {
	private static final long FLIGHT = 1200L;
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
		View plane = container.getChildCount() > 0 ? container.getChildAt(0) : container;
		AnimationSet flight = new AnimationSet(true);
		TranslateAnimation move = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -0.5f,
				Animation.RELATIVE_TO_PARENT, 0.5f, Animation.RELATIVE_TO_PARENT, 0.5f,
				Animation.RELATIVE_TO_PARENT, -0.5f);
		move.setRepeatCount(Animation.INFINITE);
		RotateAnimation tilt = new RotateAnimation(-10f, 10f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		tilt.setRepeatCount(Animation.INFINITE);
		tilt.setRepeatMode(Animation.REVERSE);
		flight.addAnimation(move);
		flight.addAnimation(tilt);
		flight.setDuration(FLIGHT);
		plane.startAnimation(flight);
	}

	public void stop(FlyContainer container) {
		View plane = container.getChildCount() > 0 ? container.getChildAt(0) : container;
		plane.clearAnimation();
	}
}
