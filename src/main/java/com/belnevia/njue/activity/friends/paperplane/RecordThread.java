package com.belnevia.njue.activity.friends.paperplane;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;

import com.belnevia.njue.util.LogUtil;

/**
 * Listens on the microphone while the plane is being sent off, and tells the handler (one empty
 * message) as soon as the user blows into it: a loud, steady sound. Ends when interrupted.
 */
public class RecordThread extends Thread {
	/**
	 * Audio is read at 8000 samples per second, mono, 16-bit.
	 */
	private static final int SAMPLE_RATE = 8000;
	/** Mean amplitude of a buffer above which the sound counts as blowing. */
	private static final int BLOW_LEVEL = 8000;
	private static final long PAUSE = 100L;

	private final Handler handler;

	public RecordThread(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		AudioRecord record;
		try {
			record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
					AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(size, 1024));
			record.startRecording();
		} catch (Exception e) {
			LogUtil.getLogger().e("RecordThread: no microphone " + e);
			return;
		}
		// The buffer size is in bytes and each 16-bit sample takes 2 bytes, so 1024 bytes give 512
		// samples.
		short[] buffer = new short[Math.max(size, 1024) / 2];
		try {
			while (!isInterrupted()) {
				int read = record.read(buffer, 0, buffer.length);
				// read returns 0 or a negative error code when nothing was read; such a pass is
				// skipped.
				if (read > 0) {
					long sum = 0;
					for (int i = 0; i < read; i++) {
						sum += Math.abs(buffer[i]);
					}
					// This compares the mean absolute amplitude. For example, 512 samples summing
					// to 4,608,000 give 9000, which is above 8000 and counts as blowing. A long
					// sum cannot overflow here.
					if (sum / read > BLOW_LEVEL) {
						handler.sendEmptyMessage(0);
						break;
					}
				}
				// An interrupt that arrives during the pause ends the loop through
				// InterruptedException.
				Thread.sleep(PAUSE);
			}
		} catch (InterruptedException e) {
			// sending is over
		} finally {
			// The recorder is stopped and released after a blow, an interrupt, or an error.
			record.stop();
			record.release();
		}
	}
}
