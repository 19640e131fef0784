/*
 * Button handler for the low-storage warning; a click only dismisses the dialog, which
 * MainActivityTest checks after the warning appears.
 */
package com.ixdator.android.eraser;

import android.content.DialogInterface;

class StorageLowDialogListener implements DialogInterface.OnClickListener {

	private final MainActivity activity;

	StorageLowDialogListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
