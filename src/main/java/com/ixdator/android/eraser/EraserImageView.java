/*
 * Keeps one mapping, view = image × scale + translation, which fit sets and handleTouch changes.
 * Drawing and every query about the cursor, its radius and the visible area go through this
 * mapping. The cursor is held in view pixels and converted to image pixels only when asked.
 */
package com.ixdator.android.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows an image fitted in the view, zoomed and panned by touch, with the eraser's cursor and, in
 * the extractor modes (5 to 8), the markers over it and the original faintly behind it.
 */
public class EraserImageView extends View {

	private final float density = getResources().getDisplayMetrics().density;
	private final Paint faintPaint = new Paint(), markerPaint = new Paint(), cursorPaint = new Paint();
	private Bitmap image, original, markers;
	private int mode, cursorRadiusDip, cursorOffsetDip;
	private boolean cursorEnabled;
	// view position = image position * scale + translation
	private float scale = 1, translateX, translateY;
	private float touchX, touchY, lastX, lastY, lastDistance;
	private int lastCount;

	public EraserImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		faintPaint.setAlpha(64);
		markerPaint.setAlpha(128);
		cursorPaint.setStyle(Paint.Style.STROKE);
		cursorPaint.setStrokeWidth(2 * density);
		cursorPaint.setColor(0xffff8000);
		cursorPaint.setAntiAlias(true);
	}

	void setImageBitmap(Bitmap bitmap) {
		// Only the first bitmap fits the view; later ones keep the current zoom and pan.
		boolean first = image == null;
		image = bitmap;
		if (first) {
			fit();
		}
		invalidate();
	}

	void setOriginalBitmap(Bitmap bitmap) {
		original = bitmap;
		invalidate();
	}

	void setMarkerBitmap(Bitmap bitmap) {
		markers = bitmap;
	}

	void setMode(int mode) {
		this.mode = mode;
	}

	void setCursorEnabled(boolean enabled) {
		cursorEnabled = enabled;
	}

	void setCursorOffsetDip(int dip) {
		cursorOffsetDip = dip;
		invalidate();
	}

	void setCursorRadiusDip(int dip) {
		cursorRadiusDip = dip;
		invalidate();
	}

	// fits the whole image in the view, centred, and puts the cursor in the middle
	private void fit() {
		// Before layout the width is 0, and onSizeChanged calls fit again once the view has a
		// size.
		if (image == null || getWidth() == 0) {
			return;
		}
		scale = Math.min((float) getWidth() / image.getWidth(), (float) getHeight() / image.getHeight());
		translateX = (getWidth() - image.getWidth() * scale) / 2;
		translateY = (getHeight() - image.getHeight() * scale) / 2;
		touchX = getWidth() / 2f;
		touchY = getHeight() / 2f;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		fit();
	}

	/**
	 * Two fingers zoom and pan; in the zoom modes one finger pans.
	 */
	boolean handleTouch(MotionEvent event) {
		int count = event.getPointerCount();
		float x = 0, y = 0;
		for (int i = 0; i < count; i++) {
			x += event.getX(i) / count;
			y += event.getY(i) / count;
		}
		float distance = count > 1 ? (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) : 0;
		// A change in the number of fingers starts the gesture afresh.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count == lastCount
				&& (count > 1 || mode == 4 || mode == 8)) {
			// Matching finger counts mean lastDistance came from the same number of fingers. The >
			// 0 test avoids dividing by zero when both fingers were at one point.
			float s = count > 1 && lastDistance > 0 ? distance / lastDistance : 1;
			// the image point under the last centre moves to the new centre
			translateX = x + (translateX - lastX) * s;
			// Example: translateX 100, lastX 300, x 310 and s 2 give 310 + (100 - 300) × 2 = -90.
			// The image point under 300 was 200 / scale, and the point under 310 is now 400 / (2 ×
			// scale), the same one.
			translateY = y + (translateY - lastY) * s;
			scale *= s;
			invalidate();
		}
		lastX = x;
		lastY = y;
		lastDistance = distance;
		lastCount = count;
		return true;
	}

	void moveCursorTo(double x, double y) {
		touchX = (float) x;
		touchY = (float) y;
	}

	private float cursorY() {
		// With the cursor enabled, its point is cursorOffsetDip dips above the finger, and all
		// image queries use this point.
		return cursorEnabled ? touchY - cursorOffsetDip * density : touchY;
	}

	double getCursorPointXOnImage() {
		return (touchX - translateX) / scale;
	}

	double getCursourPointYOnImage() {
		return (cursorY() - translateY) / scale;
	}

	double getCursorRadiusOnImage() {
		// A fixed on-screen radius covers fewer image pixels as the zoom grows: 20 dip at density
		// 2 and scale 4 is 10 image pixels.
		return cursorRadiusDip * density / scale;
	}

	Rect getVisibleRectOnImage() {
		// Maps the view's corners into image pixels, with floor and ceil keeping partly shown
		// pixels in. The result is empty when the image is panned wholly out of view.
		Rect rect = new Rect((int) Math.floor(-translateX / scale), (int) Math.floor(-translateY / scale),
				(int) Math.ceil((getWidth() - translateX) / scale), (int) Math.ceil((getHeight() - translateY) / scale));
		if (!rect.intersect(0, 0, image.getWidth(), image.getHeight())) {
			rect.setEmpty();
		}
		return rect;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (image == null) {
			return;
		}
		// Modes 5 and up draw the original faintly (alpha 64) under the image and the markers at
		// alpha 128 over it.
		boolean extractor = mode >= 5;
		canvas.save();
		canvas.translate(translateX, translateY);
		canvas.scale(scale, scale);
		if (extractor && original != null) {
			canvas.drawBitmap(original, 0, 0, faintPaint);
		}
		canvas.drawBitmap(image, 0, 0, null);
		if (extractor && markers != null) {
			canvas.drawBitmap(markers, 0, 0, markerPaint);
		}
		// Restored before the cursor, so the cursor is drawn in view pixels at a constant size.
		canvas.restore();
		// no cursor in the zoom modes (4 and 8) nor without a mode
		if (mode % 4 != 0) {
			canvas.drawCircle(touchX, cursorY(), cursorRadiusDip * density, cursorPaint);
		}
	}
}
