package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class TitleBackClickListener implements android.view.View.OnClickListener {
	TitleBackClickListener(android.app.Activity activity) {}
	public void onClick(android.view.View v) {}
}
