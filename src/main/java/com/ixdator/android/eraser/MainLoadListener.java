/*
 * Disables the main buttons, then opens the system picker for any image type. The choice comes
 * back through onActivityResult.
 */
package com.ixdator.android.eraser;

import android.content.Intent;
import android.view.View;

class MainLoadListener implements View.OnClickListener {

	private final MainActivity activity;

	MainLoadListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.disableButtons();
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		// onActivityResult opens CropActivity for request code 2.
		activity.startActivityForResult(intent, 2);
	}
}
