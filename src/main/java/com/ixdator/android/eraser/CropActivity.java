/*
 * Hosts the crop screen. onCreate builds the views, adds a banner ad and leaves every control
 * disabled. The first gain of window focus then starts InitCropTask on the launching intent's data
 * URI. The shared cropStarted flag makes that start happen once and lets onResume re-enable the
 * controls afterwards. startCropProcess derives its sizes from the display area through
 * getCropSize.
 */
package com.ixdator.android.eraser;

import android.app.Activity;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cut.paste.editor.stormstudio.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class CropActivity extends BaseActivity {

	private AdView fbAdView;

	boolean cropStarted = false;
	CropImageView cropImageView;
	Button doneButton;

	// Views

	Button titleAndBackButton;

	Button helpButton;

	// Values

	Uri imageUri;

	String label;

	/**
	 * Calculates the pixel count used for the crop image: display width times height, plus 5%.
	 */
	public static int getCropSize(Activity activity) {
		Point displaySize = DisplayUtils.getDisplaySize(activity);
		int w = displaySize.x;
		int h = displaySize.y;
		return (int) (h * w * 1.05);
	}

	/**
	 * Passes twice, once and four times the crop size. On a 1080 x 1920 display getCropSize gives
	 * 2,177,280, so the task gets 4,354,560, 2,177,280 and 8,709,120.
	 */
	static void startCropProcess(CropActivity activity) {
		int size = getCropSize(activity);
		new CropProcessTask(activity, size * 2, size, size * 4).execute();
	}

	/**
	 * The null checks let this run before, or without, any of the views being found.
	 */
	final void setButtonsEnabled(boolean enabled) {
		if (titleAndBackButton != null) {
			titleAndBackButton.setEnabled(enabled);
		}
		if (helpButton != null) {
			helpButton.setEnabled(enabled);
		}
		if (doneButton != null) {
			doneButton.setEnabled(enabled);
		}
		if (cropImageView != null) {
			cropImageView.setEnabled(enabled);
		}
	}

	/**
	 * Finishes this activity with a slide transition.
	 */
	final void finishWithTransition() {
		finish();
		overridePendingTransition(R.animator.slide_in_left, R.animator.slide_out_right);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);

		fbAdView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
		LinearLayout fbBanner = findViewById(R.id.fb_banner);
		fbBanner.addView(fbAdView);
		fbAdView.loadAd();

		// The launching intent must carry a data URI, because InitCropTask opens imageUri.
		imageUri = getIntent().getData();

		// Views
		titleAndBackButton = findViewById(R.id.cropTitleAndBackButton);
		helpButton = findViewById(R.id.cropHelpButton);
		doneButton = findViewById(R.id.cropDoneButton);
		titleAndBackButton.setOnClickListener(new TitleBackClickListener(this));
		helpButton.setOnClickListener(new HelpClickListener(this));
		doneButton.setOnClickListener(new DoneClickListener(this));
		cropImageView = findViewById(R.id.cropImageView);

		// Controls stay disabled until onWindowFocusChanged has started the crop.
		setButtonsEnabled(false);

	}

	@Override
	protected void onDestroy() {
		// The ad view is destroyed before the activity itself is torn down.
		fbAdView.destroy();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default back handling does not also run and
		// the activity closes with the slide transition instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithTransition();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		// Re-enables the controls only once the crop has been started. On the first resume
		// cropStarted is still false and the controls stay off.
		if (cropStarted) {
			setButtonsEnabled(true);
		}
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// cropStarted is set before the task runs, so later focus gains, such as after a dialog
		// closes, do not start it again.
		if (hasFocus && !cropStarted) {
			cropStarted = true;
			new InitCropTask(CropActivity.this).execute();
		}
	}

}
