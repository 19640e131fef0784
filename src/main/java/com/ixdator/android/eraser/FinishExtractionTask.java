/*
 * onPreExecute runs on the UI thread: it copies both id lists, empties them, updates the undo
 * buttons and clears the marker canvas. The background then removes each copied id from the cache
 * and deletes its file. Because the lists are copied first, the background thread never touches
 * the activity's lists.
 */
package com.ixdator.android.eraser;

import android.graphics.PorterDuff;
import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Drops the extractor states and their files and clears the markers.
 */
class FinishExtractionTask extends AsyncTask<Void, Void, Void> {

	private final EraserActivity activity;
	private final ArrayList<String> ids = new ArrayList<String>();

	FinishExtractionTask(EraserActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		ids.addAll(activity.extractorUndoIds);
		ids.addAll(activity.extractorRedoIds);
		activity.extractorUndoIds.clear();
		activity.extractorRedoIds.clear();
		activity.updateExtractorUndoButtons(true);
		activity.extractorCanvas.drawColor(0xff000000, PorterDuff.Mode.CLEAR);
		activity.eraserImage.invalidate();
	}

	@Override
	protected Void doInBackground(Void... params) {
		for (String id : ids) {
			activity.bitmapCache.remove(id);
			BitmapStore.file(activity, id).delete();
		}
		return null;
	}
}
