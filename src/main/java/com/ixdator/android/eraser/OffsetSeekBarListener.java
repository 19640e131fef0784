package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class OffsetSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	OffsetSeekBarListener(EraserActivity activity) {}
	public void onProgressChanged(android.widget.SeekBar s, int p, boolean u) {}
	public void onStartTrackingTouch(android.widget.SeekBar s) {}
	public void onStopTrackingTouch(android.widget.SeekBar s) {}
}
