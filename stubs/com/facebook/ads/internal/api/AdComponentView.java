package com.facebook.ads.internal.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad library's base view: a FrameLayout whose AdComponentViewParentForwarder reaches
 * the View and ViewGroup methods through the static methods below.
 */
public class AdComponentView extends FrameLayout {

	protected final AdComponentViewParentApi parentApi = new AdComponentViewParentForwarder(this);

	public AdComponentView(Context context) {
		super(context);
	}

	static void callSetLayoutParams(AdComponentView view, ViewGroup.LayoutParams params) {
		view.setLayoutParams(params);
	}

	static void callOnMeasure(AdComponentView view, int widthMeasureSpec, int heightMeasureSpec) {
		view.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	static void callSetMeasuredDimension(AdComponentView view, int measuredWidth, int measuredHeight) {
		view.setMeasuredDimension(measuredWidth, measuredHeight);
	}

	static void callOnAttachedToWindow(AdComponentView view) {
		view.onAttachedToWindow();
	}

	static void callOnDetachedFromWindow(AdComponentView view) {
		view.onDetachedFromWindow();
	}

	static void callOnWindowFocusChanged(AdComponentView view, boolean hasWindowFocus) {
		view.onWindowFocusChanged(hasWindowFocus);
	}

	static void callOnVisibilityChanged(AdComponentView view, View changedView, int visibility) {
		view.onVisibilityChanged(changedView, visibility);
	}

	static void callAddView(AdComponentView view, View child, int index, ViewGroup.LayoutParams params) {
		view.addView(child, index, params);
	}
}
