/*
 * finishExtraction runs before selectTool. selectTool then gets the tapped button's id together
 * with the extractor button that was selected.
 */
package com.ixdator.android.eraser;

import android.content.DialogInterface;
import android.view.View;

/**
 * Ends the extraction, then selects the tool whose button asked to leave it.
 */
class ExitExtractorListener implements DialogInterface.OnClickListener {

	private final EraserActivity activity;
	private final View button;

	ExitExtractorListener(EraserActivity activity, View button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finishExtraction();
		activity.selectTool(button.getId(), activity.selectedExtractorButtonId);
	}
}
