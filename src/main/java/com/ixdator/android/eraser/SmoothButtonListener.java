/*
 * Each smooth button gets its own listener that holds that button's level. A click stores the
 * level on the activity, updates which button looks selected, and applies smoothing again once an
 * image is loaded.
 */
package com.ixdator.android.eraser;

import android.view.View;

class SmoothButtonListener implements View.OnClickListener {

	private final FeatherActivity activity;
	private final int value;

	SmoothButtonListener(FeatherActivity activity, int value) {
		this.activity = activity;
		this.value = value;
	}

	@Override
	public void onClick(View v) {
		activity.smoothValue = value;
		activity.updateSmoothButtons();
		// Before FeatherLoadTask ends there is no image; it applies the new value itself.
		if (activity.sourceBitmap != null) {
			activity.applySmoothing();
			activity.eraserImageView.invalidate();
		}
	}
}
