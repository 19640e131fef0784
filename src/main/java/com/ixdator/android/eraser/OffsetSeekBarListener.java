/*
 * Passes the seek bar's progress straight to the view as dips, whether the user or code changed
 * it, and the view redraws itself. Starting and stopping tracking needs no action.
 */
package com.ixdator.android.eraser;

import android.widget.SeekBar;

/**
 * How far above the finger the cursor sits.
 */
class OffsetSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	private final EraserActivity activity;

	OffsetSeekBarListener(EraserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		activity.eraserImage.setCursorOffsetDip(progress);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
