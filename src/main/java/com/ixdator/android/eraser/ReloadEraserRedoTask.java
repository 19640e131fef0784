package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class ReloadEraserRedoTask extends android.os.AsyncTask<Void, Void, Void> {
	ReloadEraserRedoTask(EraserActivity activity, String id) {}
	protected Void doInBackground(Void... p) { return null; }
}
