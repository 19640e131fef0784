/*
 * The bitmap is written on a background thread by BitmapStore.save, and its boolean result reaches
 * onPostExecute on the UI thread.
 */
package com.ixdator.android.eraser;

import android.graphics.Bitmap;
import android.os.AsyncTask;

/**
 * Writes an eraser state to its file, then enables the undo buttons again.
 */
class SaveEraserStateTask extends AsyncTask<Void, Void, Boolean> {

	/**
	 * Package-visible so SaveExtractorStateTask can reach the activity in its own onPostExecute.
	 */
	final EraserActivity activity;
	private final Bitmap bitmap;
	private final String id;

	SaveEraserStateTask(EraserActivity activity, Bitmap bitmap, String id) {
		this.activity = activity;
		this.bitmap = bitmap;
		this.id = id;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return BitmapStore.save(bitmap, BitmapStore.file(activity, id));
	}

	@Override
	protected void onPostExecute(Boolean saved) {
		if (!saved) {
			// After a failed write, the activity's revertLatestEraserState drops the newest state;
			// the buttons are enabled again either way.
			EraserActivity.revertLatestEraserState(activity);
		}
		activity.updateEraserUndoButtons(true);
	}
}
