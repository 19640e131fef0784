/*
 * Fits the bitmap centred at the largest scale that shows all of it, keeps the crop rectangle in
 * image pixels and converts each touch back through that fit. Touch down picks the edges to drag
 * or a move. Later moves shift those edges, clamped to the image and to a minimum size.
 */
package com.ixdator.android.eraser;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows an image fitted in the view with a crop rectangle over it. Dragging inside the rectangle
 * moves it; dragging at an edge or a corner resizes it.
 */
public class CropImageView extends View {

	/**
	 * Corners combine bits, for example LEFT | TOP = 3. MOVE = 15 can never come from edges,
	 * because left and right exclude each other, as do top and bottom.
	 */
	private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 15;

	private Bitmap bitmap;
	// The crop rectangle in image pixels.
	private final RectF crop = new RectF();
	private final Paint paint = new Paint();
	private int dragged;
	private float lastX, lastY;

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows the image with the rectangle over the whole of it.
	 */
	void setImageBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
		invalidate();
	}

	/**
	 * The chosen rectangle in the pixels of the given image, a copy of the shown one at any size.
	 */
	Rect getCropRect(Bitmap image) {
		// With a 1000-pixel-wide shown bitmap and a 4000-pixel-wide image, s is 4 and a left edge
		// of 12.3 becomes 49. One ratio serves both axes.
		float s = (float) image.getWidth() / bitmap.getWidth();
		Rect rect = new Rect(Math.round(crop.left * s), Math.round(crop.top * s), Math.round(crop.right * s),
				Math.round(crop.bottom * s));
		rect.intersect(0, 0, image.getWidth(), image.getHeight());
		return rect;
	}

	private float scale() {
		// A 1080 by 1920 view and a 2000 by 1000 bitmap give min(0.54, 1.92) = 0.54, so the image
		// spans the width and imageTop is (1920 - 540) / 2 = 690.
		return Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
	}

	private float imageLeft() {
		return (getWidth() - bitmap.getWidth() * scale()) / 2;
	}

	private float imageTop() {
		return (getHeight() - bitmap.getHeight() * scale()) / 2;
	}

	private static float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(value, max));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		float s = scale();
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		canvas.translate(imageLeft(), imageTop());
		canvas.scale(s, s);
		canvas.drawBitmap(bitmap, 0, 0, null);
		// Shades what is cut away.
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x99000000);
		// Full-width bands go above and below, and the side strips only between top and bottom, so
		// no area is shaded twice.
		canvas.drawRect(0, 0, w, crop.top, paint);
		canvas.drawRect(0, crop.bottom, w, h, paint);
		canvas.drawRect(0, crop.top, crop.left, crop.bottom, paint);
		canvas.drawRect(crop.right, crop.top, w, crop.bottom, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xffffffff);
		// Divided by s so the outline stays 2 dp on screen after the canvas scale.
		paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density / s);
		canvas.drawRect(crop, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || bitmap == null) {
			return false;
		}
		float s = scale();
		float x = (event.getX() - imageLeft()) / s;
		float y = (event.getY() - imageTop()) / s;
		// How near an edge, in image pixels, a touch takes hold of it.
		float grab = 24 * getResources().getDisplayMetrics().density / s;
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			dragged = 0;
			if (y > crop.top - grab && y < crop.bottom + grab) {
				// At most one of left and right is taken, with left checked first.
				dragged |= Math.abs(x - crop.left) < grab ? LEFT : Math.abs(x - crop.right) < grab ? RIGHT : 0;
			}
			if (x > crop.left - grab && x < crop.right + grab) {
				dragged |= Math.abs(y - crop.top) < grab ? TOP : Math.abs(y - crop.bottom) < grab ? BOTTOM : 0;
			}
			// Only a touch inside the rectangle and clear of every edge moves it. Anywhere else
			// dragged stays 0 and later moves change nothing.
			if (dragged == 0 && crop.contains(x, y)) {
				dragged = MOVE;
			}
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			float dx = x - lastX;
			float dy = y - lastY;
			int w = bitmap.getWidth();
			int h = bitmap.getHeight();
			if (dragged == MOVE) {
				// Each delta is limited to the room on that side, so the rectangle stops at the
				// border without changing size.
				crop.offset(clamp(dx, -crop.left, w - crop.right), clamp(dy, -crop.top, h - crop.bottom));
			} else {
				if ((dragged & LEFT) != 0) {
					// Each edge stays at least grab pixels from its opposite edge and inside the
					// image.
					crop.left = clamp(crop.left + dx, 0, crop.right - grab);
				}
				if ((dragged & RIGHT) != 0) {
					crop.right = clamp(crop.right + dx, crop.left + grab, w);
				}
				if ((dragged & TOP) != 0) {
					crop.top = clamp(crop.top + dy, 0, crop.bottom - grab);
				}
				if ((dragged & BOTTOM) != 0) {
					crop.bottom = clamp(crop.bottom + dy, crop.top + grab, h);
				}
			}
			invalidate();
		}
		lastX = x;
		lastY = y;
		return true;
	}
}
