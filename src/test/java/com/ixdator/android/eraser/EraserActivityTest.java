/*
 * Robolectric tests for the eraser screen over a 40 x 20 cropped image that is saved before the
 * activity starts. Helpers map image coordinates to view positions in the fitted view and send
 * one- or two-pointer touches, idling the main looper after each so posted work completes. The
 * tests cover manual erase with undo, redo, eviction and recreation, auto fill and its threshold,
 * repair, pinch zoom and pan, the extractor's keep and remove marks, and the background, done and
 * stop-editing paths. A working-bitmap pixel of 0 means erased to transparent.
 */
package com.ixdator.android.eraser;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class EraserActivityTest {

	// the test image: 40 x 20, left half A, right half B, 30 apart in each colour channel
	static final int A = 0xff206040, B = 0xff3e7e5e;
	ActivityController<EraserActivity> controller;
	EraserActivity a;

	@Before
	public void setUp() {
		// Background work of StartupTask and the save and reload tasks runs inline on the calling
		// thread.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Bitmap image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		image.eraseColor(A);
		Canvas canvas = new Canvas(image);
		canvas.clipRect(20, 0, 40, 20);
		canvas.drawColor(B);
		// StartupTask reads this file under CROPPED_ID, so it must exist before the activity is
		// built.
		BitmapStore.save(image, BitmapStore.file(RuntimeEnvironment.getApplication(), BitmapStore.CROPPED_ID));
		controller = Robolectric.buildActivity(EraserActivity.class).setup();
		start();
	}

	void start() {
		shadowOf(getMainLooper()).idle();
		a = controller.get();
		// Every start, including after recreate, sets the offset bar to 0 before any touch is
		// sent.
		a.offsetSeekBar.setProgress(0);
	}

	void click(View button) {
		button.performClick();
		shadowOf(getMainLooper()).idle();
	}

	// view position of an image point in the fitted view
	float[] at(double x, double y) {
		View v = a.eraserImage;
		// Fit-center scale min(w / 40, h / 20). Worked example: a 400 x 100 view gives s = min(10,
		// 5) = 5, so image point (10, 10) lands at (200 - 50, 50) = (150, 50).
		float s = Math.min(v.getWidth() / 40f, v.getHeight() / 20f);
		return new float[] { v.getWidth() / 2f + (float) (x - 20) * s, v.getHeight() / 2f + (float) (y - 10) * s };
	}

	void touch(int action, float[] p) {
		a.eraserImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, p[0], p[1], 0));
		// Idling after each event lets any task the stroke posted finish before the next event.
		shadowOf(getMainLooper()).idle();
	}

	void stroke(double x, double y) {
		touch(MotionEvent.ACTION_DOWN, at(x, y));
		// Moving one image pixel down makes the down a stroke; the up ends it at that same point.
		touch(MotionEvent.ACTION_MOVE, at(x, y + 1));
		touch(MotionEvent.ACTION_UP, at(x, y + 1));
	}

	int pixel(int x, int y) {
		return a.workingBitmap.getPixel(x, y);
	}

	@Test
	public void manualEraseUndoRedoAndRotation() {
		stroke(10, 10);
		// Only the touched left half changes: its pixel is 0, while the right half keeps B.
		assertEquals(0, pixel(10, 10));
		assertEquals(B, pixel(30, 10));
		assertEquals("1", a.undoButton.getText().toString());
		click(a.undoButton);
		assertEquals(A, pixel(10, 10));
		click(a.redoButton);
		assertEquals(0, pixel(10, 10));
		// an evicted state comes back from its file
		a.bitmapCache.evictAll();
		click(a.undoButton);
		assertEquals(A, pixel(10, 10));
		assertEquals("1", a.redoButton.getText().toString());
		// Recreation rebuilds the activity from its saved state, and start points a at the new
		// instance; the redo list has to survive for the redo below to erase again.
		controller.recreate();
		start();
		assertEquals(A, pixel(10, 10));
		click(a.redoButton);
		assertEquals(0, pixel(10, 10));
	}

	@Test
	public void autoFillClearsWithinThreshold() {
		click(a.autoButton);
		stroke(10, 10);
		// At the default threshold the fill from (10, 10) clears all of A, reaching corner (0, 0),
		// but stops at B.
		assertEquals(0, pixel(0, 0));
		assertEquals(B, pixel(20, 10));
		click(a.undoButton);
		// With the auto tool selected the size bar sets the threshold; at 30 the colour B counts
		// as within it, so the fill reaches the far corner (39, 19).
		a.seekBar.setProgress(30);
		stroke(10, 10);
		assertEquals(0, pixel(39, 19));
	}

	@Test
	public void repairPaintsTheOriginalBack() {
		stroke(10, 10);
		click(a.repairButton);
		stroke(10, 10);
		assertEquals(A, pixel(10, 10));
	}

	MotionEvent pinch(int action, float d) {
		PointerProperties[] pp = { new PointerProperties(), new PointerProperties() };
		// The second pointer gets id 1; the first keeps the default id 0.
		pp[1].id = 1;
		PointerCoords[] pc = { new PointerCoords(), new PointerCoords() };
		float[] c = at(20, 10);
		// Both fingers sit d to either side of the image centre (20, 10) on one horizontal line,
		// so they are 2d apart.
		pc[0].x = c[0] - d;
		pc[1].x = c[0] + d;
		pc[0].y = pc[1].y = c[1];
		// Two pointers, precision 1, and every other field 0.
		return MotionEvent.obtain(0, 0, action, 2, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void zoomPinchesAndPans() {
		click(a.zoomButton);
		// 1 << 8 puts pointer index 1 into the action's pointer-index bits, so the second finger
		// goes down; the spread then grows from 20 to 40.
		a.eraserImage.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 10));
		a.eraserImage.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 20));
		// Doubling the zoom about the centre (20, 10) leaves a 20 px wide slice of the 40 px image
		// visible, x 10 to 30.
		assertEquals(new Rect(10, 2, 30, 18), a.eraserImage.getVisibleRectOnImage());
		// The drag covers 10 image pixels at the unzoomed scale that at uses, which is 5 pixels at
		// double zoom, so the visible rect moves 5 to the left.
		touch(MotionEvent.ACTION_DOWN, at(10, 10));
		touch(MotionEvent.ACTION_MOVE, at(20, 10));
		assertEquals(new Rect(5, 2, 25, 18), a.eraserImage.getVisibleRectOnImage());
	}

	@Test
	public void pinchInManualAfterExtractorZoomIsNoStroke() {
		// Extractor zoom tool first, then back to manual; a finger down followed by a second
		// finger must count as a pinch, not an erase.
		click(a.extractorButton);
		click(a.extractorZoomButton);
		click(a.manualButton);
		touch(MotionEvent.ACTION_DOWN, at(10, 10));
		a.eraserImage.dispatchTouchEvent(pinch(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 10));
		a.eraserImage.dispatchTouchEvent(pinch(MotionEvent.ACTION_MOVE, 20));
		// The pixel under the first finger keeps colour A.
		assertEquals(A, pixel(10, 10));
	}

	@Test
	public void extractorRemovesWhatTheRedMarksWin() {
		click(a.extractorButton);
		// In extractor mode this stroke draws a keep mark on the left half.
		stroke(10, 10);
		// keep marks alone change nothing
		assertFalse(a.waterShedDone);
		assertEquals(B, pixel(30, 10));
		// A remove mark on the right half gives the watershed both kinds of marks: the left half
		// is kept up to x 19, and the right half is erased down to the bottom row.
		click(a.extractorRemoveButton);
		stroke(30, 10);
		assertEquals(A, pixel(19, 0));
		assertEquals(0, pixel(20, 19));
		// Leaving the extractor for manual asks for confirmation, and the positive button accepts.
		click(a.manualButton);
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(a.manualButton.isSelected());
		// The marker bitmap is blank again, while the extraction stays in the working bitmap as
		// one undo step.
		assertEquals(0, a.extractorBitmap.getPixel(10, 10));
		assertEquals(0, pixel(20, 19));
		assertEquals("1", a.undoButton.getText().toString());
	}

	@Test
	public void backgroundStopEditingAndDone() {
		click(a.backgroundColorButton);
		// After one click the background flag reads false.
		assertFalse(a.brightBackground);
		stroke(10, 10);
		// Done saves the working bitmap under ERASED_ID and opens FeatherActivity; the saved file
		// keeps the erased pixel at 0.
		click(a.doneButton);
		assertEquals(FeatherActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, BitmapStore.decode(BitmapStore.file(a, BitmapStore.ERASED_ID)).getPixel(10, 10));
		// The back key opens the stop-editing dialog, and its positive button finishes the
		// activity.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(a.isFinishing());
	}
}
