/*
 * Keeps the travel screen it was given and finishes that screen on any click, whichever view was
 * clicked.
 */
package com.vivo.assistant.polymeric;

import android.view.View;

/**
 * The travel screen's back arrow closes it.
 */
class BackClickListener implements View.OnClickListener {
    private final PolymericActivity activity;

    BackClickListener(PolymericActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
