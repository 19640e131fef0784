package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class FinishExtractionTask extends android.os.AsyncTask<Void, Void, Void> {
	FinishExtractionTask(EraserActivity activity) {}
	protected Void doInBackground(Void... p) { return null; }
}
