/*
 * Shows help_crop.txt through BaseActivity.showHelpPage.
 */
package com.ixdator.android.eraser;

import android.view.View;

class HelpClickListener implements View.OnClickListener {

	private final CropActivity activity;

	HelpClickListener(CropActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showHelpPage("help_crop.txt");
	}
}
