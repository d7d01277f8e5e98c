// Stand-in for the phone maker's spring-physics scroll library (com.vivo.springkit, not served): a nested scroll layout with pull-to-refresh and load-more. In
// the library's shrunk names: I(enabled) switches refresh, L(enabled) switches load-more,
// K(listener) sets the refresh listener, J(listener) sets the scroll listener. A pull past the
// header's height with refresh on starts a refresh (the header is told, then the listener).
package com.vivo.springkit.nestedScroll.nestedrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.springkit.nestedScroll.NestedListener;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

public class NestedScrollRefreshLoadMoreLayout extends NestedScrollLayout {

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private OnRefreshListener refreshListener;
    private NestedListener outerListener;
    private float lastProgress;
    private int lastOffset;

    private final NestedListener tracker = new NestedListener() {
        @Override
        public void onScrollChanged(View target, int scrollX, int scrollY, int oldX, int oldY) {
            lastOffset = -scrollY;
            RefreshHeaderLayoutAdapter header = header();
            if (header != null && lastOffset > 0) {
                header.d(lastOffset, lastOffset >= header.getHeight(), true, refreshEnabled);
            }
            if (outerListener != null) {
                outerListener.onScrollChanged(target, scrollX, scrollY, oldX, oldY);
            }
        }

        @Override
        public void onScrollStarted() {
            if (outerListener != null) {
                outerListener.onScrollStarted();
            }
        }

        @Override
        public void onScrollOffset(float progress) {
            lastProgress = progress;
            if (outerListener != null) {
                outerListener.onScrollOffset(progress);
            }
        }

        @Override
        public void onScrollEnded() {
            RefreshHeaderLayoutAdapter header = header();
            if (header != null) {
                header.c();
                if (refreshEnabled && !refreshing && header.getHeight() > 0 && lastOffset >= header.getHeight()) {
                    refreshing = true;
                    header.onRefresh();
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
                header.f();
                header.b();
            }
            lastOffset = 0;
            if (outerListener != null) {
                outerListener.onScrollEnded();
            }
        }
    };

    public NestedScrollRefreshLoadMoreLayout(Context context) {
        this(context, null);
    }

    public NestedScrollRefreshLoadMoreLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollRefreshLoadMoreLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        super.setNestedListener(tracker);
    }

    private RefreshHeaderLayoutAdapter header() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshHeaderLayoutAdapter) {
                return (RefreshHeaderLayoutAdapter) getChildAt(i);
            }
        }
        return null;
    }

    /** Switches pull-to-refresh. */
    public NestedScrollRefreshLoadMoreLayout I(boolean enabled) {
        refreshEnabled = enabled;
        return this;
    }

    /** Switches load-more. */
    public NestedScrollRefreshLoadMoreLayout L(boolean enabled) {
        loadMoreEnabled = enabled;
        return this;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /** Sets the refresh listener. */
    public NestedScrollRefreshLoadMoreLayout K(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Sets the scroll listener. */
    public NestedScrollRefreshLoadMoreLayout J(NestedListener listener) {
        outerListener = listener;
        return this;
    }

    @Override
    public void setNestedListener(NestedListener listener) {
        outerListener = listener;
    }

    /** Ends a running refresh: the header is told it completed. */
    public void finishRefresh() {
        if (refreshing) {
            refreshing = false;
            RefreshHeaderLayoutAdapter header = header();
            if (header != null) {
                header.e();
            }
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public float getLastProgress() {
        return lastProgress;
    }
}
