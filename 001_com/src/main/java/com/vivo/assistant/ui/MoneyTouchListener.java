package com.vivo.assistant.ui;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

/**
 * Keeps touches from the money list's rows while the list is loading; otherwise the rows get them.
 */
class MoneyTouchListener implements RecyclerView.OnItemTouchListener {
    private final MoneyListView listView;

    MoneyTouchListener(MoneyListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        return listView.isLoading;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // Touches taken while loading are dropped.
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Nothing to hand on: the list keeps no state for it.
    }
}
