package com.facebook.ads.internal.api;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the ad library's interface: the View and ViewGroup calls that
 * AdComponentViewParentForwarder passes on.
 */
public interface AdComponentViewParentApi {

	void setLayoutParams(ViewGroup.LayoutParams params);

	void onMeasure(int widthMeasureSpec, int heightMeasureSpec);

	void setMeasuredDimension(int measuredWidth, int measuredHeight);

	void onAttachedToWindow();

	void onDetachedFromWindow();

	void onWindowFocusChanged(boolean hasWindowFocus);

	void onVisibilityChanged(View changedView, int visibility);

	void addView(View child, int index, ViewGroup.LayoutParams params);
}
