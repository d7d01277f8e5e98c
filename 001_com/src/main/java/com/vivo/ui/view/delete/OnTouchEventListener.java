/*
 * Touch callbacks a root layout calls; returning true intercepts or consumes the event.
 */
package com.vivo.ui.view.delete;

import android.view.MotionEvent;
import android.view.ViewGroup;

public interface OnTouchEventListener<T extends ViewGroup> {
    public boolean onInterceptTouchEvent(T view, MotionEvent event);
    public boolean onTouchEvent(T view, MotionEvent event);
}
