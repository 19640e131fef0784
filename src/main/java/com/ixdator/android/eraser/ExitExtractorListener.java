package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class ExitExtractorListener implements android.content.DialogInterface.OnClickListener {
	ExitExtractorListener(EraserActivity activity, android.view.View v) {}
	public void onClick(android.content.DialogInterface d, int which) {}
}
