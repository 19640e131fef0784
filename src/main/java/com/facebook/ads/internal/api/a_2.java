package com.facebook.ads.internal.api;

import android.view.View;
import android.view.ViewGroup;

/**
 * Routes every AdComponentViewParentApi call to the matching static access method of
 * AdComponentView, always passing the view given at construction and the arguments unchanged.
 */
class a_2 implements AdComponentViewParentApi {
    /**
     * Set once in the constructor; every forwarded call targets this view.
     */
    final AdComponentView a;

    a_2(AdComponentView adComponentView) {
        this.a = adComponentView;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        AdComponentView.access$001(this.a, params);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdComponentView.access$101(this.a, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setMeasuredDimension(int measuredWidth, int measuredHeight) {
        AdComponentView.access$201(this.a, measuredWidth, measuredHeight);
    }

    @Override
    public void onAttachedToWindow() {
        AdComponentView.access$301(this.a);
    }

    @Override
    public void onDetachedFromWindow() {
        AdComponentView.access$401(this.a);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        AdComponentView.access$501(this.a, hasWindowFocus);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        AdComponentView.access$601(this.a, changedView, visibility);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        AdComponentView.access$701(this.a, child, index, params);
    }
}
