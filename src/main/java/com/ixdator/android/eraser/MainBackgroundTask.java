/*
 * Computes the needed bytes in the background. The dialog shows only if the activity is not
 * finishing when the result arrives.
 */
package com.ixdator.android.eraser;

import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;

/**
 * Warns when less internal storage is free than an edit needs.
 */
class MainBackgroundTask extends AsyncTask<Void, Void, Boolean> {

	private final MainActivity activity;

	MainBackgroundTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		// The same bytes that showStorageLowDialog names.
		long required = CropActivity.getCropSize(activity) * 4 * 16L;
		// The 16L makes the final product a long before it is compared with the free bytes.
		return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes() < required;
	}

	@Override
	protected void onPostExecute(Boolean low) {
		if (low && !activity.isFinishing()) {
			MainActivity.showStorageLowDialog(activity);
		}
	}
}
