/*
 * Replaces RecyclerView's own measuring with a sum of item heights. With auto-measure off,
 * RecyclerView calls onMeasure, which binds every item once, measures it at its natural height and
 * adds its vertical margins. It then adds the padding and fits the total to the parent's height
 * spec.
 */
package com.vivo.assistant.vbs.views.draglist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical list that sits inside a scrolling page (a preference): it measures itself as tall as
 * all its items together, so the page scrolls and every item is laid out.
 */
public class ItemHeightSumLinearLayoutManager extends LinearLayoutManager {

    public ItemHeightSumLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Must stay false; otherwise RecyclerView works out its size from its own layout pass
        // instead of taking this onMeasure's result.
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = 0;
        int count = state.getItemCount();
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            if (child == null) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            // An unspecified height lets each item report its full wrapped height instead of being
            // cut to the list's.
            int childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            height += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            recycler.recycleView(child);
        }
        height += getPaddingTop() + getPaddingBottom();
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        if (heightMode == View.MeasureSpec.EXACTLY) {
            // EXACTLY wins over the sum and AT_MOST caps it. For example, three 56 px rows plus 16
            // px padding give 184, which becomes 150 under an AT_MOST of 150.
            height = View.MeasureSpec.getSize(heightSpec);
        } else if (heightMode == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, View.MeasureSpec.getSize(heightSpec));
        }
        setMeasuredDimension(width, height);
    }
}
