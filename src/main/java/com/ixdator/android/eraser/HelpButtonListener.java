/*
 * Shows help_eraser.txt through BaseActivity.showHelpPage.
 */
package com.ixdator.android.eraser;

import android.view.View;

class HelpButtonListener implements View.OnClickListener {

	private final EraserActivity activity;

	HelpButtonListener(EraserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showHelpPage("help_eraser.txt");
	}
}
