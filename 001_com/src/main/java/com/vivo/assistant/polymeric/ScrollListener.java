package com.vivo.assistant.polymeric;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Notes the cards in view each time the travel screen's list comes to rest.
 */
class ScrollListener extends RecyclerView.OnScrollListener {
    private final PolymericActivity activity;

    ScrollListener(PolymericActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.collectVisibleNotifications();
        }
    }
}
