package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class ReloadEraserUndoTask extends android.os.AsyncTask<Void, Void, Void> {
	ReloadEraserUndoTask(EraserActivity activity, String id) {}
	protected Void doInBackground(Void... p) { return null; }
}
