/*
 * Returns the display's width and height in pixels as the current resources report them, in a new
 * Point on each call.
 */
package com.ixdator.android.eraser;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

final class DisplayUtils {

	/**
	 * The display size in pixels.
	 */
	static Point getDisplaySize(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}
}
