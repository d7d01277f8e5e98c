/*
 * A ListView that lays out all of its rows at full height and ignores drag gestures, so a
 * scrolling parent can host it while taps still reach the rows.
 */
package com.vivo.assistant.sport.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class SportListView extends ListView {

    public SportListView(Context context) {
        super(context);
    }

    public SportListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SportListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold. With AT_MOST the list
        // takes the full height of its rows instead of a scrollable window.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    // 拦截滑动事件，列表自身不滚动
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Move events are consumed without dispatching, while down and up still pass through so
        // item taps work.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
