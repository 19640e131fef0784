/*
 * Sets both flags, so the marker canvas and the extractor lists are used and the top redo id
 * returns to the undo list.
 */
package com.ixdator.android.eraser;

/**
 * Reads an evicted state from its file for the extractor redo button.
 */
class ReloadExtractorRedoTask extends ReloadEraserUndoTask {

	ReloadExtractorRedoTask(EraserActivity activity, String id) {
		super(activity, id, true, true);
	}
}
