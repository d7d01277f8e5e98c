package com.vivo.assistant.ui;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Tells an AIRecyclerView's touch handling which touches are taps: only a finished single tap on a
 * list at rest counts (a tap that stops a fling is not one), so drags and flings stay with the list.
 */
class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final AIRecyclerView recyclerView;

    TouchGestureListener(AIRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE;
    }
}
