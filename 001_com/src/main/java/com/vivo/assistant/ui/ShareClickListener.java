package com.vivo.assistant.ui;

import android.view.View;

/** The share button of the page shown at the end of a workout: shares the finished workout. */
class ShareClickListener implements View.OnClickListener {
    private final SportsDetailActivity activity;

    ShareClickListener(SportsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.controller.share(activity);
    }
}
