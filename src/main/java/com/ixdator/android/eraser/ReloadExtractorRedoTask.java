package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class ReloadExtractorRedoTask extends android.os.AsyncTask<Void, Void, Void> {
	ReloadExtractorRedoTask(EraserActivity activity, String id) {}
	protected Void doInBackground(Void... p) { return null; }
}
