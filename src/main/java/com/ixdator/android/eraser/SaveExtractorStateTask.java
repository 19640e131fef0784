/*
 * Reuses the eraser task's background write, but swaps the revert-and-enable step for enabling the
 * extractor undo buttons.
 */
package com.ixdator.android.eraser;

import android.graphics.Bitmap;

/**
 * Writes an extractor state to its file, then enables the extractor's undo buttons again.
 */
class SaveExtractorStateTask extends SaveEraserStateTask {

	SaveExtractorStateTask(EraserActivity activity, Bitmap bitmap, String id) {
		super(activity, bitmap, id);
	}

	@Override
	protected void onPostExecute(Boolean saved) {
		activity.updateExtractorUndoButtons(true);
	}
}
