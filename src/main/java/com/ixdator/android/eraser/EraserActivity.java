/*
 * Runs an image eraser screen with two layers of work. The eraser edits a working bitmap through
 * auto flood fill, manual clearing, repair from the initial bitmap, and zoom. The extractor paints
 * keep and remove markers into a separate bitmap and hands them, with the original pixels, to a
 * native watershed step. Touch events on the image view are routed by which tool button is
 * selected, and each finished stroke is snapshotted: a copy goes into an LRU cache under a fresh
 * id, the id is pushed to the front of an undo list, and a background task writes it out. Undo and
 * redo move ids between paired lists and redraw the cached or reloaded bitmap, while the id lists,
 * sizes and selected buttons survive recreation through the instance state bundle.
 */
package com.ixdator.android.eraser;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.LruCache;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cut.paste.editor.stormstudio.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

/**
 * Implements both listener interfaces itself, so one onClick switch serves every tool and undo
 * button and one onTouch switch serves the image view.
 */
public class EraserActivity extends BaseActivity implements View.OnClickListener , View.OnTouchListener {

	static {
		// Runs when the class is initialized, before any instance exists, so the two native
		// methods below can be bound; if the library cannot be loaded, class initialization fails
		// with an error.
		System.loadLibrary("eraser");
	}

	/**
	 * Copy of workingBitmap taken the first time the extractor opens. It is the pixel source for
	 * the watershed and is created only while null, so later extractor sessions reuse the first
	 * copy.
	 */
	Bitmap originalBitmap = null;

	long maxUndoSteps = 10;

	// / ////// cache section ////// /////

	LruCache<String, Bitmap> bitmapCache;

	// / ////// eraser section ////// /////

	ArrayList<String> undoIds, redoIds;
	
	/**
	 * Last stroke point in image coordinates, so each ACTION_MOVE can draw a segment from here to
	 * the new cursor point. strokeWidth is the cursor diameter captured on ACTION_DOWN and kept
	 * for the whole stroke.
	 */
	double lastX, lastY, strokeWidth;
	/**
	 * initialBitmap supplies the pixels the repair tool paints back and is given to the view as
	 * its original bitmap when extraction ends. workingBitmap is the bitmap copied for eraser
	 * snapshots and overwritten by the watershed result.
	 */
	Bitmap initialBitmap, workingBitmap;
	private AdView fbAdView;

	/**
	 * Target of eraser strokes and of every undo, redo and restore redraw; each redraw first
	 * clears it fully with CLEAR so a snapshot with transparent areas does not blend over the
	 * current pixels.
	 */
	Canvas eraserCanvas;
	FrameLayout canvasFrame;
	EraserImageView eraserImage;
	Button undoButton, redoButton;
	/**
	 * drawPaint paints extractor markers, clearPaint erases in manual mode, and the remaining four
	 * compose the repair overlay; stroke widths are set per stroke from the cursor radius.
	 */
	Paint drawPaint, clearPaint, transparentPaint, circlePaint, srcInPaint,
			srcPaint;
	/**
	 * Bounds of the current repair step, reused across events so overlay drawing and copying touch
	 * only the brushed area.
	 */
	Rect dirtyRect;
	/**
	 * Scratch layer for the repair tool, cleared and rebuilt inside dirtyRect on every repair
	 * event.
	 */
	Bitmap overlayBitmap;
	Canvas overlayCanvas;

	/**
	 * Right and bottom image limits used to clamp dirtyRect so it never extends past the image.
	 */
	double imageRight, imageBottom;

	// / ////// extractor section ////// /////

	Button extractorButton, autoButton, manualButton, repairButton, zoomButton, titleAndBackButton, doneButton;
	TextView seekBarTitle, seekBarValue, offsetSeekBarTitle;
	SeekBar seekBar, offsetSeekBar;
	/**
	 * extractorActive is true from opening the extractor until finishExtraction. waterShedDone
	 * records whether the last watershed succeeded, so finishing knows whether workingBitmap must
	 * be snapshotted.
	 */
	boolean autoSelected = false, extractorActive = false, waterShedDone = false;

	/**
	 * Extractor marker history, kept apart from the eraser lists but with the same layout: index 0
	 * is the state on screen.
	 */
	ArrayList<String> extractorUndoIds, extractorRedoIds;
	Bitmap extractorBitmap;
	Canvas extractorCanvas;
	Button extractorKeepButton, extractorRemoveButton, extractorUnselectButton, extractorZoomButton, extractorUndoButton, extractorRedoButton, backgroundColorButton;
	LinearLayout extractorPanel;
	/**
	 * markerSize is shared by the extractor, manual and repair sliders, while autoThreshold
	 * belongs only to the auto tool; both are in seek bar units from 0 to 50.
	 */
	double markerSize, autoThreshold;

	// / ////// misc section ////// /////

	private boolean startupTaskRun = false;	

	// instance state keys
	private final String KEY_OF_UNDO_ARRAY_LIST_ERASER = "KEY_OF_UNDO_ARRAY_LIST_ERASER";
	private final String KEY_OF_REDO_ARRAY_LIST_ERASER = "KEY_OF_REDO_ARRAY_LIST_ERASER";
	private final String KEY_OF_UNDO_ARRAY_LIST_EXTRACTOR = "KEY_OF_UNDO_ARRAY_LIST_EXTRACTOR";
	private final String KEY_OF_REDO_ARRAY_LIST_EXTRACTOR = "KEY_OF_REDO_ARRAY_LIST_EXTRACTOR";
	private final String KEY_OF_ERASER_WIDTH_DIP = "KEY_OF_ERASER_WIDTH_DIP";
	private final String KEY_OF_AUTO_THRESHOLD = "KEY_OF_AUTO_THRESHOLD";
	private final String KEY_OF_SELECTED_ERASER_BUTTON_ID = "KEY_OF_SELECTED_ERASER_BUTTON_ID";
	private final String KEY_OF_SELECTED_EXTRACTOR_BUTTON_ID = "KEY_OF_SELECTED_EXTRACTOR_BUTTON_ID";

	/**
	 * Restored from the bundle or defaulted in onCreate. onSaveInstanceState recomputes the saved
	 * values from button selection rather than reading these fields.
	 */
	int selectedEraserButtonId;
	int selectedExtractorButtonId;

	/**
	 * Switches among the four extractor tools by id. An id matching none of them changes nothing,
	 * and the chosen id is remembered so that reopening the extractor returns to it.
	 */
	private void selectExtractorTool(int buttonId) {
		if (buttonId == extractorKeepButton.getId()) {
			selectedExtractorButtonId = buttonId;
			extractorKeepButton.setSelected(true);
			extractorRemoveButton.setSelected(false);
			extractorUnselectButton.setSelected(false);
			extractorZoomButton.setSelected(false);

			// Keep paints opaque blue with SRC, so marker pixels replace what is beneath instead
			// of blending with it.
			eraserImage.setMode(5);
			drawPaint.setColor(0xff0000ff);
			drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
			eraserImage.setCursorEnabled(true);

			setExtractorControlsEnabled(true);

		} else if (buttonId == extractorRemoveButton.getId()) {
			selectedExtractorButtonId = buttonId;
			extractorKeepButton.setSelected(false);
			extractorRemoveButton.setSelected(true);
			extractorUnselectButton.setSelected(false);
			extractorZoomButton.setSelected(false);

			// Remove paints opaque red the same way, and the cursor is hidden for this tool.
			eraserImage.setMode(6);
			drawPaint.setColor(0xffff0000);
			drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
			eraserImage.setCursorEnabled(false);

			setExtractorControlsEnabled(true);

		} else if (buttonId == extractorUnselectButton.getId()) {
			selectedExtractorButtonId = buttonId;
			extractorKeepButton.setSelected(false);
			extractorRemoveButton.setSelected(false);
			extractorUnselectButton.setSelected(true);
			extractorZoomButton.setSelected(false);

			eraserImage.setMode(7);
			// Unselect keeps whatever color was set last and switches to CLEAR, so its strokes
			// wipe markers back to transparent.
			drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

			setExtractorControlsEnabled(true);

		} else if (buttonId == extractorZoomButton.getId()) {
			selectedExtractorButtonId = buttonId;
			extractorKeepButton.setSelected(false);
			extractorRemoveButton.setSelected(false);
			extractorUnselectButton.setSelected(false);
			extractorZoomButton.setSelected(true);

			eraserImage.setMode(8);

			// Zoom disables the size and offset sliders because touches in this mode only pan and
			// scale.
			setExtractorControlsEnabled(false);

		}
	}

	private void setExtractorControlsEnabled(Boolean enabled) {
		seekBarTitle.setEnabled(enabled);
		seekBarValue.setEnabled(enabled);
		seekBar.setEnabled(enabled);
		offsetSeekBarTitle.setEnabled(enabled);
		offsetSeekBar.setEnabled(enabled);
	}

	/**
	 * Index 0 of undoIds is the state on screen and is never undone itself, so the undo count is
	 * size minus one; for example, three ids show 2. Both buttons stay off while the extractor is
	 * active, even when enabled is true.
	 */
	void updateEraserUndoButtons(boolean enabled) {

		if (!enabled) {
			undoButton.setEnabled(false);
			redoButton.setEnabled(false);
		} else {

			if (undoIds.size() > 1 && !extractorActive) {
				undoButton.setEnabled(true);
				undoButton.setText("" + (undoIds.size() - 1));
			} else {
				undoButton.setEnabled(false);
				undoButton.setText(getText(R.string.undo));
			}
			if (redoIds.size() > 0 && !extractorActive) {
				redoButton.setEnabled(true);
				redoButton.setText("" + redoIds.size());
			} else {
				redoButton.setEnabled(false);
				redoButton.setText(getText(R.string.redo));
			}
		}
	}

	/**
	 * Uses INVISIBLE rather than GONE, so the panel keeps its space in the layout when hidden.
	 */
	private void setExtractorPanelVisible(Boolean visible) {
		if (visible) {
			extractorPanel.setVisibility(View.VISIBLE);
		} else {
			extractorPanel.setVisibility(View.INVISIBLE);
		}
	}

	void updateExtractorUndoButtons(boolean enabled) {
		if (!enabled) {
			extractorUndoButton.setEnabled(false);
			extractorRedoButton.setEnabled(false);
		} else {

			// Same front-is-current rule as the eraser lists: undo needs at least two ids, and the
			// label shows size minus one.
			if (extractorUndoIds.size() > 1) {
				extractorUndoButton.setEnabled(true);
				extractorUndoButton
						.setText("" + (extractorUndoIds.size() - 1));
			} else {
				extractorUndoButton.setEnabled(false);
				extractorUndoButton.setText(getText(R.string.undo));
			}

			if (extractorRedoIds.size() > 0) {
				extractorRedoButton.setEnabled(true);
				extractorRedoButton.setText("" + (extractorRedoIds.size()));
			} else {
				extractorRedoButton.setEnabled(false);
				extractorRedoButton.setText(getText(R.string.redo));
			}
		}
	}

	// draws the previous eraser state and drops the latest one
	static void revertLatestEraserState(EraserActivity activity) {
		// Needs a previous snapshot at index 1. On a cache miss it decodes the file synchronously
		// on the calling thread and re-caches it. The removed newest id is not pushed onto redo;
		// its id is handed to a discard task instead.
		if (activity.undoIds.size() > 1) {
			String id = activity.undoIds.get(1);
			Bitmap bitmap = activity.bitmapCache.get(id);
			if (bitmap == null) {
				bitmap = BitmapStore.decode(BitmapStore.file(activity, id));
				activity.bitmapCache.put(id, bitmap);
			}
			activity.eraserCanvas.drawColor(0xff000000, PorterDuff.Mode.CLEAR);
			activity.eraserCanvas.drawBitmap(bitmap, 0, 0, null);
			String latestId = activity.undoIds.remove(0);
			new DiscardEraserStateTask(activity, latestId).execute();
		}
	}

	/**
	 * Buttons are disabled until the save task runs. The copy is cached and placed at index 0
	 * before the write starts, so undo can use it from memory at once.
	 */
	void saveEraserState() {
		updateEraserUndoButtons(false);
		Bitmap bitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
		String id = BitmapStore.newId();
		undoIds.add(0, id);
		bitmapCache.put(id, bitmap);
		new SaveEraserStateTask(this, bitmap, id).execute();
	}

	/**
	 * Redraws the newest snapshot, dropping any strokes drawn since then; onTouch uses it when a
	 * second finger turns a short stroke into a gesture. An empty list leaves the canvas
	 * unchanged.
	 */
	private void restoreEraserState() {
		if (undoIds.size() > 0) {
			String id = undoIds.get(0);
			Bitmap bitmap = bitmapCache.get(id);
			if (bitmap == null) {
				bitmap = BitmapStore.decode(BitmapStore.file(this, id));
				bitmapCache.put(id, bitmap);
			}
			eraserCanvas.drawColor(0xff000000, PorterDuff.Mode.CLEAR);
			eraserCanvas.drawBitmap(bitmap, 0, 0, null);
			eraserImage.invalidate();
		}
	}

	/**
	 * Same sequence as saveEraserState, applied to the marker bitmap and the extractor undo list.
	 */
	private void saveExtractorState() {
		updateExtractorUndoButtons(false);
		Bitmap bitmap = extractorBitmap.copy(Bitmap.Config.ARGB_8888, true);
		String id = BitmapStore.newId();

		bitmapCache.put(id, bitmap);
		extractorUndoIds.add(0, id);
		new SaveExtractorStateTask(this, bitmap, id).execute();
	}

	/**
	 * Same sequence as restoreEraserState, applied to the marker canvas.
	 */
	private void restoreExtractorState() {
		if (extractorUndoIds.size() > 0) {
			String id = extractorUndoIds.get(0);
			Bitmap bitmap = bitmapCache.get(id);
			if (bitmap == null) {
				bitmap = BitmapStore.decode(BitmapStore.file(this, id));
				bitmapCache.put(id, bitmap);
			}
			extractorCanvas.drawColor(0xff000000, PorterDuff.Mode.CLEAR);
			extractorCanvas.drawBitmap(bitmap, 0, 0, null);
			eraserImage.invalidate();
		}
	}

	/**
	 * Called after marker changes so a task writes out the current extractor state.
	 */
	private void persistExtractorState() {
		new PersistExtractorStateTask(this).execute();
	}

	/**
	 * Selects the checkered background shade. The button icon always shows the opposite shade from
	 * the one in use.
	 */
	boolean brightBackground = true;
	
	final void updateBackgroundDrawable() {
		
		Resources r = getResources();
		
		if (brightBackground) {
			canvasFrame.setBackgroundDrawable(r.getDrawable(R.drawable.transparent_repeat_bright));
			backgroundColorButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.transparent_2x2_r_dark, 0, 0);
		} else {
			canvasFrame.setBackgroundDrawable(r.getDrawable(R.drawable.transparent_repeat_dark));
			backgroundColorButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.transparent_2x2_r_bright, 0, 0);
		}
	}
	
	final native void nativeFloodFill(int data[], int w, int h, int x,
			int y);

	private native boolean nativeWaterShed(int data[], int initData[], int w,
			int h);

	/**
	 * Applies a main tool. extractorButtonId is used only when buttonId is the extractor button.
	 * Leaving the extractor is not handled here; callers run finishExtraction first.
	 */
	final void selectTool(int buttonId, int extractorButtonId) {

		if (buttonId == extractorButton.getId()) {

			extractorButton.setSelected(true);
			autoButton.setSelected(false);
			manualButton.setSelected(false);
			repairButton.setSelected(false);
			zoomButton.setSelected(false);

			// Setup runs only on entering the extractor: the slider switches to marker size,
			// eraser undo is disabled, and originalBitmap is copied once from workingBitmap.
			if (extractorActive == false) {
				extractorActive = true;
				seekBarTitle.setText(getResources().getString(
						R.string.marker_size));

				seekBar.setProgress((int) markerSize);
				updateSeekBarLabel();

				updateEraserUndoButtons(false);

				if (originalBitmap == null) {
					originalBitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
				}
				eraserImage.setOriginalBitmap(originalBitmap);

			}

			setExtractorPanelVisible(true);
			selectExtractorTool(extractorButtonId);

		} else if (buttonId == autoButton.getId()) {

			extractorButton.setSelected(false);
			autoButton.setSelected(true);
			manualButton.setSelected(false);
			repairButton.setSelected(false);
			zoomButton.setSelected(false);

			seekBarTitle.setText(getResources().getString(
					R.string.auto_threshold));

			// The auto slider shows the threshold while the other tools show markerSize, so
			// switching tools swaps the value the slider displays.
			seekBar.setProgress((int) autoThreshold);
			updateSeekBarLabel();

			eraserImage.setMode(1);
			eraserImage.setCursorEnabled(false);

			setExtractorControlsEnabled(true);
			setExtractorPanelVisible(false);

		} else if (buttonId == manualButton.getId()) {

			extractorButton.setSelected(false);
			autoButton.setSelected(false);
			manualButton.setSelected(true);
			repairButton.setSelected(false);
			zoomButton.setSelected(false);

			seekBarTitle.setText(getResources().getString(
					R.string.manual_size));
			seekBar.setProgress((int) markerSize);
			updateSeekBarLabel();

			eraserImage.setMode(2);
			eraserImage.setCursorEnabled(false);

			setExtractorControlsEnabled(true);
			setExtractorPanelVisible(false);

		} else if (buttonId == repairButton.getId()) {

			extractorButton.setSelected(false);
			autoButton.setSelected(false);
			manualButton.setSelected(false);
			repairButton.setSelected(true);
			zoomButton.setSelected(false);

			seekBarTitle.setText(getResources().getString(
					R.string.repair_size));

			seekBar.setProgress((int) markerSize);
			updateSeekBarLabel();

			eraserImage.setMode(3);
			eraserImage.setCursorEnabled(true);

			setExtractorControlsEnabled(true);
			setExtractorPanelVisible(false);

		} else if (buttonId == zoomButton.getId()) {

			extractorButton.setSelected(false);
			autoButton.setSelected(false);
			manualButton.setSelected(false);
			repairButton.setSelected(false);
			zoomButton.setSelected(true);

			eraserImage.setMode(4);

			setExtractorControlsEnabled(false);
			setExtractorPanelVisible(false);

		}
		// Redraws in every case so mode and cursor changes show at once.
		eraserImage.invalidate();
	}

	/**
	 * Pads single digits with a space, so 7 shows as " 7" and occupies the same width as two-digit
	 * values.
	 */
	final void updateSeekBarLabel() {
		int progress = seekBar.getProgress();
		if (progress < 10) {
			seekBarValue.setText(" " + progress);
		} else {
			seekBarValue.setText(String.valueOf(progress));
		}
	}

	/**
	 * Ends extraction. A successful watershed replaced workingBitmap, so it is snapshotted before
	 * the eraser undo buttons come back, and the view returns to initialBitmap as its original.
	 */
	final void finishExtraction() {
		extractorActive = false;

		if (waterShedDone) {
			waterShedDone = false;
			saveEraserState();
		}

		updateEraserUndoButtons(true);
		eraserImage.setOriginalBitmap(initialBitmap);

		new FinishExtractionTask(this).execute();
	}

	/**
	 * Reads originalBitmap and the marker bitmap as row-major arrays of w*h ARGB ints, so both
	 * bitmaps must be the same size. Whatever the native call leaves in the first array is written
	 * into workingBitmap regardless of the result; the return value only sets waterShedDone.
	 */
	final boolean runWaterShed() {
		int w = originalBitmap.getWidth();
		int h = originalBitmap.getHeight();
		int[] initData = new int[w * h];
		int[] colorData = new int[w * h];

		originalBitmap.getPixels(initData, 0, w, 0, 0, w, h);
		extractorBitmap.getPixels(colorData, 0, w, 0, 0, w, h);

		boolean result = nativeWaterShed(initData, colorData, w, h);

		workingBitmap.setPixels(initData, 0, w, 0, 0, w, h);

		waterShedDone = result;

		return result;
	}

	/**
	 * Starts a fill only when the cursor lies at least one pixel inside the visible image rect and
	 * the pixel under it is not fully transparent. For example, with rect 0,0,100,80, a cursor at
	 * 0,5 fails the x >= left + 1 test and nothing happens, while a cursor at 50,40 on an opaque
	 * pixel starts the task.
	 */
	final void floodFillAtCursor() {

		int x = (int) eraserImage.getCursorPointXOnImage();
		int y = (int) eraserImage.getCursourPointYOnImage();
		Rect rect = eraserImage.getVisibleRectOnImage();
		if (rect != null) {
			int left = rect.left;
			int top = rect.top;
			int right = rect.right;
			int bottom = rect.bottom;

			int w = right - left;
			int h = bottom - top;

			// An empty visible rect has nothing to fill.
			if (w == 0 || h == 0) {
				return;
			}

			if (x >= left + 1 && y >= top + 1 && x <= right - 1
					&& y <= bottom - 1) {

				if (Color.alpha(workingBitmap.getPixel(x, y)) != 0) {
					// Arguments go in the order the task constructor takes them: width, y, top, x,
					// left, height.
					new FloodFillTask(this, w, y, top, x, left, h).execute();
				}
			}
		}
	}

	/**
	 * onKeyDown routes the back key here; the confirm and cancel actions are handled by the two
	 * listener classes.
	 */
	public final void showStopEditingDialog() {

		new AlertDialog.Builder(new ContextThemeWrapper(this,
				R.style.AppAlertDialog))
				.setTitle(
						getResources()
								.getText(R.string.dialog_title_stop_editing))
				.setMessage(
						getResources().getText(
								R.string.dialog_message_stop_editing))
				.setPositiveButton(
						getResources().getText(R.string.stop_editing),
						new StopEditingConfirmListener(this))
				.setNegativeButton(getResources().getText(R.string.cancel),
						new StopEditingCancelListener(this)).show();
	}

	@Override
	public void onClick(final View v) {
		// Any click other than the auto button clears autoSelected.
		if (v.getId() != R.id.eraserAutoButton) {
			autoSelected = false;

		}
		switch (v.getId()) {

		case R.id.eraserExtractorKeepButton:
		case R.id.eraserExtractorRemoveButton:
		case R.id.eraserExtractorUnselectButton:
		case R.id.eraserExtractorZoomButton:
			selectExtractorTool(v.getId());
			eraserImage.invalidate();
			break;
		case R.id.eraserExtractorUndoButton:
			// Undo needs a previous marker state. On a cache miss, the buttons stay disabled in
			// this method and a reload task takes over with the wanted id.
			if (extractorUndoIds.size() > 1) {
				updateExtractorUndoButtons(false);

				String id = extractorUndoIds.get(1);
				Bitmap b = bitmapCache.get(id);
				if (b != null) {
					extractorCanvas.drawColor(0xff000000,
							PorterDuff.Mode.CLEAR);
					extractorCanvas.drawBitmap(b, 0, 0, null);
					eraserImage.invalidate();

					// The current id moves to the front of redo, so redo restores the most
					// recently undone state first.
					String topId = extractorUndoIds.get(0);
					extractorRedoIds.add(0, topId);
					extractorUndoIds.remove(topId);
					updateExtractorUndoButtons(true);
					// Extractor undo and redo persist the new state; eraser undo and redo below do
					// not.
					persistExtractorState();
				} else {

					new ReloadExtractorUndoTask(this, id).execute();
				}
			}
			break;
		case R.id.eraserExtractorRedoButton:
			if (extractorRedoIds.size() > 0) {
				updateExtractorUndoButtons(false);

				String id = extractorRedoIds.get(0);
				Bitmap b = bitmapCache.get(id);
				if (b != null) {
					extractorCanvas.drawColor(0xff000000,
							PorterDuff.Mode.CLEAR);

					extractorCanvas.drawBitmap(b, 0, 0, null);
					eraserImage.invalidate();
					// Redo moves the id back to the front of undo, making it the state on screen
					// again.
					extractorUndoIds.add(0, id);
					extractorRedoIds.remove(id);
					updateExtractorUndoButtons(true);
					persistExtractorState();
				} else {

					new ReloadExtractorRedoTask(this, id).execute();

				}
			}
			break;
		case R.id.eraserUndoButton:
			if (undoIds.size() > 1) {
				updateEraserUndoButtons(false);

				// Same scheme as extractor undo, but for the eraser canvas and with no persistence
				// step.
				String id = undoIds.get(1);
				Bitmap bitmap = bitmapCache.get(id);
				if (bitmap != null) {

					eraserCanvas.drawColor(0xff000000, PorterDuff.Mode.CLEAR);
					eraserCanvas.drawBitmap(bitmap, 0, 0, null);
					eraserImage.invalidate();
					String topId = undoIds.get(0);
					redoIds.add(0, topId);
					undoIds.remove(topId);
					updateEraserUndoButtons(true);

				} else {

					new ReloadEraserUndoTask(this, id).execute();
				}

			}
			break;
		case R.id.eraserRedoButton:
			if (redoIds.size() > 0) {
				updateEraserUndoButtons(false);

				String id = redoIds.get(0);
				Bitmap bitmap = bitmapCache.get(id);
				if (bitmap != null) {

					eraserCanvas.drawColor(0xff000000, PorterDuff.Mode.CLEAR);
					eraserCanvas.drawBitmap(bitmap, 0, 0, null);
					eraserImage.invalidate();
					undoIds.add(0, id);
					redoIds.remove(id);
					updateEraserUndoButtons(true);

				} else {

					new ReloadEraserRedoTask(this, id).execute();
				}

			}
			break;
		case R.id.eraserExtractorButton:
			selectTool(v.getId(), selectedExtractorButtonId);
			break;

		case R.id.eraserAutoButton:
		case R.id.eraserManualButton:
		case R.id.eraserRepairButton:
		case R.id.eraserZoomButton:
			// When leaving the extractor with no marker edits beyond the baseline (under two undo
			// ids and no redo ids), extraction ends at once. Otherwise the user must confirm, and
			// ExitExtractorListener receives the clicked view.
			if (extractorActive) {
				if (extractorUndoIds.size() < 2 && extractorRedoIds.size() == 0) {
					finishExtraction();
					// finishExtraction clears extractorActive before selectTool runs, so the new
					// tool does not repeat extractor setup.
					selectTool(v.getId(), selectedExtractorButtonId);
					break;
				}

				new AlertDialog.Builder(new ContextThemeWrapper(this,
						R.style.AppAlertDialog))
						.setTitle(
								getResources().getText(
										R.string.dialog_title_exit_extractor))
						.setMessage(
								getResources().getText(
										R.string.dialog_message_exit_extractor))
						.setPositiveButton(
								getResources().getText(R.string.exit_extractor),
								new ExitExtractorListener(this ,v))
						.setNegativeButton(
								getResources().getText(R.string.cancel),
								new ExitCancelListener(this)).show();

			} else {
				selectTool(v.getId(), selectedExtractorButtonId);
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_eraser);

		///////// Facebook ads ///////
		
			com.squareup.picasso.u.a().a(this, "YOUR_AD_PLACEMENT_ID");
			fbAdView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID",
					AdSize.BANNER_HEIGHT_50);
			((LinearLayout) findViewById(R.id.fb_banner)).addView(fbAdView);
			fbAdView.loadAd();

		////////// get references to UI /////////


		titleAndBackButton = findViewById(R.id.eraserTitleAndBackButton);
		offsetSeekBar = findViewById(R.id.eraserOffsetSeekBar);
		offsetSeekBarTitle = findViewById(R.id.eraserOffsetSeekBarTitleTextView);
		
		Button helpButton = findViewById(R.id.eraserHelpButton);
		doneButton = findViewById(R.id.eraserDoneButton);

        // The back and done buttons start unclickable, and nothing in onCreate makes them
        // clickable.
        titleAndBackButton.setOnClickListener(new TitleBackClickListener(this));
        titleAndBackButton.setClickable(false);
        

		helpButton.setOnClickListener(new HelpButtonListener(this));
		
		doneButton.setOnClickListener(new DoneButtonListener(this));
		doneButton.setClickable(false);
		
		
		canvasFrame = findViewById(R.id.eraserFrameLayout);

		backgroundColorButton = findViewById(R.id.eraserBackgroundColorButton);
		backgroundColorButton.setOnClickListener(new BackgroundButtonListener(this));
		
		brightBackground = true;
		// The background shade is the only saved value applied directly in onCreate; the sizes
		// wait for onRestoreInstanceState.
		if(savedInstanceState!=null) {
			brightBackground = savedInstanceState.getBoolean("KEY_OF_IS_BRIGHT");
		}
		updateBackgroundDrawable();
		
		

		eraserImage = findViewById(R.id.eraserImageView);
		this.eraserImage.setOnTouchListener(this);

		extractorPanel = findViewById(R.id.eraserExtractorPanel);
		extractorKeepButton = findViewById(R.id.eraserExtractorKeepButton);
		extractorRemoveButton = findViewById(R.id.eraserExtractorRemoveButton);
		extractorUnselectButton = findViewById(R.id.eraserExtractorUnselectButton);
		extractorZoomButton = findViewById(R.id.eraserExtractorZoomButton);
		extractorUndoButton = findViewById(R.id.eraserExtractorUndoButton);
		extractorRedoButton = findViewById(R.id.eraserExtractorRedoButton);

		extractorKeepButton.setOnClickListener(this);
		extractorRemoveButton.setOnClickListener(this);
		extractorUnselectButton.setOnClickListener(this);
		extractorZoomButton.setOnClickListener(this);
		extractorUndoButton.setOnClickListener(this);
		extractorRedoButton.setOnClickListener(this);

		extractorKeepButton.setSelected(false);
		extractorRemoveButton.setSelected(false);
		extractorUnselectButton.setSelected(false);
		extractorZoomButton.setSelected(false);

		seekBarTitle = findViewById(R.id.eraserSeekBarTitleTextView);
		seekBar = findViewById(R.id.eraserSeekBar);
		seekBarValue = findViewById(R.id.eraserSeekBarValueTextView);

		undoButton = findViewById(R.id.eraserUndoButton);
		redoButton = findViewById(R.id.eraserRedoButton);

		undoButton.setOnClickListener(this);
		redoButton.setOnClickListener(this);

		extractorButton = findViewById(R.id.eraserExtractorButton);
		autoButton = findViewById(R.id.eraserAutoButton);
		manualButton = findViewById(R.id.eraserManualButton);
		repairButton = findViewById(R.id.eraserRepairButton);
		zoomButton = findViewById(R.id.eraserZoomButton);
		extractorButton.setOnClickListener(this);
		autoButton.setOnClickListener(this);
		manualButton.setOnClickListener(this);
		repairButton.setOnClickListener(this);
		zoomButton.setOnClickListener(this);

		extractorButton.setSelected(false);
		autoButton.setSelected(false);
		manualButton.setSelected(false);
		repairButton.setSelected(false);
		zoomButton.setSelected(false);

		// / / / / / / / prepare objects /////

		drawPaint = new Paint();

		// Markers use SRC with antialiasing off, so stroke pixels get exactly the marker color
		// with no blended edge pixels.
		drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		drawPaint.setStrokeCap(Paint.Cap.ROUND);
		drawPaint.setStrokeJoin(Paint.Join.ROUND);

		drawPaint.setAntiAlias(false);

		drawPaint.setColor(0xff0000ff); // blue marker color

		clearPaint = new Paint();

		// CLEAR with antialiasing gives manual eraser strokes soft edges that leave partial alpha.
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		clearPaint.setStrokeCap(Paint.Cap.ROUND);
		clearPaint.setStrokeJoin(Paint.Join.ROUND);

		clearPaint.setAntiAlias(true);

		transparentPaint = new Paint();

		// Each output channel becomes 255 times the source alpha, clamped, so any pixel with
		// nonzero alpha turns opaque white and fully transparent pixels stay transparent. The
		// repair tool uses this as a mask of what is still visible.
		transparentPaint.setColorFilter(new ColorMatrixColorFilter(
				new ColorMatrix(new float[] {

						0, 0, 0, 0xff, 0, // R
						0, 0, 0, 0xff, 0, // G
						0, 0, 0, 0xff, 0, // B
						0, 0, 0, 0xff, 0 // alpha
				})));

		circlePaint = new Paint();
		circlePaint.setColor(0xffffffff);
		circlePaint.setStrokeCap(Paint.Cap.ROUND);
		circlePaint.setStrokeJoin(Paint.Join.ROUND);

		circlePaint.setAntiAlias(true);

		srcInPaint = new Paint();
		// SRC_IN keeps initialBitmap pixels only where the overlay mask already has alpha.
		srcInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		srcPaint = new Paint();
		srcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

		dirtyRect = new Rect();

		// / / / / / / / / / / setup seekbar /////

		offsetSeekBar.setMax(90);
		offsetSeekBar.setProgress(90);
		eraserImage.setCursorOffsetDip(offsetSeekBar.getProgress());
		offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekBarListener(this));
		
		// The size slider runs from 0 to 50 and serves both marker size and auto threshold.
		seekBar.setMax(50);
		seekBar.setOnSeekBarChangeListener(new WidthSeekBarListener(this));

		// / / / / / / /reload from saved instance state /////

		int cacheMaxSize = (int) ((Runtime.getRuntime().maxMemory() - (Runtime
				.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())) / 4);

		// The budget is a quarter of the heap not yet in use: with a 256 MB limit and 56 MB used,
		// it is 50 MB, counted in bytes.
		bitmapCache = new BitmapLruCache(this, cacheMaxSize);

		// Only the id lists come back from the bundle; the bitmaps are looked up by id in the
		// cache or decoded from their files.
		if (savedInstanceState != null) {

			undoIds = savedInstanceState
					.getStringArrayList(KEY_OF_UNDO_ARRAY_LIST_ERASER);
			redoIds = savedInstanceState
					.getStringArrayList(KEY_OF_REDO_ARRAY_LIST_ERASER);
		} else {
			undoIds = new ArrayList<String>();
			redoIds = new ArrayList<String>();
		}
		// Undo buttons start disabled in both sections until later code turns them on.
		updateEraserUndoButtons(false);

		if (savedInstanceState != null) {
			extractorUndoIds = savedInstanceState
					.getStringArrayList(KEY_OF_UNDO_ARRAY_LIST_EXTRACTOR);
			extractorRedoIds = savedInstanceState
					.getStringArrayList(KEY_OF_REDO_ARRAY_LIST_EXTRACTOR);
		} else {
			extractorUndoIds = new ArrayList<String>();
			extractorRedoIds = new ArrayList<String>();
		}

		updateExtractorUndoButtons(false);

		// These are defaults. onRestoreInstanceState runs after onCreate and overwrites them with
		// the saved values.
		markerSize = 15.0;
		autoThreshold = 25.0;

		if (savedInstanceState != null) {
			selectedEraserButtonId = savedInstanceState
					.getInt(KEY_OF_SELECTED_ERASER_BUTTON_ID);
			selectedExtractorButtonId = savedInstanceState
					.getInt(KEY_OF_SELECTED_EXTRACTOR_BUTTON_ID);
		} else {
			// A fresh start selects manual erasing and the keep marker.
			selectedEraserButtonId = manualButton.getId();
			selectedExtractorButtonId = extractorKeepButton.getId();
		}

		// Sliders stay disabled until a tool selection enables them.
		setExtractorControlsEnabled(false);

	}

	@Override
	protected void onDestroy() {
		fbAdView.destroy();
		super.onDestroy();
	}

	@Override
  public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean ret;

		// The back key is always consumed and opens the stop-editing dialog instead of finishing
		// the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.showStopEditingDialog();
			ret = true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {

		super.onRestoreInstanceState(savedInstanceState);

		// Bundle.getDouble returns 0.0 for a missing key rather than throwing; the catch leaves
		// the defaults in place on any other failure.
		try {
			markerSize = savedInstanceState
					.getDouble(KEY_OF_ERASER_WIDTH_DIP);
			autoThreshold = savedInstanceState
					.getDouble(KEY_OF_AUTO_THRESHOLD);
		} catch (final Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The flag makes the startup task run once per activity instance. It is not saved, so a
		// recreated activity runs the task again.
		if (!startupTaskRun) {
			startupTaskRun = true;
			new StartupTask(this).execute();
		}
	}

	@Override
	protected void onSaveInstanceState(final Bundle outState) {

		outState.putStringArrayList(KEY_OF_UNDO_ARRAY_LIST_ERASER, undoIds);
		outState.putStringArrayList(KEY_OF_REDO_ARRAY_LIST_ERASER, redoIds);
		outState.putStringArrayList(KEY_OF_UNDO_ARRAY_LIST_EXTRACTOR,
				extractorUndoIds);
		outState.putStringArrayList(KEY_OF_REDO_ARRAY_LIST_EXTRACTOR,
				extractorRedoIds);
		outState.putDouble(KEY_OF_ERASER_WIDTH_DIP, markerSize);
		outState.putDouble(KEY_OF_AUTO_THRESHOLD, autoThreshold);
		
		outState.putBoolean("KEY_OF_IS_BRIGHT", brightBackground);
		
		// Selection is read from the buttons in the order extractor, auto, repair, zoom, with
		// manual as the fallback when none is selected.
		int eraserId = manualButton.getId();
		if (extractorButton.isSelected()) {
			eraserId = extractorButton.getId();
		} else if (autoButton.isSelected()) {
			eraserId = autoButton.getId();
		} else if (repairButton.isSelected()) {
			eraserId = repairButton.getId();
		} else if (zoomButton.isSelected()) {
			eraserId = zoomButton.getId();
		}
		
		// Keep is the fallback when no other extractor tool is selected.
		int extractorId = extractorKeepButton.getId();
		if (extractorRemoveButton.isSelected()) {
			extractorId = extractorRemoveButton.getId();
		} else if (extractorUnselectButton.isSelected()) {
			extractorId = extractorUnselectButton.getId();
		} else if (extractorZoomButton.isSelected()) {
			extractorId = extractorZoomButton.getId();
		}

		// persist button state
		outState.putInt(KEY_OF_SELECTED_ERASER_BUTTON_ID,
				eraserId);
		outState.putInt(KEY_OF_SELECTED_EXTRACTOR_BUTTON_ID,
				extractorId);

		super.onSaveInstanceState(outState);

	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	
	/**
	 * Counts ACTION_MOVE events since the last ACTION_DOWN, to tell a real stroke from the start
	 * of a two-finger gesture.
	 */
	int moveCount = 0;
	/**
	 * True from the moment a second pointer appears until the next ACTION_UP.
	 */
	Boolean twoTouchActive = false;
	


	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		boolean ret = false;
		switch (v.getId()) {
		case R.id.eraserImageView: {

				autoSelected = false;
	
				// In either zoom mode the multitouch checks are skipped, and events fall through
				// to handleTouch at the bottom.
				if (zoomButton.isSelected() || (extractorButton.isSelected() && extractorZoomButton.isSelected())) {
				} else {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						moveCount = 0;
					} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
						moveCount++;
					}

					if (event.getPointerCount() > 1) {
						if (!twoTouchActive) {
							twoTouchActive = true;

							// A second finger after fewer than 5 moves is taken as the start of a
							// gesture, and the partial stroke is wiped by redrawing the last
							// snapshot. After 5 or more moves, the stroke so far is kept as a new
							// snapshot. Auto mode draws nothing, so it does neither.
							if (moveCount < 5) {
								// restore state
								if (extractorButton.isSelected()) {
									restoreExtractorState();
								} else if (manualButton.isSelected()) {
									restoreEraserState();
								} else if (repairButton.isSelected()) {
									restoreEraserState();
								}
							} else {
								// persist state
								if (extractorButton.isSelected()) {
									saveExtractorState();
								} else if (manualButton.isSelected()) {
									saveEraserState();
								} else if (repairButton.isSelected()) {
									saveEraserState();
								}
							}
						}
						// Multi-pointer events go to the view's own handler.
						return eraserImage.handleTouch(event);

					} else {
						// After a gesture, remaining single-finger events are swallowed until
						// ACTION_UP, so lifting one finger does not start a stroke.
						if (twoTouchActive) {
							if (event.getAction() == MotionEvent.ACTION_UP) {
								twoTouchActive = false;
								return eraserImage.handleTouch(event);

							} else {
								return true;
							}
						}
					}
				}

				if (extractorButton.isSelected() && !extractorZoomButton.isSelected()) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {

						// Stroke width is fixed at ACTION_DOWN from the cursor radius in image
						// pixels.
						strokeWidth = eraserImage.getCursorRadiusOnImage() * 2;

						drawPaint.setStrokeWidth((float) strokeWidth);

						double x = event.getX();
						double y = event.getY();
						// The touch point is passed to the view, and the cursor point on the image
						// is read back, which can differ from the finger position.
						eraserImage.moveCursorTo(x, y);

						x = eraserImage.getCursorPointXOnImage();
						y = eraserImage.getCursourPointYOnImage();
						lastX = x;
						lastY = y;
						// Draws a dot so a tap without movement still leaves a mark.
						extractorCanvas.drawCircle((float) (x), (float) (y), (float) (strokeWidth) / 2, drawPaint);
						eraserImage.invalidate();

						ret = true;

					} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
						double x = event.getX();
						double y = event.getY();
						eraserImage.moveCursorTo(x, y);

						x = eraserImage.getCursorPointXOnImage();
						y = eraserImage.getCursourPointYOnImage();
						// Each move draws a round-capped segment from the last point, so fast
						// moves leave no gaps.
						extractorCanvas.drawLine((float) lastX, (float) lastY, (float) x, (float) y, drawPaint);
						eraserImage.invalidate();
						lastX = x;
						lastY = y;

						ret = true;

					} else if (event.getAction() == MotionEvent.ACTION_UP) {

						// A finished marker stroke becomes a snapshot and is persisted.
						saveExtractorState();

						persistExtractorState();

						ret = true;
					}
				} else if (autoButton.isSelected()) {

					// Auto mode only moves the cursor while the finger is down; the fill starts on
					// ACTION_UP at the final cursor point.
					if (event.getAction() == MotionEvent.ACTION_DOWN
							|| event.getAction() == MotionEvent.ACTION_MOVE) {

						double x = event.getX();
						double y = event.getY();

						eraserImage.moveCursorTo(x, y);
						eraserImage.invalidate();

						ret = true;

					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						double x = event.getX();
						double y = event.getY();
						eraserImage.moveCursorTo(x, y);
						eraserImage.invalidate();

						floodFillAtCursor();

						ret = true;
					}

				} else if (manualButton.isSelected()) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
	
						strokeWidth = eraserImage.getCursorRadiusOnImage() * 2;
	
						clearPaint.setStrokeWidth((float) strokeWidth);
	
						double x = event.getX();
						double y = event.getY();
						eraserImage.moveCursorTo(x, y);
	
						x = eraserImage.getCursorPointXOnImage();
						y = eraserImage.getCursourPointYOnImage();
						lastX = x;
						lastY = y;
						// The manual eraser follows the same down, move and up pattern as markers,
						// but clears pixels on the eraser canvas.
						eraserCanvas.drawCircle((float) (x), (float) (y), (float) (strokeWidth) / 2, clearPaint);
						eraserImage.invalidate();
	
						ret = true;
	
					} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
						double x = event.getX();
						double y = event.getY();
						eraserImage.moveCursorTo(x, y);
	
						x = eraserImage.getCursorPointXOnImage();
						y = eraserImage.getCursourPointYOnImage();
	
						eraserCanvas.drawLine((float) lastX, (float) lastY, (float) x, (float) y, clearPaint);
	
						eraserImage.invalidate();
	
						lastX = x;
						lastY = y;
	
						ret = true;
	
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						// Each finished stroke becomes one eraser undo step.
						saveEraserState();
						ret = true;
					}

				} else if (repairButton.isSelected()) {

					if (event.getAction() == MotionEvent.ACTION_DOWN) {
	
						strokeWidth = eraserImage.getCursorRadiusOnImage() * 2;
	
						circlePaint.setStrokeWidth((float) strokeWidth);
	
						double x = event.getX();
						double y = event.getY();
						eraserImage.moveCursorTo(x, y);
	
						x = eraserImage.getCursorPointXOnImage();
						y = eraserImage.getCursourPointYOnImage();
						lastX = x;
						lastY = y;
	
						// On ACTION_DOWN, lastX equals x, so the rect is the brush circle's bounds
						// clamped to the image. For example, x 10, y 40 and width 30 give left 0,
						// top 25, right 25 and bottom 55 when the image is larger.
						dirtyRect.set((int) (Math.max(0, Math.min(x, lastX)
								- strokeWidth / 2)),
	
								(int) (Math.max(0, Math.min(y, lastY)
										- strokeWidth / 2)),
	
								(int) (Math.min(imageRight,
										Math.max(x, lastX) + strokeWidth / 2)),
	
								(int) (Math.min(imageBottom,
										Math.max(y, lastY) + strokeWidth / 2)));
	
						// Overlay steps: clear the overlay, mask the pixels still visible in
						// workingBitmap, add the brush shape, fill the mask from initialBitmap
						// with SRC_IN, then copy the area into the eraser canvas with SRC so it
						// replaces rather than blends.
						overlayCanvas.drawColor(0xff000000, PorterDuff.Mode.CLEAR);
	
						overlayCanvas.drawBitmap(workingBitmap, dirtyRect, dirtyRect, transparentPaint);
	
						overlayCanvas.drawCircle((float) (x), (float) (y), (float) (strokeWidth) / 2, circlePaint);
	
						overlayCanvas.drawBitmap(initialBitmap, dirtyRect, dirtyRect, srcInPaint);
						eraserCanvas.drawBitmap(overlayBitmap, dirtyRect, dirtyRect, srcPaint);
						eraserImage.invalidate();
	
						ret = true;
	
					} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
						double x = event.getX();
						double y = event.getY();
						eraserImage.moveCursorTo(x, y);
	
						x = eraserImage.getCursorPointXOnImage();
						y = eraserImage.getCursourPointYOnImage();
	
						// On moves, the rect spans both ends of the segment plus half the stroke
						// width on each side.
						dirtyRect.set(
	
								(int) (Math.max(0, Math.min(x, lastX)
										- strokeWidth / 2)),
	
								(int) (Math.max(0, Math.min(y, lastY)
										- strokeWidth / 2)),
	
								(int) (Math.min(imageRight,
										Math.max(x, lastX) + strokeWidth / 2)),
	
								(int) (Math.min(imageBottom,
										Math.max(y, lastY) + strokeWidth / 2)));
	
						overlayCanvas.drawColor(0xff000000, PorterDuff.Mode.CLEAR);
						
						overlayCanvas.drawBitmap(workingBitmap, dirtyRect,
								dirtyRect, transparentPaint);
	
						overlayCanvas.drawLine((float) lastX, (float) lastY,
								(float) x, (float) y, circlePaint);
	
						overlayCanvas.drawBitmap(initialBitmap, dirtyRect,
								dirtyRect, srcInPaint);
						eraserCanvas.drawBitmap(overlayBitmap, dirtyRect,
								dirtyRect, srcPaint);
	
						eraserImage.invalidate();
	
						lastX = x;
						lastY = y;
	
						ret = true;
	
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						saveEraserState();
						ret = true;
					}
				} else if ((zoomButton.isSelected()||extractorZoomButton.isSelected())) {
					ret = eraserImage.handleTouch(event);
				}else{
					ret = false;
				}
			break;
		}
		
		default:
			break;
			
		}

		// Events the image view did not handle, or that came from another view, return false.
		return ret;
	}
	
}
