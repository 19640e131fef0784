package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class CropProcessTask extends android.os.AsyncTask<Void, Void, Void> {
	CropProcessTask(CropActivity activity, int a, int b, int c) {}
	protected Void doInBackground(Void... p) { return null; }
}
