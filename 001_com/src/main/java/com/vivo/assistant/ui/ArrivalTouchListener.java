package com.vivo.assistant.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lifting a finger on the train form's arrival station field focuses it and looks up the
 * stations of the typed train number, so they can be picked instead of typed.
 */
class ArrivalTouchListener implements View.OnTouchListener {
    private final FillBrasaVikActivity activity;

    ArrivalTouchListener(FillBrasaVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.arrivalStation.requestFocus();
            activity.performClick();
        }
        // The field still handles the touch itself (cursor, keyboard).
        return false;
    }
}
