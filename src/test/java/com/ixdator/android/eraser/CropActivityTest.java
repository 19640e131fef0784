/*
 * Robolectric tests for the crop screen, each opening it on a picture file written in setUp.
 * AsyncTask work runs inline and storage reports plenty of free space, so loading and cropping
 * finish inside the main-looper idles. The tests drag the crop rectangle's edge, press done and
 * read back the cropped file. They also check that the title button and the back key both finish
 * the screen, that help shows the crop page once the help files are copied, and that a missing
 * file brings a toast and a finish.
 */
package com.ixdator.android.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.cut.paste.editor.stormstudio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

	private File picture;

	@Before
	public void setUp() {
		// With this executor the background half of every AsyncTask runs at once on the calling
		// thread, leaving what is posted to the main looper for the idle calls.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// 1 << 20 blocks total, free and available, so storage counts as plentiful.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);
		// Left half red, right half blue.
		Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 100; y++) {
				bitmap.setPixel(x, y, x < 100 ? 0xffff0000 : 0xff0000ff);
			}
		}
		// The picture is kept in the app's cache directory and opened through a file URI.
		picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
		BitmapStore.save(bitmap, picture);
	}

	private ActivityController<CropActivity> start(Uri uri) {
		ActivityController<CropActivity> controller = Robolectric
				.buildActivity(CropActivity.class, new Intent().setData(uri)).setup().windowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private static void touch(CropImageView view, int action, float x, float y) {
		// A single-pointer event at view coordinates, with down and event time 0 and no meta
		// state.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void doneCutsTheMovedRectangleAndOpensTheEraser() {
		ActivityController<CropActivity> controller = start(Uri.fromFile(picture));
		CropActivity activity = controller.get();
		assertTrue(activity.doneButton.isEnabled());
		// The image fills the view's width: drag its left edge to the middle.
		CropImageView view = activity.cropImageView;
		float y = view.getHeight() / 2f;
		// Worked example: a 400 px wide view shows the 200 px image at scale 2, so dragging from x
		// 1 to 201 moves the edge to image x 100 and cuts off the red left half.
		touch(view, MotionEvent.ACTION_DOWN, 1, y);
		touch(view, MotionEvent.ACTION_MOVE, view.getWidth() / 2f + 1, y);
		touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f + 1, y);

		activity.doneButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(EraserActivity.class.getName(), next.getComponent().getClassName());
		Bitmap cropped = BitmapStore.decode(BitmapStore.file(activity, BitmapStore.CROPPED_ID));
		// The crop is 100 x 100 and its first column is blue, so the cut starts exactly at the
		// halfway line.
		assertEquals(100, cropped.getWidth());
		assertEquals(100, cropped.getHeight());
		assertEquals(0xff0000ff, cropped.getPixel(0, 50));
		// Done stays disabled after starting the eraser; pause then resume turns it back on.
		assertFalse(activity.doneButton.isEnabled());
		controller.pause().resume();
		assertTrue(activity.doneButton.isEnabled());
	}

	@Test
	public void titleButtonAndBackKeyCloseTheScreen() {
		CropActivity activity = start(Uri.fromFile(picture)).get();
		activity.titleAndBackButton.performClick();
		assertTrue(activity.isFinishing());

		activity = start(Uri.fromFile(picture)).get();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void helpShowsTheCropPage() throws Exception {
		CropActivity activity = start(Uri.fromFile(picture)).get();
		// Running the copy task directly puts the help pages in place before help is pressed.
		new CopyAssetsTask(activity).run();
		activity.helpButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Drag inside"));
	}

	@Test
	public void anUnreadableImageSaysSoAndClosesTheScreen() {
		// The URI points at a file that was never written, so loading fails.
		CropActivity activity = start(Uri.fromFile(new File(picture.getParent(), "missing.png"))).get();
		assertEquals(activity.getString(R.string.image_load_error), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}
}
