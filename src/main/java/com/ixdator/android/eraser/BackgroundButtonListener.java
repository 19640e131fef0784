/*
 * Each tap flips the eraser screen's brightBackground flag. The activity then redraws its
 * background, and because the flag is flipped first, updateBackgroundDrawable reads the new value.
 */
package com.ixdator.android.eraser;

import android.view.View;

/**
 * Switches between the bright and the dark background.
 */
class BackgroundButtonListener implements View.OnClickListener {

	private final EraserActivity activity;

	BackgroundButtonListener(EraserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.brightBackground = !activity.brightBackground;
		activity.updateBackgroundDrawable();
	}
}
