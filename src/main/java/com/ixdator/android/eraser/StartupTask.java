/*
 * Decoding runs on a background thread into three fields, and onPostExecute hands them to the
 * activity on the UI thread with new canvases and the view's bitmaps. An empty undo list means a
 * fresh start: the working image is a mutable copy of the cropped one and the marker bitmap is
 * blank. Otherwise the states at index 0 of both id lists are read back from their files. The
 * screen's controls are enabled only after every bitmap is in place.
 */
package com.ixdator.android.eraser;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;

/**
 * Loads the cropped image, or the states that a restore brings back, and sets up the screen.
 */
class StartupTask extends AsyncTask<Void, Void, Void> {

	private final EraserActivity activity;
	private Bitmap initial, working, extractor;

	StartupTask(EraserActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		initial = BitmapStore.decode(BitmapStore.file(activity, BitmapStore.CROPPED_ID));
		// copy with mutable true is required because the eraser canvas draws into the working
		// bitmap; index 0 of the undo list is the current state.
		working = activity.undoIds.isEmpty() ? initial.copy(Bitmap.Config.ARGB_8888, true)
				: BitmapStore.decode(BitmapStore.file(activity, activity.undoIds.get(0)));
		// A new ARGB_8888 bitmap starts fully transparent, meaning no marks, at the cropped
		// image's size.
		extractor = activity.extractorUndoIds.isEmpty()
				? Bitmap.createBitmap(initial.getWidth(), initial.getHeight(), Bitmap.Config.ARGB_8888)
				: BitmapStore.decode(BitmapStore.file(activity, activity.extractorUndoIds.get(0)));
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		EraserActivity a = activity;
		a.initialBitmap = initial;
		a.workingBitmap = working;
		a.eraserCanvas = new Canvas(working);
		a.extractorBitmap = extractor;
		a.extractorCanvas = new Canvas(extractor);
		// The overlay always starts blank at the image size, whether the start is fresh or a
		// restore.
		a.overlayBitmap = Bitmap.createBitmap(initial.getWidth(), initial.getHeight(), Bitmap.Config.ARGB_8888);
		a.overlayCanvas = new Canvas(a.overlayBitmap);
		// The image extents in pixels, for example 40 and 20 for a 40 x 20 crop.
		a.imageRight = initial.getWidth();
		a.imageBottom = initial.getHeight();
		a.eraserImage.setImageBitmap(working);
		a.eraserImage.setMarkerBitmap(extractor);
		a.eraserImage.setOriginalBitmap(initial);
		if (a.undoIds.isEmpty()) {
			// Only a fresh start saves a state here; a restore already has its states on file.
			a.saveEraserState();
		}
		a.selectTool(a.selectedEraserButtonId, a.selectedExtractorButtonId);
		// a restored extraction shows its result again
		if (a.extractorActive) {
			new PersistExtractorStateTask(a).execute();
		}
		// The title and done buttons are made clickable once the bitmaps exist.
		a.titleAndBackButton.setClickable(true);
		a.doneButton.setClickable(true);
		a.updateEraserUndoButtons(true);
		a.updateExtractorUndoButtons(true);
	}
}
