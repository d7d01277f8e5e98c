package com.vivo.assistant.ui;

import android.app.Activity;
import android.view.View;

/**
 * The back button of a screen's title bar: it does what the system back key does there, which
 * closes the screen unless the screen handles back itself.
 */
public class TitleBackListener implements View.OnClickListener {
    private final Activity activity;

    public TitleBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity != null && !activity.isFinishing()) {
            activity.onBackPressed();
        }
    }
}
