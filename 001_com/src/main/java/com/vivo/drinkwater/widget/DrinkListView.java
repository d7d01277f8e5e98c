/*
 * A ListView that swallows every ACTION_MOVE event before the list sees it, so a drag cannot
 * scroll it; down and up events still go through normal dispatch, so taps and item clicks keep
 * working.
 */
package com.vivo.drinkwater.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class DrinkListView extends ListView {
    public DrinkListView(Context context) {
        super(context);
    }

    public DrinkListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrinkListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Consume move events so the list never scrolls
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
