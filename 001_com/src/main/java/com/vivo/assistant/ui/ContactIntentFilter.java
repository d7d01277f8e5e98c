package com.vivo.assistant.ui;

import android.content.Intent;

import rx.functions.Func1;

/**
 * Only a contact pick result that carries the picked entry's address goes on.
 */
class ContactIntentFilter implements Func1<Intent, Boolean> {
    private final ExpressBindImplActivity activity;

    ContactIntentFilter(ExpressBindImplActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(Intent data) {
        return data != null && data.getData() != null;
    }
}
