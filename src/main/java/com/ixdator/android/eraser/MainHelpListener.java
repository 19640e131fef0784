/*
 * Shows help_main.txt through BaseActivity.showHelpPage.
 */
package com.ixdator.android.eraser;

import android.view.View;

class MainHelpListener implements View.OnClickListener {

	private final MainActivity activity;

	MainHelpListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showHelpPage("help_main.txt");
	}
}
