package com.vivo.assistant.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the train form's submit button whenever the train number or departure station changes.
 */
class TrainNumWatcher implements TextWatcher {
    private final FillBrasaVikActivity activity;

    TrainNumWatcher(FillBrasaVikActivity activity) {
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
        activity.updateSubmitButton();
    }
}
