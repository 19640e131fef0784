/*
 * Robolectric tests for the feather screen, which loads the image saved under ERASED_ID and
 * smooths its edges into resultBitmap. The 10 x 10 image from setUp holds a square, a one-pixel
 * spike and a lone pixel, so each level's effect shows in a few alpha values. The tests check the
 * level-1 result after load and levels 0 and 2 from the smooth buttons. They also check that
 * background and level survive recreation, that done writes a PNG equal to the result, and that
 * the title button finishes the screen.
 */
package com.ixdator.android.eraser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.cut.paste.editor.stormstudio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeatherActivityTest {

	static final int RED = 0xffff0000;
	ActivityController<FeatherActivity> controller;
	FeatherActivity activity;

	// 10 x 10: a red square x 0..5, y 2..7 on the left border, a 1 px spike at y 4, x 6..7, a lone
	// pixel at (8, 8), the handed-over image.
	@Before
	public void setUp() {
		// AsyncTask background work runs inline, so the load result only waits for the looper idle
		// in loaded.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Application app = RuntimeEnvironment.getApplication();
		Bitmap b = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		for (int y = 2; y < 8; y++) {
			for (int x = 0; x < 6; x++) {
				b.setPixel(x, y, RED);
			}
		}
		b.setPixel(6, 4, RED);
		b.setPixel(7, 4, RED);
		b.setPixel(8, 8, RED);
		// The activity reads this file on load, so it is written before the activity is built.
		BitmapStore.save(b, BitmapStore.file(app, BitmapStore.ERASED_ID));
		controller = Robolectric.buildActivity(FeatherActivity.class).setup();
		activity = loaded();
	}

	FeatherActivity loaded() {
		// Idling runs the load task's posted end, then the current instance is returned; after
		// recreate that is the new one.
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	int px(int x, int y) {
		return activity.resultBitmap.getPixel(x, y);
	}

	void click(int id) {
		activity.findViewById(id).performClick();
	}

	// Level 1: spike removal, then the smooth: edges 6/9, corners 4/9 (4/6 on the border) of 255.
	@Test
	public void loadSmoothsAtLevelOne() {
		assertTrue(activity.findViewById(R.id.featherDoneButton).isClickable());
		assertTrue(activity.findViewById(R.id.featherTitleAndBackButton).isClickable());
		assertTrue(activity.resultBitmap.isMutable());
		// After level 1, the spike and the lone pixel are gone.
		assertEquals(0, px(6, 4) | px(7, 4) | px(8, 8));
		// Interior (2, 4) sees 9 red of 9, and border pixel (0, 4) sees 6 of 6, so both stay fully
		// red.
		assertEquals(RED, px(2, 4));
		assertEquals(RED, px(0, 4));
		// Worked examples: (5, 4) on the right edge sees 6 red of 9, 255 * 6 / 9 = 170 = 0xaa.
		// Corner (5, 2) sees 4 of 9, 113 = 0x71. (0, 2) on the left border has a 6-pixel window
		// with 4 red, 170 again.
		assertEquals(0xaaff0000, px(5, 4));
		assertEquals(0x71ff0000, px(5, 2));
		assertEquals(0xaaff0000, px(0, 2));
	}

	@Test
	public void smoothButtonsApplyTheirLevel() {
		// Level 0 leaves the result equal pixel for pixel to the source, and only the first button
		// is selected.
		click(R.id.featherSmoothButton_0);
		int[] src = new int[100], res = new int[100];
		activity.sourceBitmap.getPixels(src, 0, 10, 0, 0, 10, 10);
		activity.resultBitmap.getPixels(res, 0, 10, 0, 0, 10, 10);
		assertArrayEquals(src, res);
		assertTrue(activity.smoothButtons[0].isSelected() && !activity.smoothButtons[1].isSelected());
		// Level 2 clips the square's 1 px rim (not on the image border) before the smooth.
		click(R.id.featherSmoothButton_2);
		// (5, 4), (2, 2) and (2, 7) lie on the clipped rim and end transparent, (4, 4) and (2, 3)
		// become edges with 0xaa, and (0, 4) on the border stays fully red.
		assertEquals(0, px(5, 4) | px(2, 2) | px(2, 7));
		assertEquals(0xaaff0000, px(4, 4));
		assertEquals(0xaaff0000, px(2, 3));
		assertEquals(RED, px(0, 4));
	}

	@Test
	public void backgroundAndLevelSurviveRotation() {
		// The background starts dark; one click flips isBright, then level 3 is chosen.
		assertTrue(!activity.isBright);
		click(R.id.featherBackgroundColorButton);
		click(R.id.featherSmoothButton_3);
		assertTrue(activity.isBright);
		// recreate rebuilds from saved state, and both the flag and level 3, with its button
		// selected, must come back.
		controller.recreate();
		activity = loaded();
		assertTrue(activity.isBright && activity.smoothButtons[3].isSelected());
		assertEquals(3, activity.smoothValue);
	}

	@Test
	public void doneSavesThePng() {
		click(R.id.featherDoneButton);
		// The toast reads Saved to followed by the path; substring(9) drops those nine characters,
		// leaving the file to decode and compare with sameAs.
		String text = ShadowToast.getTextOfLatestToast();
		assertTrue(text.startsWith("Saved to "));
		Bitmap saved = BitmapStore.decode(new java.io.File(text.substring(9)));
		assertTrue(saved.sameAs(activity.resultBitmap));
	}

	@Test
	public void backReturnsToTheEraser() {
		// The title button finishes the screen.
		click(R.id.featherTitleAndBackButton);
		assertTrue(activity.isFinishing());
	}
}
