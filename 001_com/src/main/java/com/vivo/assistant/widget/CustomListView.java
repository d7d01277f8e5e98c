/*
 * A ListView that, while a HoldingLayout is attached, passes an estimated scroll distance to it on
 * each scroll change, but only while that distance is at most a threshold of 200 dp in pixels.
 * Without setHoldingLayout it scrolls as a plain ListView.
 */
package com.vivo.assistant.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.vivo.common.animation.HoldingLayout;

public class CustomListView extends ListView {
    private int scrollOffset = 0;
    private int headerThreshold = dpToPx(200);
    private HoldingLayout holdingLayout;
    public CustomListView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l,t,oldl,oldt);
        if (holdingLayout!=null){
            if (getScroll() <=headerThreshold) {
                holdingLayout.adjustHeaderSubViewsState(headerThreshold, getScroll());
            }
        }
    }

    private int getScroll() {
        View child = getChildAt(0);
        if(child == null) {
            return 0;
        } else {
            // Assumes every row is as tall as the first visible one: position 3, row height 100 px
            // and top -40 give 3 * 100 + 40 = 340 px.
            scrollOffset = (getFirstVisiblePosition() * child.getHeight() - child.getTop());
            return scrollOffset;
        }
    }

    private int dpToPx(final int dp) {
        // Adding 0.5 makes the cast round to nearest: 200 dp at density 2.75 gives 550.5, cast to
        // 550.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public void setHoldingLayout(HoldingLayout holdingLayout) {
        this.holdingLayout = holdingLayout;
    }
}
