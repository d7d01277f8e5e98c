package com.vivo.assistant.ui.offlineentertainment;

import android.view.View;

/**
 * The delete button of the history title: asks whether to clear the history.
 */
class TitleDeleteListener implements View.OnClickListener {
    private final OfflineEntertainmentHistoryActivity activity;

    TitleDeleteListener(OfflineEntertainmentHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.isFinishing()) {
            activity.onClearDataClick();
        }
    }
}
