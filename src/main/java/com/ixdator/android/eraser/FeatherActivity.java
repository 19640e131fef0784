/*
 * Shows the feathering screen. onCreate wires the buttons, restores the background shade and
 * smoothing level, then starts FeatherLoadTask with the back and done buttons. applySmoothing
 * turns sourceBitmap into resultBitmap through the native routines of the "eraser" library, as
 * chosen by smoothValue. updateSmoothButtons keeps smoothValue in range and shows it as the single
 * selected button. isBright picks the checkerboard background, and both values survive recreation
 * through onSaveInstanceState.
 */
package com.ixdator.android.eraser;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cut.paste.editor.stormstudio.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

@SuppressLint("ClickableViewAccessibility")
public class FeatherActivity extends BaseActivity {

	private AdView fbAdView;
	static {
		// Runs once when the class is initialised, so the native methods below are bound before
		// any instance can call them. A missing library fails here with UnsatisfiedLinkError.
		System.loadLibrary("eraser");
	}

	FrameLayout canvasLayout;

	EraserImageView eraserImageView;
	Button backgroundColorButton;
	Button[] smoothButtons;
	Bitmap sourceBitmap;
	Bitmap resultBitmap;

	/**
	 * Index into smoothButtons, from 0 to 5. A value of 0 means pixels are copied without any
	 * native pass.
	 */
	int smoothValue = 1;
	boolean isBright = true;

	final void updateBackground() {
		Resources resources = getResources();
		// The button icon always uses the opposite shade to the canvas background.
		if (isBright) {
			canvasLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.transparent_repeat_bright));
			backgroundColorButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.transparent_2x2_r_dark, 0, 0);
		} else {
			canvasLayout.setBackgroundDrawable(resources.getDrawable(R.drawable.transparent_repeat_dark));
			backgroundColorButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.transparent_2x2_r_bright, 0, 0);
		}
	}

	final void updateSmoothButtons() {

		// Resets a value from an out-of-range restore, e.g. 7 or -1, to the default 1, so exactly
		// one button ends up selected.
		if (smoothValue < 0 || smoothValue >= smoothButtons.length) {
			smoothValue = 1;
		}

		for (int i = 0; i < smoothButtons.length; i++) {
			if (i == smoothValue) {
				smoothButtons[i].setSelected(true);
			} else {
				smoothButtons[i].setSelected(false);
			}
		}
	}

	/**
	 * Needs sourceBitmap and a mutable resultBitmap at least as large. Each native pass reads the
	 * first array and writes the second, and the copy back makes its output the next pass's input.
	 * For smoothValue 3 the loop runs for cnt 3 and 2, giving three spike removals, two clips and
	 * one smooth in all. Three w*h int arrays are held at once.
	 */
	final void applySmoothing() {
		int w = sourceBitmap.getWidth();
		int h = sourceBitmap.getHeight();
		if (smoothValue == 0) {// No Smooth
			int[] pixSrc = new int[w * h];
			sourceBitmap.getPixels(pixSrc, 0, w, 0, 0, w, h);
			resultBitmap.setPixels(pixSrc, 0, w, 0, 0, w, h);
		} else {
			int[] pixArrayBefore = new int[w * h];
			sourceBitmap.getPixels(pixArrayBefore, 0, w, 0, 0, w, h);
			// Cloned so the destination starts as a copy of the source before the first native
			// pass.
			int[] pixArrayAfter = pixArrayBefore.clone();

			for (int cnt = smoothValue; cnt > 1; cnt--) {
				nativeRemoveSpike(pixArrayBefore, pixArrayAfter, w, h);
				System.arraycopy(pixArrayAfter, 0, pixArrayBefore, 0, pixArrayAfter.length);
				nativeClip1Px(pixArrayBefore, pixArrayAfter, w, h);
				System.arraycopy(pixArrayAfter, 0, pixArrayBefore, 0, pixArrayAfter.length);
			}
			nativeRemoveSpike(pixArrayBefore, pixArrayAfter, w, h);
			System.arraycopy(pixArrayAfter, 0, pixArrayBefore, 0, pixArrayAfter.length);
			nativeSmooth(pixArrayBefore, pixArrayAfter, w, h);
			resultBitmap.setPixels(pixArrayAfter, 0, w, 0, 0, w, h);
		}
	}

	public native void nativeSmooth(int[] pixArraySrc, int[] pixArrayDst, int w, int h);

	public native void nativeRemoveSpike(int[] pixArraySrc, int[] pixArrayDst, int w, int h);

	public native void nativeClip1Px(int[] pixArraySrc, int[] pixArrayDst, int w, int h);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feather);

		fbAdView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
		LinearLayout fbBanner = findViewById(R.id.fb_banner);
		fbBanner.addView(fbAdView);
		fbAdView.loadAd();

		// Views
		Button titleAndBackButton = findViewById(R.id.featherTitleAndBackButton);
		Button helpButton = findViewById(R.id.featherHelpButton);
		Button doneButton = findViewById(R.id.featherDoneButton);
		titleAndBackButton.setOnClickListener(new FeatherTitleBackListener(this));
		// Back and done start unclickable. Both buttons are handed to FeatherLoadTask at the end
		// of onCreate.
		titleAndBackButton.setClickable(false);
		helpButton.setOnClickListener(new FeatherHelpListener(this));
		doneButton.setOnClickListener(new FeatherDoneListener(this));
		doneButton.setClickable(false);

		canvasLayout = findViewById(R.id.featherFrameLayout);
		backgroundColorButton = findViewById(R.id.featherBackgroundColorButton);
		backgroundColorButton.setOnClickListener(new BackgroundColorListener(this));

		// The default shade is dark, overriding the field initializer, unless a saved state says
		// otherwise.
		isBright = false;
		if (savedInstanceState != null) {
			isBright = savedInstanceState.getBoolean("KEY_OF_IS_BRIGHT");
		}
		updateBackground();

		eraserImageView = findViewById(R.id.featherImageView);
		eraserImageView.setOnTouchListener(new EraserTouchListener(this));

		smoothButtons = new Button[6];
		smoothButtons[0] = findViewById(R.id.featherSmoothButton_0);
		smoothButtons[1] = findViewById(R.id.featherSmoothButton_1);
		smoothButtons[2] = findViewById(R.id.featherSmoothButton_2);
		smoothButtons[3] = findViewById(R.id.featherSmoothButton_3);
		smoothButtons[4] = findViewById(R.id.featherSmoothButton_4);
		smoothButtons[5] = findViewById(R.id.featherSmoothButton_5);
		for (int i = 0; i < smoothButtons.length; i++) {
			smoothButtons[i].setOnClickListener(new SmoothButtonListener(this, i));
		}

		if (savedInstanceState != null) {
			// getInt yields 0 for a missing key, and updateSmoothButtons repairs any out-of-range
			// value.
			smoothValue = savedInstanceState.getInt("KEY_OF_SMOOTH_VALUE");
		}
		updateSmoothButtons();

		// Started last, after all views and restored values are in place.
		new FeatherLoadTask(this, titleAndBackButton, doneButton).execute();
	}

	@Override
	protected void onDestroy() {
		fbAdView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		// These keys must match the ones read back in onCreate.
		savedInstanceState.putInt("KEY_OF_SMOOTH_VALUE", smoothValue);
		savedInstanceState.putBoolean("KEY_OF_IS_BRIGHT", isBright);

		super.onSaveInstanceState(savedInstanceState);
	}

}
