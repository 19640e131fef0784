package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class PersistExtractorStateTask extends android.os.AsyncTask<Void, Void, Void> {
	PersistExtractorStateTask(EraserActivity activity) {}
	protected Void doInBackground(Void... p) { return null; }
}
