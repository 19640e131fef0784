package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class BackgroundButtonListener implements android.view.View.OnClickListener {
	BackgroundButtonListener(EraserActivity activity) {}
	public void onClick(android.view.View v) {}
}
