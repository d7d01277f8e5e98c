package com.vivo.assistant.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Code field of the bind screen: the confirm button is re-checked after each change.
 */
class CheckCodeTextWatcher implements TextWatcher {
    private final ExpressBindImplActivity activity;

    CheckCodeTextWatcher(ExpressBindImplActivity activity) {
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
        activity.refreshUI();
    }
}
