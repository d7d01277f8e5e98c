/*
 * ListView built to sit inside another scrolling container. It keeps the parent from taking its
 * touch events, recovers from layout errors after adapter changes, and can size itself to its
 * content up to a limit the caller gives. setListHeight measures every row through the adapter, so
 * its cost grows with the row count.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class RaceListView extends ListView{
    public RaceListView(Context context) {
        super(context);
    }

    public RaceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RaceListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each dispatched event, including the first down, tells the parent not to intercept, so
        // the parent cannot take over the gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void layoutChildren() {
        try {
            super.layoutChildren();
        } catch (IllegalStateException e) {
            notifyAdapterChanged();
        }
    }

    private void notifyAdapterChanged() {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof BaseAdapter)
            ((BaseAdapter) adapter).notifyDataSetChanged();
    }

    /**
     * The height is the sum of the measured rows plus the dividers between them, capped at height.
     * Example: three 100 px rows with a 2 px divider give 300 + 4 = 304, and a limit of 250 yields
     * 250. The view must already have layout params.
     */
    public void setListHeight(int height) {
        int childHeight = getAdapterChildHeight() + getAllDividerHeight();
        childHeight = Math.min(childHeight, height);
        applyHeight(childHeight);
    }

    private int getAdapterChildHeight() {
        int listViewHeight = 0;
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return listViewHeight;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View listItem = adapter.getView(i, null, this);
            // measure(0, 0) passes UNSPECIFIED for both dimensions, so each row reports its
            // natural height.
            listItem.measure(0, 0);
            listViewHeight += listItem.getMeasuredHeight();
        }
        return listViewHeight;
    }

    private int getAllDividerHeight() {
        int listViewHeight = 0;
        ListAdapter adapter = getAdapter();
        if (adapter == null) {
            return listViewHeight;
        }
        int dividerHeight = getDividerHeight();
        int count = adapter.getCount();
        // max keeps an empty adapter at 0 instead of a negative divider total.
        listViewHeight = Math.max(count - 1, 0) * dividerHeight;
        return listViewHeight;
    }

    private void applyHeight(int childHeight) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = childHeight;
        setLayoutParams(params);
    }
}
