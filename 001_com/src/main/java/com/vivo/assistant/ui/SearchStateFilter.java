package com.vivo.assistant.ui;

import android.support.compat.R;

import app.log3.NetUtils;

/**
 * Stops the search when the screen is closing or there is no network (told to the user).
 */
class SearchStateFilter implements rx.functions.Func1<Boolean, Boolean> {
    private final ExpressSearch activity;

    SearchStateFilter(ExpressSearch activity) {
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
