/*
 * The feather screen's background toggle: each tap flips isBright, then updateBackground applies
 * the new value.
 */
package com.ixdator.android.eraser;

import android.view.View;

class BackgroundColorListener implements View.OnClickListener {

	private final FeatherActivity activity;

	BackgroundColorListener(FeatherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.isBright = !activity.isBright;
		activity.updateBackground();
	}
}
