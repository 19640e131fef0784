package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class ReloadExtractorUndoTask extends android.os.AsyncTask<Void, Void, Void> {
	ReloadExtractorUndoTask(EraserActivity activity, String id) {}
	protected Void doInBackground(Void... p) { return null; }
}
