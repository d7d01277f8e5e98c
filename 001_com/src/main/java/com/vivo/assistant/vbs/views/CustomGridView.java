/*
 * A GridView that swallows every move event at dispatch. Neither the grid nor its children see
 * drags, and the grid never scrolls, while down, up and other events pass through normally.
 */
package com.vivo.assistant.vbs.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class CustomGridView extends GridView {

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                return true;
            default:
                return super.dispatchTouchEvent(event);
        }
    }
}
