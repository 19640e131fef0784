/*
 * Decodes the picked image in two passes: bounds only, then pixels with a power-of-two sample
 * size. CropProcessTask reuses the same decode with a larger limit. A failed read closes the crop
 * screen with a message, and success shows the image and enables the buttons.
 */
package com.ixdator.android.eraser;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import com.cut.paste.editor.stormstudio.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the picked image, scaled down to about the crop size, and shows it for cropping.
 */
class InitCropTask extends AsyncTask<Void, Void, Bitmap> {

	private final CropActivity activity;

	InitCropTask(CropActivity activity) {
		this.activity = activity;
	}

	/**
	 * The image of activity.imageUri halved until it has at most maxPixels pixels, or null when it
	 * cannot be read.
	 */
	static Bitmap decode(CropActivity activity, int maxPixels) {
		ContentResolver resolver = activity.getContentResolver();
		BitmapFactory.Options options = new BitmapFactory.Options();
		try {
			options.inJustDecodeBounds = true;
			try (InputStream in = resolver.openInputStream(activity.imageUri)) {
				BitmapFactory.decodeStream(in, null, options);
			}
			options.inSampleSize = 1;
			// Example: 4000 by 3000 is 12,000,000 pixels. With maxPixels 2,000,000 the counts go
			// 12,000,000, 3,000,000, 750,000, so inSampleSize stops at 4. Longs keep large
			// products from overflowing.
			while ((long) options.outWidth * options.outHeight
					/ ((long) options.inSampleSize * options.inSampleSize) > maxPixels) {
				options.inSampleSize *= 2;
			}
			options.inJustDecodeBounds = false;
			// Opens a new stream, because the bounds pass consumed the first one.
			try (InputStream in = resolver.openInputStream(activity.imageUri)) {
				return BitmapFactory.decodeStream(in, null, options);
			}
		} catch (IOException | SecurityException e) {
			return null;
		}
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return decode(activity, CropActivity.getCropSize(activity));
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap == null) {
			Toast.makeText(activity, R.string.image_load_error, Toast.LENGTH_LONG).show();
			activity.finish();
			return;
		}
		activity.cropImageView.setImageBitmap(bitmap);
		activity.setButtonsEnabled(true);
	}
}
