/*
 * Replays a back-key down event through the activity's onKeyDown, so each screen's own back
 * handling also runs for the title button.
 */
package com.ixdator.android.eraser;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/**
 * The title button does what the screen's back key does.
 */
class TitleBackClickListener implements View.OnClickListener {

	private final Activity activity;

	TitleBackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
