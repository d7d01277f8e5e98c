package com.vivo.assistant.ui;

import android.support.compat.R;

import com.vivo.common.util.ConnectionChecker;

import rx.functions.Func1;

/**
 * First step of a code request, on the main thread: it needs a connection and a complete phone
 * number, each refused with its own toast. On the way, focus moves to the code field and the
 * button is turned off until the answer.
 */
class GetCheckCodeFilter implements Func1<Boolean, Boolean> {
    private final ExpressBindImplActivity activity;

    GetCheckCodeFilter(ExpressBindImplActivity activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(Boolean start) {
        if (!ConnectionChecker.isNetworkConnected() && !ConnectionChecker.isMobileConnected()) {
            activity.toast(R.string.network_not_connected_hint_toast);
            return false;
        }
        if (!activity.isPhoneNumValid()) {
            activity.toast(R.string.express_input_phone_notice);
            return false;
        }
        activity.mCheckCode.requestFocus();
        activity.getCheckCodeButton.setEnabled(false);
        return true;
    }
}
