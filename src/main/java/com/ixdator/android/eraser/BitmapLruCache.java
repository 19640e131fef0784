/*
 * Each cached bitmap counts by its byte size, so maxSize is a byte budget: a 1000 by 1000
 * ARGB_8888 bitmap uses 4,000,000 of it.
 */
package com.ixdator.android.eraser;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The eraser's undo states in memory, sized in bytes.
 */
class BitmapLruCache extends LruCache<String, Bitmap> {

	BitmapLruCache(EraserActivity activity, int maxSize) {
		super(maxSize);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return value.getByteCount();
	}
}
