/*
 * Two flags choose the target. The extractor flag picks the marker canvas and the extractor id
 * lists over the eraser ones, and the redo flag picks which way the top id moves. The file is
 * decoded on a background thread; everything that touches the activity's canvases, lists and
 * buttons runs afterward in onPostExecute on the UI thread.
 */
package com.ixdator.android.eraser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Reads a state that the cache evicted from its file, then does what the undo button does on a
 * cache hit. The subclasses do the same for redo and for the extractor.
 */
class ReloadEraserUndoTask extends AsyncTask<Void, Void, Bitmap> {

	private final EraserActivity activity;
	private final String id;
	private final boolean extractor, redo;

	/**
	 * Eraser undo: both flags false.
	 */
	ReloadEraserUndoTask(EraserActivity activity, String id) {
		this(activity, id, false, false);
	}

	ReloadEraserUndoTask(EraserActivity activity, String id, boolean extractor, boolean redo) {
		this.activity = activity;
		this.id = id;
		this.extractor = extractor;
		this.redo = redo;
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		// The id names the state file; the decoded bitmap comes back to onPostExecute.
		return BitmapStore.decode(BitmapStore.file(activity, id));
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		EraserActivity a = activity;
		// Putting the bitmap back in the cache lets a later undo or redo of this id skip the file.
		a.bitmapCache.put(id, bitmap);
		Canvas canvas = extractor ? a.extractorCanvas : a.eraserCanvas;
		// Clearing first is needed because drawBitmap with a null paint blends, so old pixels
		// would show through where the reloaded state is transparent.
		canvas.drawColor(0xff000000, PorterDuff.Mode.CLEAR);
		canvas.drawBitmap(bitmap, 0, 0, null);
		a.eraserImage.invalidate();
		ArrayList<String> undoIds = extractor ? a.extractorUndoIds : a.undoIds;
		ArrayList<String> redoIds = extractor ? a.extractorRedoIds : a.redoIds;
		// the top of one list moves onto the other
		if (redo) {
			// Example: redo with redoIds [r1, r2] and undoIds [u1] leaves redoIds [r2] and undoIds
			// [r1, u1]; index 0 is the current end of both lists.
			undoIds.add(0, redoIds.remove(0));
		} else {
			redoIds.add(0, undoIds.remove(0));
		}
		if (extractor) {
			a.updateExtractorUndoButtons(true);
			// A changed marker bitmap needs the watershed again, and that task redraws the image
			// when it ends.
			new PersistExtractorStateTask(a).execute();
		} else {
			a.updateEraserUndoButtons(true);
		}
	}
}
