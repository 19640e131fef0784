/*
 * Writes the result into a folder named after the app under the public Pictures folder, creating
 * the folder if needed. The file is named by the current time in milliseconds, so later saves get
 * new names. Only a successful save shows the toast with the path, and a failure shows nothing.
 */
package com.ixdator.android.eraser;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.cut.paste.editor.stormstudio.R;

import java.io.File;

/**
 * Saves the result as a PNG in the app's folder under Pictures and tells the user where.
 */
class FeatherDoneListener implements View.OnClickListener {

	private final FeatherActivity activity;

	FeatherDoneListener(FeatherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				activity.getString(R.string.app_name));
		dir.mkdirs();
		File file = new File(dir, System.currentTimeMillis() + ".png");
		if (BitmapStore.save(activity.resultBitmap, file)) {
			Toast.makeText(activity, activity.getText(R.string.saved_to) + " " + file.getPath(), Toast.LENGTH_LONG)
					.show();
		}
	}
}
