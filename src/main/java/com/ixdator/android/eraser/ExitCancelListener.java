/*
 * Closes the exit dialog and does nothing else, so the extraction stays as it was.
 */
package com.ixdator.android.eraser;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener {

	ExitCancelListener(EraserActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
