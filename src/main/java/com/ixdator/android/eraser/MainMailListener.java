/*
 * Disables the main buttons and opens the support mail screen with no preset message.
 */
package com.ixdator.android.eraser;

import android.view.View;

class MainMailListener implements View.OnClickListener {

	private final MainActivity activity;

	MainMailListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.disableButtons();
		SupportMailActivity.startWithMessage(activity, null);
	}
}
