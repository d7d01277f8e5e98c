package com.vivo.assistant.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lifting a finger on the train form's departure station field focuses it and looks up the
 * stations of the typed train number, so they can be picked instead of typed.
 */
class DepartureTouchListener implements View.OnTouchListener {
    private final FillBrasaVikActivity activity;

    DepartureTouchListener(FillBrasaVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.departureStation.requestFocus();
            activity.performClick();
        }
        // The field still handles the touch itself (cursor, keyboard).
        return false;
    }
}
