/*
 * Shows trouble.txt through BaseActivity.showHelpPage.
 */
package com.ixdator.android.eraser;

import android.view.View;

class MainTroubleListener implements View.OnClickListener {

	private final MainActivity activity;

	MainTroubleListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showHelpPage("trouble.txt");
	}
}
