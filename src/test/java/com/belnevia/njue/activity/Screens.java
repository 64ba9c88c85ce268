package com.belnevia.njue.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

/** Runs the app's screens under Robolectric as a device would: launches, waits, reads them. */
public final class Screens {

	private Screens() {
	}

	/** Creates, starts, resumes and shows the activity the intent names. */
	@SuppressWarnings("unchecked")
	public static Activity launch(Intent intent) {
		try {
			// The class is looked up by the name the intent carries, so intents the app itself
			// started can be launched here. An unknown name fails the test as
			// IllegalStateException.
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			// setup() runs create, start, postCreate, resume and visible, in that order, before
			// the activity is returned.
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Lets the main looper run, its clock going on 100 ms a round, until the condition holds (replies
	 * come back on other threads); false after 10 s.
	 */
	public static boolean waitFor(Callable<Boolean> condition) {
		// The deadline is wall-clock time, not the looper's clock, because replies arrive from
		// server threads that run in real time.
		long end = System.currentTimeMillis() + 10000;
		try {
			while (System.currentTimeMillis() < end) {
				// Each round moves the looper's clock 100 ms, so a 5 s delayed post fires after
				// about 50 rounds, roughly half a second of real time.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				if (condition.call()) {
					return true;
				}
				// The short sleep gives other threads time to post their replies before the next
				// round.
				Thread.sleep(10);
			}
		} catch (Exception e) {
			// An exception from the condition, or an interrupt, fails the test instead of counting
			// as false.
			throw new IllegalStateException(e);
		}
		return false;
	}

	/** The next activity the screen started, waiting for it; null if none. */
	public static Intent nextStarted(final Activity activity) {
		// A one-element array lets the anonymous class hand its result back out.
		final Intent[] next = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Robolectric removes the intent it returns, so a later call yields the following
				// start or null.
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	/** The visible text of the screen, one view a line (an empty field shows its hint in brackets). */
	public static String text(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		// A hidden view is skipped together with all its children.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			if (text.getText().length() > 0) {
				out.append(text.getText()).append('\n');
			} else if (text.getHint() != null) {
				out.append('[').append(text.getHint()).append("]\n");
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** Draws the screen into dir/name.png. */
	public static void shot(Activity activity, File dir, String name) throws IOException {
		View root = activity.getWindow().getDecorView();
		// A view that is not laid out yet has width or height 0, which createBitmap refuses, so
		// each side is at least 1 pixel.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The result of mkdirs is not checked, so a directory that already exists is fine.
		dir.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
		try {
			// PNG is lossless, so the quality value 100 changes nothing.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}
}
