/*
 * Copies every file in the assets' help folder into a help folder in external files storage,
 * replacing older copies, so showHelpPage can read them as plain files. An IOException ends the
 * loop, and pages copied before it stay in place.
 */
package com.ixdator.android.eraser;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies the help pages from the assets into the app's external files folder.
 */
class CopyAssetsTask implements Runnable {

	private final BaseActivity activity;

	CopyAssetsTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AssetManager assets = activity.getAssets();
		File dir = new File(activity.getExternalFilesDir(null), "help");
		dir.mkdirs();
		try {
			for (String name : assets.list("help")) {
				try (InputStream in = assets.open("help/" + name)) {
					Files.copy(in, new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
		} catch (IOException e) {
		}
	}
}
