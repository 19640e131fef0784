/*
 * Robolectric tests for the start screen, launched with a NEW_TASK intent. setUp runs AsyncTask
 * work inline and reports plenty of internal storage and mounted external storage. Tests that
 * depend on ResumeTask or CopyAssetsTask, which run on their own threads, poll with waitFor.
 * Covered are the relaunch when started outside a new task, the banner and storage permission
 * request, first-start copying of help pages, and deletion of leftover working files with the
 * low-storage warning. The support mail and share intents, and picking an image that opens the
 * crop screen, are covered too.
 */
package com.ixdator.android.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.LinearLayout;

import com.cut.paste.editor.stormstudio.R;
import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Without NEW_TASK the activity relaunches itself and finishes, so every normal start uses
	 * this intent.
	 */
	private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// 1 << 20 blocks of each kind count as enough storage; the resume test lowers free and
		// available to 1 to get the warning.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Runs the main looper until the condition holds: ResumeTask and CopyAssetsTask run on threads.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// At most 500 rounds of a 10 ms sleep plus an idle, about five seconds; the final assert
		// fails the test if the condition still does not hold.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	private static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class, LAUNCHER).setup().get();
	}

	@Test
	public void startedOutsideANewTaskRelaunchesAsLauncherEntry() {
		// Built without the launcher intent, the activity finishes at once and starts itself again
		// with the launcher category and NEW_TASK.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
		assertTrue(activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertTrue(next.hasCategory(Intent.CATEGORY_LAUNCHER));
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void startShowsBannerAndAsksForStorageUnlessGranted() {
		MainActivity activity = start();
		LinearLayout banner = activity.findViewById(R.id.fb_banner);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		// Height in pixels divided by the density truncated to int gives dp: the banner's ad view
		// is 50 dp tall.
		assertEquals(50, banner.getChildAt(0).getHeight() / (int) activity.getResources().getDisplayMetrics().density);
		// The second permission in the last request is write access to external storage.
		assertTrue(shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]
				.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE));

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// Once that permission is granted, a fresh start asks for nothing.
		assertNull(shadowOf(start()).getLastRequestedPermission());
	}

	@Test
	public void firstStartCopiesHelpPagesThatHelpAndTroubleShow() throws Exception {
		// Before the first start at least one help page is missing; after the copy thread finishes
		// the check turns false.
		assertTrue(StorageChecker.shouldCopyAssets(RuntimeEnvironment.getApplication()));
		MainActivity activity = start();
		waitFor(() -> !StorageChecker.shouldCopyAssets(activity));
		activity.helpButton.performClick();
		// Help and trouble each open a dialog whose message starts with its page's opening words.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Load a photo"));
		activity.troubleButton.performClick();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("If the app"));
	}

	@Test
	public void resumeDeletesWorkingFilesAndWarnsWhenStorageIsLow() throws Exception {
		File left = BitmapStore.file(RuntimeEnvironment.getApplication(), BitmapStore.CROPPED_ID);
		// An empty file under CROPPED_ID is a leftover working file that the resume must delete.
		left.createNewFile();
		// One free and one available block make storage low, so a warning dialog appears.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1, 1);
		MainActivity activity = start();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertFalse(left.exists());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The message must name the megabyte figure as a separate word: crop size times 64,
		// divided by 1024 twice.
		long megabytes = CropActivity.getCropSize(activity) * 64L / 1024 / 1024;
		assertTrue(shadowOf(dialog).getMessage().toString().contains(" " + megabytes + " "));
		// The positive button dismisses the warning.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void mailOpensTheSupportMailChooser() {
		MainActivity activity = start();
		activity.mailButton.performClick();
		// Mail disables the load button and starts SupportMailActivity.
		assertFalse(activity.loadButton.isEnabled());
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SupportMailActivity.class.getName(), intent.getComponent().getClassName());

		// The mail screen gets one message from the data URI's msg query and a second from an
		// extra.
		intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse("app://support?msg=first"))
				.putExtra("INTENT_EXTRA_SUPPORT_MAIL_MESSAGE", "second");
		SupportMailActivity mail = Robolectric.buildActivity(SupportMailActivity.class, intent).create().get();
		assertTrue(mail.isFinishing());
		// SupportMailActivity finishes at once, leaving a chooser whose EXTRA_INTENT is a SENDTO
		// intent.
		Intent chooser = shadowOf(mail).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, send.getAction());
		// (?s) lets the dot match newlines; each message must sit on a line of its own in the mail
		// text, the URI's message first.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).matches("(?s).*\nfirst\n.*\nsecond\n.*"));
	}

	@Test
	public void shareSendsTheStoreAddress() {
		MainActivity activity = start();
		activity.shareButton.performClick();
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The share text ends with a store query naming the app's package.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.cut.paste.editor.stormstudio"));
	}

	@Test
	public void loadPicksAnImageAndOpensCropThenResumeEnablesButtons() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, LAUNCHER).setup();
		MainActivity activity = controller.get();
		activity.loadButton.performClick();
		// Load disables the button while the picker is open, and the pick intent asks for any
		// image type.
		assertFalse(activity.loadButton.isEnabled());
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("image/*", pick.getType());

		Uri image = Uri.parse("content://media/image/1");
		// Returning RESULT_OK with an image URI opens CropActivity on that same URI.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
		Intent crop = shadowOf(activity).getNextStartedActivity();
		assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
		assertEquals(image, crop.getData());
		// Pause then resume turns load back on.
		controller.pause().resume();
		assertTrue(activity.loadButton.isEnabled());
	}
}
