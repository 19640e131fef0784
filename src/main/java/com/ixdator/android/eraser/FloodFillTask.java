package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class FloodFillTask extends android.os.AsyncTask<Void, Void, Void> {
	FloodFillTask(EraserActivity activity, int w, int y, int top, int x, int left, int h) {}
	protected Void doInBackground(Void... p) { return null; }
}
