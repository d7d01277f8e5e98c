package com.torviria.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * The text container inside a button: it never handles touches itself, so a tap on the texts
 * reaches the button.
 */
public class NoTouchLinearLayout extends LinearLayout {

    public NoTouchLinearLayout(Context context) {
        this(context, null);
    }

    public NoTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
