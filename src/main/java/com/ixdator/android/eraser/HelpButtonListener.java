package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class HelpButtonListener implements android.view.View.OnClickListener {
	HelpButtonListener(EraserActivity activity) {}
	public void onClick(android.view.View v) {}
}
