/*
 * Disables the main buttons and opens a share chooser with plain text: the app's name, a line
 * break and its store page link built from the package name.
 */
package com.ixdator.android.eraser;

import android.content.Intent;
import android.view.View;

import com.cut.paste.editor.stormstudio.R;

class MainShareListener implements View.OnClickListener {

	private final MainActivity activity;

	MainShareListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.disableButtons();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
				+ "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
		activity.startActivity(Intent.createChooser(intent, activity.getText(R.string.share)));
	}
}
