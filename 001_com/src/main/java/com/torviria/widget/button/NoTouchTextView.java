package com.torviria.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * The title inside a button where the title must stay clickable for the system (overseas sign-in
 * buttons): it takes no touches itself, so a tap reaches the button.
 */
public class NoTouchTextView extends TextView {

    public NoTouchTextView(Context context) {
        this(context, null);
    }

    public NoTouchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
