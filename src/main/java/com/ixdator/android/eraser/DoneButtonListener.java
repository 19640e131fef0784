package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class DoneButtonListener implements android.view.View.OnClickListener {
	DoneButtonListener(EraserActivity activity) {}
	public void onClick(android.view.View v) {}
}
