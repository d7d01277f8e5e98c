package com.vivo.assistant.ui.magnetsticker;

import android.app.Activity;
import android.view.View;

/**
 * The title bar's finish button: the changes are already applied, so the screen just closes.
 */
class FinishClickListener implements View.OnClickListener {
    private final Activity activity;

    FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
