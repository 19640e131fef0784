/*
 * Shows help_feather.txt through BaseActivity.showHelpPage.
 */
package com.ixdator.android.eraser;

import android.view.View;

class FeatherHelpListener implements View.OnClickListener {

	private final FeatherActivity activity;

	FeatherHelpListener(FeatherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showHelpPage("help_feather.txt");
	}
}
