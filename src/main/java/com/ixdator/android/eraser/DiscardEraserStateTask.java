/*
 * Deletes one state file by id on a background thread. The result of delete is ignored, so a
 * missing file raises no error.
 */
package com.ixdator.android.eraser;

import android.os.AsyncTask;

/**
 * Deletes the file of a dropped eraser state.
 */
class DiscardEraserStateTask extends AsyncTask<Void, Void, Void> {

	private final EraserActivity activity;
	private final String id;

	DiscardEraserStateTask(EraserActivity activity, String id) {
		this.activity = activity;
		this.id = id;
	}

	@Override
	protected Void doInBackground(Void... params) {
		BitmapStore.file(activity, id).delete();
		return null;
	}
}
