package com.vivo.assistant.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.assistant.ui.pullrefreshlayout.PullRefreshLayout;

/**
 * Pull-to-refresh layout of the nearby-station screen. The pull, the header and the refresh point
 * are PullRefreshLayout's; the screen's StationCallback is told when a pull asks for a refresh and
 * when the refresh ends (finishRefresh).
 */
public class SuperSwipeRefreshLayout extends PullRefreshLayout {
    private StationCallback pullRefreshListener;
    /** True: the list moves down with the header. False: the header comes in over the list. */
    private boolean targetScrollWithLayout = true;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (pullRefreshListener != null) {
                    pullRefreshListener.onRefreshStateChanged(true);
                    pullRefreshListener.onRefresh();
                }
            }

            @Override
            public void onLoading() {
                // This layout has no footer, so nothing asks for more.
            }
        });
    }

    /** Null stops the calls (the screen clears it when destroyed). */
    public void setOnPullRefreshListener(StationCallback listener) {
        this.pullRefreshListener = listener;
    }

    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        this.targetScrollWithLayout = targetScrollWithLayout;
        invalidate();
    }

    /** Ends the refresh and tells the listener, when a refresh was running. */
    @Override
    public void finishRefresh() {
        boolean wasRefreshing = isRefreshing();
        super.finishRefresh();
        if (wasRefreshing && pullRefreshListener != null) {
            pullRefreshListener.onRefreshStateChanged(false);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!targetScrollWithLayout) {
            // The base layout moves the list with the header; here the list keeps its place.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView) {
                    child.setTranslationY(0);
                }
            }
        }
        super.dispatchDraw(canvas);
    }
}
