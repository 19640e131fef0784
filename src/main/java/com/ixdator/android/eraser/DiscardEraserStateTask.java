package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class DiscardEraserStateTask extends android.os.AsyncTask<Void, Void, Void> {
	DiscardEraserStateTask(EraserActivity activity, String id) {}
	protected Void doInBackground(Void... p) { return null; }
}
