package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class StopEditingConfirmListener implements android.content.DialogInterface.OnClickListener {
	StopEditingConfirmListener(EraserActivity activity) {}
	public void onClick(android.content.DialogInterface d, int which) {}
}
