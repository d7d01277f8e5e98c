/*
 * Reports the list's approximate scroll distance to an attached HoldingLayout so it can adjust its
 * header views. The threshold is 200 dp, converted to pixels at construction. onScrollChanged
 * computes the offset through getScroll and passes it on only while it stays at or under the
 * threshold. With no HoldingLayout set, scrolling does nothing extra.
 */
package com.vivo.os.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.vivo.common.animation.HoldingLayout;

public class CustomListView extends ListView {
    private HoldingLayout hl;
    private int scrollOffset;
    private int scrollThreshold;

    public CustomListView(Context context) {
        this(context, (AttributeSet) null);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        this.scrollThreshold = 200;
        this.scrollThreshold = dpToPx(this.scrollThreshold);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.scrollThreshold = 200;
        this.scrollThreshold = dpToPx(this.scrollThreshold);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (this.hl != null) {
            int lastScroll = getScroll();
            // Past the threshold no update is sent, so the header keeps its last reported state.
            if (lastScroll <= this.scrollThreshold) {
                this.hl.adjustHeaderSubViewsState(this.scrollThreshold, getScroll());
            }
        }
    }

    // approximate scroll offset, assuming equal row heights
    private int getScroll() {
        View child = getChildAt(0);
        if (child == null) {
            return 0;
        }
        int top = child.getTop();
        // Example: first visible position 3, rows 100 px high and a top of -40 give 3*100+40 = 340
        // px.
        this.scrollOffset = (getFirstVisiblePosition() * child.getHeight()) - top;
        return this.scrollOffset;
    }

    private int dpToPx(int dp) {
        return (int) ((((float) dp) * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }

    public void setHoldingLayout(HoldingLayout holdingLayout) {
        this.hl = holdingLayout;
    }
}
