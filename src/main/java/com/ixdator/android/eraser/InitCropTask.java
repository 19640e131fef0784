package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class InitCropTask extends android.os.AsyncTask<Void, Void, Void> {
	InitCropTask(CropActivity activity) {}
	protected Void doInBackground(Void... p) { return null; }
}
