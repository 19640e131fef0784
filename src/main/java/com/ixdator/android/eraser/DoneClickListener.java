/*
 * Disables the buttons first, so a second tap starts no second crop. A failed crop enables them
 * again.
 */
package com.ixdator.android.eraser;

import android.view.View;

class DoneClickListener implements View.OnClickListener {

	private final CropActivity activity;

	DoneClickListener(CropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setButtonsEnabled(false);
		CropActivity.startCropProcess(activity);
	}
}
