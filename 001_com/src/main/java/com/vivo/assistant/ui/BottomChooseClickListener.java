package com.vivo.assistant.ui;

import android.view.View;

/**
 * The bottom option of the manual bind layout: bind the account's own phone number with one key
 * instead.
 */
class BottomChooseClickListener implements View.OnClickListener {
    private final ExpressBindImplActivity activity;

    BottomChooseClickListener(ExpressBindImplActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneRecognized = true;
        activity.updateBindLayout(true);
    }
}
