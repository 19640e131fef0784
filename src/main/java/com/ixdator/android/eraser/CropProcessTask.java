/*
 * Checks free internal storage, decodes the picked image again at up to maxDecodePixels and cuts
 * out the rectangle chosen on the shown copy. It then shrinks the cut to at most maxResultPixels
 * and saves it under CROPPED_ID. On the UI thread, the result code leads either to a toast with
 * re-enabled buttons or to the eraser screen.
 */
package com.ixdator.android.eraser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.StatFs;
import android.widget.Toast;

import com.cut.paste.editor.stormstudio.R;

/**
 * Cuts the chosen rectangle out of the image and hands it to the eraser screen.
 */
class CropProcessTask extends AsyncTask<Void, Void, Integer> {

	private final CropActivity activity;
	private final int maxDecodePixels, maxResultPixels;
	private final long requiredBytes;

	CropProcessTask(CropActivity activity, int maxDecodePixels, int maxResultPixels, long requiredBytes) {
		this.activity = activity;
		this.maxDecodePixels = maxDecodePixels;
		this.maxResultPixels = maxResultPixels;
		this.requiredBytes = requiredBytes;
	}

	/**
	 * 0 when the cropped image is saved, else the message to show.
	 */
	@Override
	protected Integer doInBackground(Void... params) {
		if (new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes() < requiredBytes) {
			return R.string.internal_storage_is_low_title;
		}
		Bitmap image = InitCropTask.decode(activity, maxDecodePixels);
		if (image == null) {
			return R.string.image_load_error;
		}
		// The rectangle is scaled from the preview's pixels to this larger decode.
		Rect rect = activity.cropImageView.getCropRect(image);
		Bitmap cropped = Bitmap.createBitmap(image, rect.left, rect.top, rect.width(), rect.height());
		// Example: maxResultPixels 1,000,000 and a 2000 by 2000 cut give sqrt(0.25) = 0.5, so the
		// result is 1000 by 1000. The long product keeps large areas from overflowing int.
		double scale = Math.sqrt((double) maxResultPixels / ((long) rect.width() * rect.height()));
		if (scale < 1) {
			cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, (int) (rect.width() * scale)),
					Math.max(1, (int) (rect.height() * scale)), true);
		}
		if (!BitmapStore.save(cropped, BitmapStore.file(activity, BitmapStore.CROPPED_ID))) {
			// A failed save is reported as low storage.
			return R.string.internal_storage_is_low_title;
		}
		return 0;
	}

	@Override
	protected void onPostExecute(Integer message) {
		if (message != 0) {
			Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			activity.setButtonsEnabled(true);
			return;
		}
		// The crop screen stays below the eraser; onResume enables its buttons again.
		activity.startActivity(new Intent(activity, EraserActivity.class));
	}
}
