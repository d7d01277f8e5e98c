package com.vivo.assistant.ui;

import android.text.TextUtils;

import rx.functions.Func1;

/**
 * A picked contact without a usable number changes nothing on the bind screen.
 */
class ContactPhoneFilter implements Func1<String, Boolean> {
    private final ExpressBindImplActivity activity;

    ContactPhoneFilter(ExpressBindImplActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(String number) {
        return !TextUtils.isEmpty(number);
    }
}
