package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class StopEditingCancelListener implements android.content.DialogInterface.OnClickListener {
	StopEditingCancelListener(EraserActivity activity) {}
	public void onClick(android.content.DialogInterface d, int which) {}
}
