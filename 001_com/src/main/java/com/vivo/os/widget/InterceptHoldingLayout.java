package com.vivo.os.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vivo.common.animation.HoldingLayout;

/**
 * Holding layout (a header above scrolling content) that can stop taking over touch events, so
 * the content below gets every gesture.
 */
public class InterceptHoldingLayout extends HoldingLayout {
    private boolean mInterceptEnabled = true;

    public InterceptHoldingLayout(Context context) {
        super(context);
    }

    public InterceptHoldingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptHoldingLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setInterceptEnabled(boolean enabled) {
        mInterceptEnabled = enabled;
        super.setInterceptEnabled(enabled);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mInterceptEnabled && super.onInterceptTouchEvent(ev);
    }

    /** Adjusts the header for a scroll position given in whole pixels. */
    public void adjustHeaderSubViewsState(int threshold, int scrollY) {
        adjustHeaderSubViewsState(threshold, (float) scrollY);
    }
}
