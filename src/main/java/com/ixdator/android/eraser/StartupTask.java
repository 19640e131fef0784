package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class StartupTask extends android.os.AsyncTask<Void, Void, Void> {
	StartupTask(EraserActivity activity) {}
	protected Void doInBackground(Void... p) { return null; }
}
