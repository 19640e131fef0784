/*
 * Adapts an AdComponentView to AdComponentViewParentApi by turning each interface method into one
 * call to a static AdComponentView helper, with the stored view added as the first argument.
 * Nothing is computed and no other state is kept. Behaviour and call order are therefore set
 * entirely by the callers and by AdComponentView.
 */
package com.facebook.ads.internal.api;

import android.view.View;
import android.view.ViewGroup;

/**
 * Routes every AdComponentViewParentApi call to the matching static method of
 * AdComponentView, always passing the view given at construction and the arguments unchanged.
 */
class AdComponentViewParentForwarder implements AdComponentViewParentApi {
    /**
     * Set once in the constructor; every forwarded call targets this view.
     */
    final AdComponentView view;

    /**
     * Every later forwarded call receives whatever view is passed here, null included.
     */
    AdComponentViewParentForwarder(AdComponentView adComponentView) {
        this.view = adComponentView;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        AdComponentView.callSetLayoutParams(this.view, params);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdComponentView.callOnMeasure(this.view, widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setMeasuredDimension(int measuredWidth, int measuredHeight) {
        AdComponentView.callSetMeasuredDimension(this.view, measuredWidth, measuredHeight);
    }

    @Override
    public void onAttachedToWindow() {
        AdComponentView.callOnAttachedToWindow(this.view);
    }

    @Override
    public void onDetachedFromWindow() {
        AdComponentView.callOnDetachedFromWindow(this.view);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        AdComponentView.callOnWindowFocusChanged(this.view, hasWindowFocus);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        AdComponentView.callOnVisibilityChanged(this.view, changedView, visibility);
    }

    /**
     * Index and params pass through as given, so callAddView alone decides how they are handled.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        AdComponentView.callAddView(this.view, child, index, params);
    }
}
