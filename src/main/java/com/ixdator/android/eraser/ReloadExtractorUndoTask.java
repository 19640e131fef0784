/*
 * Sets the extractor flag only, so the marker canvas is restored and the top undo id moves to the
 * extractor redo list.
 */
package com.ixdator.android.eraser;

/**
 * Reads an evicted state from its file for the extractor undo button.
 */
class ReloadExtractorUndoTask extends ReloadEraserUndoTask {

	ReloadExtractorUndoTask(EraserActivity activity, String id) {
		super(activity, id, true, false);
	}
}
