package com.vivo.assistant.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the meeting form's confirm button whenever the title changes.
 */
class MeetingTitleWatcher implements TextWatcher {
    private final FillMeetingCardActivity activity;

    MeetingTitleWatcher(FillMeetingCardActivity activity) {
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
