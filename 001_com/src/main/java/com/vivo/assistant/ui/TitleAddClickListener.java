package com.vivo.assistant.ui;

import android.view.View;

/**
 * The add button of the schedule screen's title: opens the choice of card types.
 */
class TitleAddClickListener implements View.OnClickListener {
    private final AddCardActivity activity;

    TitleAddClickListener(AddCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.isFinishing()) {
            activity.showDialog();
        }
    }
}
