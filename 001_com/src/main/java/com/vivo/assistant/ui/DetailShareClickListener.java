package com.vivo.assistant.ui;

import android.view.View;

/** The share icon in the title bar of a saved record's page: shares the record. */
class DetailShareClickListener implements View.OnClickListener {
    private final SportsDetailActivity activity;

    DetailShareClickListener(SportsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.controller.share(activity);
    }
}
