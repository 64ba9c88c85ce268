package com.solrifen.service.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * The app's one audio player: a new sound (a post's audio) replaces the one playing, and stop() ends it,
 * as a screen that goes away does.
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

	/** Plays the audio at that address, stopping the one that played. */
	public synchronized void play(String url) {
		// Stopping first keeps at most one player alive.
		stop();
		try {
			player = new MediaPlayer();
			player.setDataSource(url);
			// prepare loads the source synchronously and blocks the calling thread until it is
			// ready.
			player.prepare();
			player.start();
		} catch (Exception e) {
			L.e("MediaPolicy", "cannot play " + url + ": " + e);
			// This releases a player that failed part way.
			stop();
		}
	}

	/** Stops and frees what plays. */
	public synchronized void stop() {
		if (player != null) {
			try {
				// stop throws on a player that was never prepared. release still runs.
				player.stop();
			} catch (IllegalStateException e) {
				// never started
			}
			player.release();
			player = null;
		}
	}
}
