/*
 * Copies the w by h region at left, top into an int array and floods it with nativeFloodFill off
 * the UI thread, using a seed relative to the region. The array is written back on the UI thread
 * before a state is saved. Example: cursor x 500 with left 200 seeds column 300.
 */
package com.ixdator.android.eraser;

import android.os.AsyncTask;

/**
 * Clears the similar pixels around the cursor in the visible part of the image, then saves an undo
 * state.
 */
class FloodFillTask extends AsyncTask<Void, Void, int[]> {

	private final EraserActivity activity;
	private final int w, y, top, x, left, h;

	FloodFillTask(EraserActivity activity, int w, int y, int top, int x, int left, int h) {
		this.activity = activity;
		this.w = w;
		this.y = y;
		this.top = top;
		this.x = x;
		this.left = left;
		this.h = h;
	}

	@Override
	protected int[] doInBackground(Void... params) {
		int[] data = new int[w * h];
		activity.workingBitmap.getPixels(data, 0, w, left, top, w, h);
		activity.nativeFloodFill(data, w, h, x - left, y - top);
		return data;
	}

	@Override
	protected void onPostExecute(int[] data) {
		activity.workingBitmap.setPixels(data, 0, w, left, top, w, h);
		activity.eraserImage.invalidate();
		activity.saveEraserState();
	}
}
