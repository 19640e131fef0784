package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class DoneClickListener implements android.view.View.OnClickListener {
	DoneClickListener(CropActivity activity) {}
	public void onClick(android.view.View v) {}
}
