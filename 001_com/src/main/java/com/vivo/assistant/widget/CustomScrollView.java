/*
 * A NestedScrollView whose touch handling catches any Throwable from the parent's onTouchEvent and
 * logs its message, so the error does not propagate.
 */
package com.vivo.assistant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import org.brivirel.card.sdk.utils.LogUtils;

public class CustomScrollView extends NestedScrollView {
    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (Throwable t) {
            LogUtils.error("CustomScrollView", "onTouchEvent error" + t.getMessage());
        }
        // Reached only after a caught Throwable; false reports the event as not handled.
        return false;
    }
}
