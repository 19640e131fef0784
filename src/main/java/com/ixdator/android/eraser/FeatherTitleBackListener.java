package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class FeatherTitleBackListener implements android.view.View.OnClickListener {
	FeatherTitleBackListener(FeatherActivity activity) {}
	public void onClick(android.view.View v) {}
}
