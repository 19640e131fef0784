/*
 * Only the decode runs in the background, and everything touching the activity runs in
 * onPostExecute. resultBitmap is allocated at the source's size before applySmoothing runs and
 * before it is shown. The buttons turn clickable last, so done never meets a null resultBitmap.
 */
package com.ixdator.android.eraser;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.Button;

/**
 * Loads the eraser's result, smooths it and shows it; back and done work from then on.
 */
class FeatherLoadTask extends AsyncTask<Void, Void, Bitmap> {

	private final FeatherActivity activity;
	private final Button back, done;

	FeatherLoadTask(FeatherActivity activity, Button back, Button done) {
		this.activity = activity;
		this.back = back;
		this.done = done;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return BitmapStore.decode(BitmapStore.file(activity, BitmapStore.ERASED_ID));
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// The bitmaps are set on the UI thread, where SmoothButtonListener reads them.
		activity.sourceBitmap = bitmap;
		activity.resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		activity.applySmoothing();
		activity.eraserImageView.setImageBitmap(activity.resultBitmap);
		back.setClickable(true);
		done.setClickable(true);
	}
}
