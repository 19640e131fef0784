package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class SmoothButtonListener implements android.view.View.OnClickListener {
	SmoothButtonListener(FeatherActivity activity, int i) {}
	public void onClick(android.view.View v) {}
}
