package com.vivo.assistant.ui;

import android.view.View;

/**
 * One-key registration: the account's phone number is verified without an SMS code. The button
 * stays off until the result arrives.
 */
class OneKeyRegisterClickListener implements View.OnClickListener {
    private final ExpressBindImplActivity activity;

    OneKeyRegisterClickListener(ExpressBindImplActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (android.text.TextUtils.isEmpty(activity.accountPhoneNum)) {
            return;
        }
        activity.oneKeyRegisterButton.setEnabled(false);
        activity.startVerify(activity.accountPhoneNum);
    }
}
