package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class EraserTouchListener implements android.view.View.OnTouchListener {
	EraserTouchListener(FeatherActivity activity) {}
	public boolean onTouch(android.view.View v, android.view.MotionEvent e) { return false; }
}
