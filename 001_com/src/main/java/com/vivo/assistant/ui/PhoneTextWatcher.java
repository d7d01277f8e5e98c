package com.vivo.assistant.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Phone field of the bind screen: the clear button shows while there is text, and the buttons are
 * re-checked after each change.
 */
class PhoneTextWatcher implements TextWatcher {
    private final ExpressBindImplActivity activity;

    PhoneTextWatcher(ExpressBindImplActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.mEditTextDelete.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.refreshUI();
    }
}
