package com.torviria.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * The scroll view holding a dialog's content. It scrolls only while its content is taller than
 * it and scrolling has not been turned off.
 */
public class VCustomScrollView extends ScrollView {

    private boolean scrollEnabled = true;

    public VCustomScrollView(Context context) {
        this(context, null);
    }

    public VCustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
    }

    public void setScrollable(boolean scrollable) {
        scrollEnabled = scrollable;
    }

    /** True when scrolling is on and the content does not fit. */
    public boolean isScrollable() {
        if (!scrollEnabled || getChildCount() == 0) {
            return false;
        }
        return getChildAt(0).getHeight() > getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }
}
