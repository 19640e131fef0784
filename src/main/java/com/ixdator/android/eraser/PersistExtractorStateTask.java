/*
 * Called after an extractor state is reloaded and when startup restores an active extraction. The
 * invalidate waits for onPostExecute because views may only be touched on the UI thread.
 */
package com.ixdator.android.eraser;

import android.os.AsyncTask;

/**
 * Runs the watershed over the markers off the UI thread, then redraws.
 */
class PersistExtractorStateTask extends AsyncTask<Void, Void, Void> {

	private final EraserActivity activity;

	PersistExtractorStateTask(EraserActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.runWaterShed();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Runs on the UI thread once runWaterShed has returned, so the redraw shows the finished
		// result.
		activity.eraserImage.invalidate();
	}
}
