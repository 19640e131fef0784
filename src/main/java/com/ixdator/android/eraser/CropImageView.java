package com.ixdator.android.eraser;

/** SKELETON: to be written. */
public class CropImageView extends android.view.View {
	public CropImageView(android.content.Context c, android.util.AttributeSet a) { super(c, a); }
}
