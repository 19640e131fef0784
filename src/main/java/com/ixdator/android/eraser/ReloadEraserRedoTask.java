/*
 * Sets the base task's flags to the eraser canvas and lists, moving the top redo id back onto the
 * undo list.
 */
package com.ixdator.android.eraser;

/**
 * Reads an evicted state from its file for the eraser redo button.
 */
class ReloadEraserRedoTask extends ReloadEraserUndoTask {

	ReloadEraserRedoTask(EraserActivity activity, String id) {
		super(activity, id, false, true);
	}
}
