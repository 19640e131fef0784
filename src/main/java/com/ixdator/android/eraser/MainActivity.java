/*
 * Runs the start screen. onCreate first makes sure the activity lives in its own launcher task;
 * otherwise it relaunches itself and finishes. It then sets up the banner ad, asks for storage
 * permissions, copies assets on a background thread when StorageChecker says so, and wires five
 * buttons. A result for request code 2 that carries a URI is forwarded to CropActivity.
 * disableButtons turns the five buttons off, and every onResume turns them back on after starting
 * a ResumeTask thread.
 */
package com.ixdator.android.eraser;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cut.paste.editor.stormstudio.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class MainActivity extends BaseActivity {

	private AdView fbAdView;

	// Request code for the storage permission request
	private static final int REQUEST_EXTERNAL_STORAGE = 1;
	/**
	 * Read and write are requested together, though only write is checked below.
	 */
	private static String[] PERMISSIONS_STORAGE = {
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	// Views
	Button helpButton;
	Button troubleButton;
	Button mailButton;
	Button shareButton;
	Button loadButton;

	public static void verifyStoragePermissions(Activity activity) {
		// Check if we have write permission
		int permission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		// The request is asynchronous; the user's answer comes back under request code 1.
		if (permission != PackageManager.PERMISSION_GRANTED) {
			// We don't have permission so prompt the user
			ActivityCompat.requestPermissions(
					activity,
					PERMISSIONS_STORAGE,
					REQUEST_EXTERNAL_STORAGE
			);
		}
	}

	/**
	 * Against a second tap while the screen is being left; onResume enables them again.
	 */
	final void disableButtons() {
		helpButton.setEnabled(false);
		troubleButton.setEnabled(false);
		mailButton.setEnabled(false);
		shareButton.setEnabled(false);
		loadButton.setEnabled(false);
	}

	static void startBackgroundTask(MainActivity activity) {
		new MainBackgroundTask(activity).execute();
	}

	static void showStorageLowDialog(MainActivity activity) {
		Resources resources = activity.getResources();
		// Megabytes needed are crop size × 4 × 16 bytes, truncated by integer division. A crop
		// size of 2,177,280 gives 139,345,920 bytes, shown as 132.
		long requiredMegabytes = CropActivity.getCropSize(activity) * 4 * 16L / 1024L / 1024L;
		String message = resources.getText(R.string.internal_storage_is_low_message_1) + " " + requiredMegabytes + " "
				+ resources.getText(R.string.internal_storage_is_low_message_2);
		new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AppAlertDialog))
				.setTitle(resources.getText(R.string.internal_storage_is_low_title))
				.setMessage(message)
				.setPositiveButton(resources.getText(R.string.ok), new StorageLowDialogListener(activity))
				.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 2 with RESULT_OK and a non-null data URI opens CropActivity; any other
		// result is ignored.
		if (requestCode == 2 && resultCode == RESULT_OK) {
			if (data != null) {
				Uri dataUri = data.getData();
				if (dataUri != null) {

					Intent intent = new Intent(MainActivity.this, CropActivity.class);
					intent.setData(dataUri);
					startActivity(intent);// Start the CropActivity.
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish is called after the default back handling.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		com.squareup.picasso.d.c(this);
		com.squareup.picasso.o.a(this, "YOUR_AD_PLACEMENT_ID");

		// Relaunch as a launcher task when not started in a new task.
		boolean redirected = false;
		// The exact class comparison means a subclass never takes the redirect.
		if (getClass() == MainActivity.class) {
			Intent i = getIntent();
			// Without FLAG_ACTIVITY_NEW_TASK the activity was started inside another task. It
			// starts a fresh launcher-style instance and finishes this one, and redirected makes
			// onCreate skip all view setup.
			if ((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK)
					== 0) {

				redirected = true;

				Intent redirection = new Intent();
				redirection.setClassName(getPackageName(), MainActivity.class.getName());
				redirection.setAction(Intent.ACTION_MAIN);
				redirection.addCategory(Intent.CATEGORY_LAUNCHER);
				redirection.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				startActivity(redirection);

				finish();
			}
		}


		if (!redirected) {
			setContentView(R.layout.activity_main);

			fbAdView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
			LinearLayout fbBanner = findViewById(R.id.fb_banner);
			fbBanner.addView(fbAdView);
			fbAdView.loadAd();
			verifyStoragePermissions(MainActivity.this);


			// The copy runs on a plain thread so onCreate does not wait for it.
			if (StorageChecker.shouldCopyAssets(MainActivity.this)) {


				Thread t = new Thread(new CopyAssetsTask(this.baseActivity));
				t.start();


			}

			helpButton = findViewById(R.id.mainHelpButton);
			helpButton.setOnClickListener(new MainHelpListener(this));

			troubleButton = findViewById(R.id.mainTroubleButton);
			troubleButton.setOnClickListener(new MainTroubleListener(this));

			mailButton = findViewById(R.id.mainMailButton);
			mailButton.setOnClickListener(new MainMailListener(this));

			shareButton = findViewById(R.id.mainShareButton);
			shareButton.setOnClickListener(new MainShareListener(this));

			loadButton = findViewById(R.id.mainLoadButton);
			loadButton.setOnClickListener(new MainLoadListener(this));

		}
	}

	@Override
	public void onDestroy() {
		// A redirected instance made no ad view.
		if (fbAdView != null) {
			fbAdView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		// A new thread is started on each resume. The buttons are re-enabled on the UI thread
		// right after, without waiting for it.
		ResumeTask resumeTask = new ResumeTask(MainActivity.this);
		Thread t = new Thread(resumeTask);
		t.start();

		helpButton.setEnabled(true);
		troubleButton.setEnabled(true);
		mailButton.setEnabled(true);
		shareButton.setEnabled(true);
		loadButton.setEnabled(true);

		super.onResume();
	}

}
