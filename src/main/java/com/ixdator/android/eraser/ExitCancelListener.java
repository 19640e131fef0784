package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class ExitCancelListener implements android.content.DialogInterface.OnClickListener {
	ExitCancelListener(EraserActivity activity) {}
	public void onClick(android.content.DialogInterface d, int which) {}
}
