package com.vivo.assistant.ui;

import android.support.compat.R;

import app.log3.NetUtils;
import rx.functions.Func1;

/**
 * Adds only from an open screen with a network; without one the user is told.
 */
class AddExpressCheckFilter implements Func1<Boolean, Boolean> {
    private final ExpressSearchResult activity;

    AddExpressCheckFilter(ExpressSearchResult activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(Boolean ignored) {
        if (activity.isFinishing()) {
            return false;
        }
        if (!NetUtils.isNetworkAvailable(activity)) {
            activity.toast(R.string.express_network_error);
            return false;
        }
        return true;
    }
}
