/*
 * Lays out every adapter item as a child in row-major order, mColumn per row. setAdapter registers
 * an observer so data changes call refreshViews, which syncs the children with the adapter; the
 * setters and refreshViews request a new layout. onMeasure gives each child an equal column width
 * and sums row heights, and onLayout places the children using the same width formula.
 */
package com.vivo.carmode.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * A grid that shows every item of its adapter at once (no scrolling, no recycling), a fixed number
 * of columns wide. Items of a row share the width equally; dividerWidth is the gap between items
 * of a row and columnDividerWidth the gap between rows. The grid is rebuilt when the adapter's
 * data changes.
 */
public class ViewGroupGridView extends ViewGroup {
    private ListAdapter mAdapter;
    private int mColumn = 1;
    private int mDividerWidth;
    private int mColumnDividerWidth;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshViews();
        }

        @Override
        public void onInvalidated() {
            refreshViews();
        }
    };

    public ViewGroupGridView(Context context) {
        this(context, null);
    }

    public ViewGroupGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColumn(int column) {
        // A column count below 1 is raised to 1, which keeps the divisions by mColumn in measure
        // and layout from dividing by zero.
        mColumn = Math.max(1, column);
        requestLayout();
    }

    public void setDividerWidth(int dividerWidth) {
        mDividerWidth = dividerWidth;
        requestLayout();
    }

    public void setColumnDividerWidth(int columnDividerWidth) {
        mColumnDividerWidth = columnDividerWidth;
        requestLayout();
    }

    public void setAdapter(ListAdapter adapter) {
        // The old adapter's observer is removed first so its changes no longer rebuild this grid.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        refreshViews();
    }

    /**
     * Rebuilds the children from the adapter, handing the old child at each position back to it.
     */
    private void refreshViews() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // The child now at position i is offered for reuse; only when the adapter returns a
            // different view is it swapped in at the same index.
            View old = i < getChildCount() ? getChildAt(i) : null;
            View view = mAdapter.getView(i, old, this);
            if (view != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(view, i);
            }
        }
        // Children beyond the adapter's count, left from a longer list, are dropped from the end.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        requestLayout();
    }

    private int getItemWidth(int width) {
        // Example: width 1080, padding 20 each side, divider 16 and 3 columns give (1080 - 40 -
        // 32) / 3 = 336; the division's remainder is left unused at the right, and a negative
        // result becomes 0.
        int content = width - getPaddingLeft() - getPaddingRight() - mDividerWidth * (mColumn - 1);
        return Math.max(0, content / mColumn);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int itemWidth = getItemWidth(width);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            // A positive fixed height in the layout params is used exactly; MATCH_PARENT and
            // WRAP_CONTENT, being negative, let the child take the height it wants.
            int childHeightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, childHeightSpec);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // a row ends at its last column or at the last item
            if (i % mColumn == mColumn - 1 || i == count - 1) {
                height += rowHeight;
                if (i != count - 1) {
                    height += mColumnDividerWidth;
                }
                rowHeight = 0;
            }
        }
        // With 5 items in 3 columns, rows close at items 2 and 4, so the height is padding +
        // tallest of row 1 + one columnDividerWidth + tallest of row 2, then fitted to the
        // parent's spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int itemWidth = getItemWidth(r - l);
        int top = getPaddingTop();
        int rowHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int column = i % mColumn;
            // Column 2 with item width 336, divider 16 and left padding 20 starts at 20 + 2 × 352
            // = 724.
            int left = getPaddingLeft() + column * (itemWidth + mDividerWidth);
            child.layout(left, top, left + itemWidth, top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // Only a full row moves top down; the last partial row needs no further offset.
            if (column == mColumn - 1) {
                top += rowHeight + mColumnDividerWidth;
                rowHeight = 0;
            }
        }
    }
}
