/*
 * A recycler view whose touch handling can be switched off. While the flag is false, both touch
 * hooks return false without calling the parent, so the list neither intercepts nor consumes
 * gestures.
 */
package com.vivo.assistant.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.torviria.widget.recyclerview.VRecyclerView;

public class NonScrollRecyclerView extends VRecyclerView {

    /**
     * Defaults to true, so the list behaves normally until it is turned off. It is public and can
     * also be set through setScrollEnabled.
     */
    public boolean scrollEnabled = true;

    public NonScrollRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NonScrollRecyclerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // The && short-circuits, so the parent's intercept logic runs only while enabled; when
        // disabled it is not called at all.
        return scrollEnabled && super.onInterceptTouchEvent(motionEvent);
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return scrollEnabled && super.onTouchEvent(motionEvent);
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }
}
