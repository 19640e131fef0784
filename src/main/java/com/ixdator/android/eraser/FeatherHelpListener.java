package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class FeatherHelpListener implements android.view.View.OnClickListener {
	FeatherHelpListener(FeatherActivity activity) {}
	public void onClick(android.view.View v) {}
}
