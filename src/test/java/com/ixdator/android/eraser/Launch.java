/*
 * Renders the app's launcher start into a PNG rather than asserting anything. Storage stats come
 * from this machine's disk and external storage reads as mounted. The activity is built with the
 * launcher intent and flags. A half-second sleep and a looper idle give the threads started on
 * resume time to post their UI work before the decor view is drawn into a bitmap of its own size
 * and written as a PNG at quality 100.
 */
package com.ixdator.android.eraser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the launcher does and draws its window to target/main.png. Not a test: run it
 * with mvn test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		// The device's internal storage: this machine's free space.
		File disk = new File(".");
		// Total and usable bytes, divided by 4096 and then by 1024 and cast to int, become the
		// total, free and available counts; free and available share the usable figure.
		ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (disk.getTotalSpace() / 4096 / 1024),
				(int) (disk.getUsableSpace() / 4096 / 1024), (int) (disk.getUsableSpace() / 4096 / 1024));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// NEW_TASK matters: MainActivityTest shows that without it the activity finishes and
		// relaunches itself.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// The threads started on resume post to the main looper, so some real time passes before
		// the idle.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		// The bitmap takes the decor view's laid-out size, so the whole window is captured.
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File("target/main.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Main screen drawn to " + png);
	}
}
