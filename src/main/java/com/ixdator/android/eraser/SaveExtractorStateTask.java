package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class SaveExtractorStateTask extends android.os.AsyncTask<Void, Void, Void> {
	SaveExtractorStateTask(EraserActivity activity, android.graphics.Bitmap bitmap, String id) {}
	protected Void doInBackground(Void... p) { return null; }
}
