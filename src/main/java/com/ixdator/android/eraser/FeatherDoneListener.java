package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class FeatherDoneListener implements android.view.View.OnClickListener {
	FeatherDoneListener(FeatherActivity activity) {}
	public void onClick(android.view.View v) {}
}
