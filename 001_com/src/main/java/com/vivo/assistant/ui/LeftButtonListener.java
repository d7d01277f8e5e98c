package com.vivo.assistant.ui;

import android.view.View;

/**
 * The title's back button of the address picker: leaves without saving.
 */
class LeftButtonListener implements View.OnClickListener {
    private final LocationActivity activity;

    LeftButtonListener(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
