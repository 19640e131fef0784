/*
 * One seek bar serves two settings. Which one a move changes depends on whether the auto tool is
 * selected at that moment; the label is refreshed either way.
 */
package com.ixdator.android.eraser;

import android.widget.SeekBar;

/**
 * The size seek bar: the threshold for auto, the marker size and cursor radius otherwise.
 */
class WidthSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	private final EraserActivity activity;

	WidthSeekBarListener(EraserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Example: with auto selected, progress 30 sets the fill threshold to 30, as the auto-fill
		// test does; marker size and cursor keep their values.
		if (activity.autoButton.isSelected()) {
			activity.autoThreshold = progress;
		} else {
			activity.markerSize = progress;
			// The cursor radius takes the same number in dip as the marker size.
			activity.eraserImage.setCursorRadiusDip(progress);
		}
		activity.updateSeekBarLabel();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
