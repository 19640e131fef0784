/*
 * Finishes the feather screen, then sets the exit animation straight after finish: this screen
 * slides out right and the eraser screen slides in from the left.
 */
package com.ixdator.android.eraser;

import android.view.View;

import com.cut.paste.editor.stormstudio.R;

/**
 * Returns to the eraser screen, which started this one.
 */
class FeatherTitleBackListener implements View.OnClickListener {

	private final FeatherActivity activity;

	FeatherTitleBackListener(FeatherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_right);
	}
}
