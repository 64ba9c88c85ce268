/*
 * Replacement of Universal Image Loader's ImageLoader (the served 1.9.5 lacks displayImage(String, ImageView, int)):
 * shows the default image at once (an id of 0 or less keeps what the view shows), loads the image (http(s) URL or file path) off the main thread and shows
 * it when it arrives, unless the view has since been given another URL; a failed load keeps the default.
 */
package com.nostra13.universalimageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.nostra13.universalimageloader.utils.L;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

	private static final ImageLoader INSTANCE = new ImageLoader();

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private ExecutorService executor;

	public static ImageLoader getInstance() {
		return INSTANCE;
	}

	public void displayImage(String uri, ImageView imageView, int defaultResId) {
		displayImage(uri, imageView, defaultResId, null);
	}

	/**
	 * The options are ignored and no init is needed, unlike the library, which throws
	 * IllegalStateException before init(ImageLoaderConfiguration).
	 */
	public void displayImage(final String uri, final ImageView imageView, int defaultResId, DisplayImageOptions options) {
		imageView.setTag(uri);
		if (defaultResId > 0) {
			imageView.setImageResource(defaultResId);
		}
		if (uri == null || uri.length() == 0) {
			return;
		}
		executor().execute(new Runnable() {
			public void run() {
				final Bitmap bitmap = load(uri);
				mainHandler.post(new Runnable() {
					public void run() {
						if (bitmap != null && uri.equals(imageView.getTag())) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		});
	}

	/** Drops the loads that have not started; later displays start afresh. */
	public synchronized void stop() {
		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
	}

	private synchronized ExecutorService executor() {
		if (executor == null) {
			executor = Executors.newFixedThreadPool(2);
		}
		return executor;
	}

	private static Bitmap load(String uri) {
		try {
			InputStream in;
			if (uri.startsWith("http://") || uri.startsWith("https://")) {
				HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
				connection.setConnectTimeout(15000);
				connection.setReadTimeout(15000);
				in = connection.getInputStream();
			} else {
				in = new FileInputStream(uri.startsWith("file://") ? uri.substring(7) : uri);
			}
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			L.i("load failed: " + uri, e);
			return null;
		}
	}
}
