package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class BackgroundColorListener implements android.view.View.OnClickListener {
	BackgroundColorListener(FeatherActivity activity) {}
	public void onClick(android.view.View v) {}
}
