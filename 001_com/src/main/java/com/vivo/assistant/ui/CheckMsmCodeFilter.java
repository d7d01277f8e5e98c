package com.vivo.assistant.ui;

import android.support.compat.R;
import android.text.TextUtils;

import com.vivo.common.util.ConnectionChecker;

import rx.functions.Func1;

/**
 * First step of binding with a code, on the main thread: it needs a connection, a complete phone
 * number and a typed code.
 */
class CheckMsmCodeFilter implements Func1<Boolean, Boolean> {
    private final ExpressBindImplActivity activity;

    CheckMsmCodeFilter(ExpressBindImplActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(Boolean start) {
        if (!ConnectionChecker.isNetworkConnected() && !ConnectionChecker.isMobileConnected()) {
            activity.toast(R.string.network_exception_hint_toast);
            return false;
        }
        if (!activity.isPhoneNumValid()) {
            activity.toast(R.string.express_input_phone_notice);
            return false;
        }
        return !TextUtils.isEmpty(activity.mCheckCode.getText());
    }
}
