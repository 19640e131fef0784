package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class SaveEraserStateTask extends android.os.AsyncTask<Void, Void, Void> {
	SaveEraserStateTask(EraserActivity activity, android.graphics.Bitmap bitmap, String id) {}
	protected Void doInBackground(Void... p) { return null; }
}
