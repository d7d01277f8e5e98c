package com.vivo.assistant.ui;

import android.app.Activity;
import android.view.View;

/** "Done" on the page shown at the end of a workout: the page closes. */
class DoneClickListener implements View.OnClickListener {
    private final Activity activity;

    DoneClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
