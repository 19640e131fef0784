/*
 * Stores bitmaps as PNG files named by id in a private app folder, so images pass between screens
 * as files. Each new result overwrites the file of a fixed id. newId gives random ids to states
 * that must not collide.
 */
package com.ixdator.android.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * The working images of an edit: one PNG file per id in the app's own storage.
 */
final class BitmapStore {

	// The crop screen's result, which the eraser screen loads.
	static final String CROPPED_ID = "cropped";
	// The eraser screen's result, which the feather screen loads.
	static final String ERASED_ID = "erased";

	static String newId() {
		return UUID.randomUUID().toString();
	}

	static File dir(Context context) {
		return context.getDir("bitmaps", Context.MODE_PRIVATE);
	}

	static File file(Context context, String id) {
		return new File(dir(context), id + ".png");
	}

	/**
	 * A mutable bitmap, or null when the file cannot be read.
	 */
	static Bitmap decode(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Mutable so the screens can draw on the loaded image directly.
		options.inMutable = true;
		return BitmapFactory.decodeFile(file.getPath(), options);
	}

	static boolean save(Bitmap bitmap, File file) {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value has no effect. A false from compress and an
			// I/O error both report failure, and the stream is closed either way.
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			return false;
		}
	}
}
