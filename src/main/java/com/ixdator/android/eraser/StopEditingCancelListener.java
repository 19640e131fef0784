/*
 * Negative answer of the stop-editing dialog: it only dismisses the dialog, leaving the eraser
 * screen and its states as they are.
 */
package com.ixdator.android.eraser;

import android.content.DialogInterface;

class StopEditingCancelListener implements DialogInterface.OnClickListener {

	StopEditingCancelListener(EraserActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
