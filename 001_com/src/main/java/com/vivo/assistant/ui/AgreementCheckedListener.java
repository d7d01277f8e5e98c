package com.vivo.assistant.ui;

import android.widget.CompoundButton;

/**
 * The agreement box of the bind screen gates both buttons, so they are re-checked when it changes.
 */
class AgreementCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final ExpressBindImplActivity activity;

    AgreementCheckedListener(ExpressBindImplActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.refreshUI();
    }
}
