package com.vivo.assistant.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the flight form's confirm button whenever the flight number or departure airport
 * changes.
 */
class FlightTextWatcher implements TextWatcher {
    private final FillFlightCardActivity activity;

    FlightTextWatcher(FillFlightCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateConfirmButton();
    }
}
