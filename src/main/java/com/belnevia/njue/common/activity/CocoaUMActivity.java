package com.belnevia.njue.common.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.belnevia.njue.util.BaseApplication;

import net.tsz.afinal.FinalCocosActivity;
import net.tsz.afinal.FinalHttp;

/**
 * Base of the screens with a cocos animation: hands the size of the window to the subclass once it
 * is laid out (onWindowAreaChanged), keeps the animation's view area, and when the animation is
 * stopped tells the subclass that it has ended (terminateProcess). Requests go to the app's server.
 */
public class CocoaUMActivity extends FinalCocosActivity {
	/**
	 * The area starts at -1, so the first laid-out size always differs and is reported.
	 */
	private int mAreaWidth = -1;
	private int mAreaHeight = -1;
	private final Handler mEngineHandler = new Handler();
	private boolean mStopped = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom,
					int oldLeft, int oldTop, int oldRight, int oldBottom) {
				int width = right - left;
				int height = bottom - top;
				// A zero-sized layout, seen before the window is measured, is skipped. A repeat of
				// the same size is not reported again.
				if (width > 0 && height > 0 && (width != mAreaWidth || height != mAreaHeight)) {
					mAreaWidth = width;
					mAreaHeight = height;
					onWindowAreaChanged(width, height);
				}
			}
		});
	}

	@Override
	protected FinalHttp.HttpConfig onHttpConfig() {
		// Requests use the application's server config, the same config UMActivity uses.
		return ((BaseApplication) getApplication()).getHttpConfig();
	}

	/**
	 * Places the animation: the scene file (under dir in the assets) is designed for
	 * designWidth x designHeight and is shown scaled to width x height.
	 */
	public void setCocosViewArea(int width, int height, int designWidth, int designHeight,
			String dir, String file) {
		// The stand-in engine draws no scene.
	}

	/** Stops the animation; once it has stopped the subclass's terminateProcess runs (only once). */
	public void stopCocosView() {
		// mStopped is never reset, so terminateProcess runs at most once for each screen instance.
		if (mStopped) {
			return;
		}
		mStopped = true;
		// The Handler belongs to the thread that built the activity. terminateProcess therefore
		// runs on that thread, after stopCocosView has returned.
		mEngineHandler.post(new Runnable() {

			@Override
			public void run() {
				terminateProcess();
			}
		});
	}

	/** The window's area is known or has changed. */
	protected void onWindowAreaChanged(int width, int height) {
	}

	/** The animation has ended. */
	protected void terminateProcess() {
	}
}
