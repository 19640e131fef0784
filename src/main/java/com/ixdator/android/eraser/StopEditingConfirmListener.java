/*
 * Positive answer of the stop-editing dialog: finishing the eraser activity leaves editing, as the
 * back-key test in EraserActivityTest checks.
 */
package com.ixdator.android.eraser;

import android.content.DialogInterface;

class StopEditingConfirmListener implements DialogInterface.OnClickListener {

	private final EraserActivity activity;

	StopEditingConfirmListener(EraserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
