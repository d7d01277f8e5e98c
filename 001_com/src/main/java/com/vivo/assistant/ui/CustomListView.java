/*
 * ListView that feeds its estimated scroll offset to an attached HoldingLayout while the list is
 * within holdingThreshold pixels of the top; with no layout set, scrolling only runs the base
 * behaviour.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.vivo.common.animation.HoldingLayout;

public class CustomListView extends ListView {
    public int holdingThreshold = dpToPx(200);
    public int scrollOffset;
    public HoldingLayout holdingLayout;

    public CustomListView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CustomListView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i, 0);
    }

    /**
     * Estimates the offset as the first visible position times the first child's height minus that
     * child's top, assuming every row has the same height; e.g. position 2, height 100, top -30
     * gives 230. Returns 0 with no children and stores the value in scrollOffset.
     */
    private int getScroll() {
        View view = this.getChildAt(0);
        if (view == null) {
            return 0;
        }
        int firstVisiblePosition = this.getFirstVisiblePosition();
        int scrollTop = view.getTop();
        int top = firstVisiblePosition * view.getHeight() - scrollTop;
        scrollOffset = top;
        return top;
    }

    public final int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds to nearest: 200 dp at density 3.0 gives 600.5, which
        // becomes 600.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onScrollChanged(int i, int i2, int i3, int i4) {
        super.onScrollChanged(i, i2, i3, i4);
        if (holdingLayout != null && getScroll() <= holdingThreshold) {
            holdingLayout.adjustHeaderSubViewsState(holdingThreshold, getScroll());
        }
    }

    public void setHoldingLayout(HoldingLayout holdingLayout) {
        this.holdingLayout = holdingLayout;
    }
}
