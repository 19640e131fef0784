/*
 * Forwards every touch on the feather screen's view to EraserImageView.handleTouch, which always
 * consumes it.
 */
package com.ixdator.android.eraser;

import android.view.MotionEvent;
import android.view.View;

/**
 * Zoom and pan of the feather screen's image.
 */
class EraserTouchListener implements View.OnTouchListener {

	private final FeatherActivity activity;

	EraserTouchListener(FeatherActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		return activity.eraserImageView.handleTouch(e);
	}
}
