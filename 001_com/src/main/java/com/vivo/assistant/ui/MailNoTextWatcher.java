package com.vivo.assistant.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the search button only while the mail number field holds text.
 */
class MailNoTextWatcher implements TextWatcher {
    private final ExpressSearch activity;

    MailNoTextWatcher(ExpressSearch activity) {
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
        if (activity.searchButton != null) {
            activity.searchButton.setEnabled(activity.hasMailNoText());
        }
    }
}
