package com.torviria.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.core.utils.VLogUtils;

import drawable.ScrollTopExpandListener;

/**
 * The list of the widget library: a RecyclerView that tracks how far it is scrolled (from its top
 * padding), scrolls back to the top when the title bar is tapped, highlights an item on request,
 * and keeps the grid indent (side margins of the column grid) for its items.
 */
public class VRecyclerView extends RecyclerView {

    private static final String TAG = "VRecyclerView";
    private static final long HIGHLIGHT_DURATION = 600L;

    private boolean gridIndent = true;
    private ScrollTopExpandListener scrollTopExpandListener;

    public VRecyclerView(Context context) {
        this(context, null);
    }

    public VRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * How far the content is scrolled, counted from the top padding: -getPaddingTop() while the
     * list rests at its top.
     */
    public int getScrolledDy() {
        return computeVerticalScrollOffset() - getPaddingTop();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Back at the top: the title area above the list expands again.
        if (dy < 0 && !canScrollVertically(-1) && scrollTopExpandListener != null) {
            scrollTopExpandListener.onScrollTopExpand();
        }
    }

    public ScrollTopExpandListener getScrollTopExpandListener() {
        return scrollTopExpandListener;
    }

    public void setScrollTopExpandListener(ScrollTopExpandListener listener) {
        scrollTopExpandListener = listener;
    }

    /** Scrolls back to the first item, smoothly or at once. */
    public void w(boolean smooth) {
        if (getAdapter() == null || getAdapter().getItemCount() == 0) {
            return;
        }
        if (smooth) {
            smoothScrollToPosition(0);
        } else {
            scrollToPosition(0);
        }
    }

    /** Scrolls the item to the offset (px) from the top of the list. */
    public void A(int position, int offset) {
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, offset);
        } else {
            scrollToPosition(position);
        }
    }

    /** Scrolls to the item and highlights it. */
    public void o(int position) {
        p(position, 0L);
    }

    /** Scrolls to the item and, after the delay (ms), highlights it with a short press flash. */
    public void p(final int position, long delay) {
        if (getAdapter() == null || position < 0 || position >= getAdapter().getItemCount()) {
            VLogUtils.w(TAG, "highlight: no item " + position);
            return;
        }
        A(position, 0);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewHolder holder = findViewHolderForAdapterPosition(position);
                if (holder == null) {
                    return;
                }
                final View item = holder.itemView;
                item.setPressed(true);
                item.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        item.setPressed(false);
                    }
                }, HIGHLIGHT_DURATION);
            }
        }, delay);
    }

    /** Whether the items keep the side margins of the column grid. */
    public void setGridIndent(boolean indent) {
        gridIndent = indent;
    }

    public boolean b() {
        return gridIndent;
    }

    /** The side margin (px) the items keep for the column grid; 0 without grid indent. */
    public int getGridIndent() {
        return gridIndent ? com.torviria.widget.responsive.VGridLinearLayout.getGridMargin(getContext(),
                getResources().getConfiguration().screenWidthDp) : 0;
    }

    /** Lays the items out again with the current grid indent. */
    public void a() {
        if (getItemDecorationCount() > 0) {
            invalidateItemDecorations();
        }
        requestLayout();
    }
}
