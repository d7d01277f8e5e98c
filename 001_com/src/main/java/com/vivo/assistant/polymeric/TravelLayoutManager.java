package com.vivo.assistant.polymeric;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical layout of the travel screen's list; after each layout pass it lets the screen note the
 * cards now fully in view, for the exposure report.
 */
class TravelLayoutManager extends LinearLayoutManager {
    private final PolymericActivity activity;

    TravelLayoutManager(Context context, PolymericActivity activity) {
        super(context, VERTICAL, false);
        this.activity = activity;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (!activity.isFinishing()) {
            activity.collectVisibleNotifications();
        }
    }
}
