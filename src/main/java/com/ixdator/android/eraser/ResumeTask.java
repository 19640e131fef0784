/*
 * Meant for a worker thread: it empties the bitmap store directory, then posts the start of the
 * background task to the UI thread.
 */
package com.ixdator.android.eraser;

import java.io.File;

/**
 * Deletes the working files that an earlier edit left, then has the UI thread start
 * MainBackgroundTask.
 */
class ResumeTask implements Runnable {

	private final MainActivity activity;

	ResumeTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		File[] files = BitmapStore.dir(activity).listFiles();
		// listFiles gives null when the directory is missing or cannot be listed; nothing is
		// deleted then.
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
		activity.runOnUiThread(() -> MainActivity.startBackgroundTask(activity));
	}
}
