package com.ixdator.android.eraser;

/** SKELETON: to be written. */
public class EraserImageView extends android.view.View {
	public EraserImageView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
	void setImageBitmap(android.graphics.Bitmap b) {}
	void setOriginalBitmap(android.graphics.Bitmap b) {}
	void setMode(int m) {}
	void setCursorEnabled(boolean e) {}
	void setCursorOffsetDip(int d) {}
	boolean handleTouch(android.view.MotionEvent e) { return true; }
	void moveCursorTo(double x, double y) {}
	double getCursorPointXOnImage() { return 0; }
	double getCursourPointYOnImage() { return 0; }
	double getCursorRadiusOnImage() { return 0; }
	android.graphics.Rect getVisibleRectOnImage() { return null; }
}
