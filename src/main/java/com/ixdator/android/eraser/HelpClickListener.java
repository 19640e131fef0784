package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class HelpClickListener implements android.view.View.OnClickListener {
	HelpClickListener(CropActivity activity) {}
	public void onClick(android.view.View v) {}
}
