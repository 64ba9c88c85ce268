package com.solrifen.service.utils;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * The one media player of the app: a new sound stops the one playing, and a screen that goes away
 * stops it.
 */
public class MediaPolicy {
	private static MediaPolicy instance;
	private MediaPlayer player;

	private MediaPolicy() {
	}

	public static synchronized MediaPolicy getInstance(Context context) {
		if (instance == null) {
			instance = new MediaPolicy();
		}
		return instance;
	}

	/** Plays the sound at that address in place of the one playing. */
	public synchronized void play(String url) throws IOException {
		stop();
		player = new MediaPlayer();
		player.setDataSource(url);
		player.prepare();
		player.start();
	}

	public synchronized void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
