package com.vivo.assistant.ui.express;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Vertical layout of the express screen's list; after each layout pass it lets the screen note the
 * cards now fully in view, for the exposure report.
 */
public class ExpressLayoutManager extends LinearLayoutManager {
    private final ExpressActivity activity;

    public ExpressLayoutManager(Context context, ExpressActivity activity) {
        super(context, VERTICAL, false);
        this.activity = activity;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (!activity.isFinishing()) {
            activity.collectVisibleCards();
        }
    }
}
