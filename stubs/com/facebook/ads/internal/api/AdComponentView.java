package com.facebook.ads.internal.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the ad library's base view: a FrameLayout whose a_2 reaches the View and ViewGroup
 * methods through the static access methods below.
 */
public class AdComponentView extends FrameLayout {

	protected final AdComponentViewParentApi parentApi = new a_2(this);

	public AdComponentView(Context context) {
		super(context);
	}

	static void access$001(AdComponentView view, ViewGroup.LayoutParams params) {
		view.setLayoutParams(params);
	}

	static void access$101(AdComponentView view, int widthMeasureSpec, int heightMeasureSpec) {
		view.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	static void access$201(AdComponentView view, int measuredWidth, int measuredHeight) {
		view.setMeasuredDimension(measuredWidth, measuredHeight);
	}

	static void access$301(AdComponentView view) {
		view.onAttachedToWindow();
	}

	static void access$401(AdComponentView view) {
		view.onDetachedFromWindow();
	}

	static void access$501(AdComponentView view, boolean hasWindowFocus) {
		view.onWindowFocusChanged(hasWindowFocus);
	}

	static void access$601(AdComponentView view, View changedView, int visibility) {
		view.onVisibilityChanged(changedView, visibility);
	}

	static void access$701(AdComponentView view, View child, int index, ViewGroup.LayoutParams params) {
		view.addView(child, index, params);
	}
}
