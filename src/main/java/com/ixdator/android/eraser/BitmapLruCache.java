package com.ixdator.android.eraser;

/** SKELETON: to be written. */
class BitmapLruCache extends android.util.LruCache<String, android.graphics.Bitmap> {
	BitmapLruCache(EraserActivity activity, int maxSize) { super(maxSize); }
}
