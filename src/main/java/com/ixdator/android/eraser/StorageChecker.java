/*
 * A single static check, used before bundled help pages are copied to app-specific external
 * storage.
 */
package com.ixdator.android.eraser;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

final class StorageChecker {

	/**
	 * True when external storage is writable and a help page is not yet copied there.
	 */
	static boolean shouldCopyAssets(Context context) {
		// Without mounted external storage there is nowhere to copy to, so the answer is false.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return false;
		}
		try {
			for (String name : context.getAssets().list("help")) {
				// One missing page is enough for true; when every page exists, or listing fails,
				// control reaches the final false.
				if (!new File(context.getExternalFilesDir(null), "help/" + name).exists()) {
					return true;
				}
			}
		} catch (IOException e) {
		}
		return false;
	}
}
