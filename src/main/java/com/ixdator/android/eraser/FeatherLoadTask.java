package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class FeatherLoadTask extends android.os.AsyncTask<Void, Void, Void> {
	FeatherLoadTask(FeatherActivity activity, android.widget.Button back, android.widget.Button done) {}
	protected Void doInBackground(Void... p) { return null; }
}
