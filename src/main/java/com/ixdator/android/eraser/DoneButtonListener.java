/*
 * Writes the working bitmap to the ERASED_ID file on the UI thread before the feather screen
 * starts. FeatherLoadTask reads that file when it loads.
 */
package com.ixdator.android.eraser;

import android.content.Intent;
import android.view.View;

/**
 * Hands the current image to the feather screen.
 */
class DoneButtonListener implements View.OnClickListener {

	private final EraserActivity activity;

	DoneButtonListener(EraserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		BitmapStore.save(activity.workingBitmap, BitmapStore.file(activity, BitmapStore.ERASED_ID));
		activity.startActivity(new Intent(activity, FeatherActivity.class));
	}
}
