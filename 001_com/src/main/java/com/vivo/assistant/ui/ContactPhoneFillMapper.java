package com.vivo.assistant.ui;

import android.view.View;

import rx.functions.Func1;

/**
 * Puts the picked contact's number into the phone field, on the main thread, with the cursor at
 * its end.
 */
class ContactPhoneFillMapper implements Func1<String, String> {
    private final ExpressBindImplActivity activity;

    ContactPhoneFillMapper(ExpressBindImplActivity activity) {
        this.activity = activity;
    }

    @Override
    public String call(String number) {
        activity.mPhoneNumInput.setText(number);
        activity.mPhoneNumInput.setSelection(number.length());
        activity.mEditTextDelete.setVisibility(View.VISIBLE);
        return number;
    }
}
