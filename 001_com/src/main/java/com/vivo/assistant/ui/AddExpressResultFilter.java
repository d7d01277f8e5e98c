package com.vivo.assistant.ui;

import android.support.compat.R;

import com.vivo.assistant.services.scene.express.bean.uibean.NetResult;

import rx.functions.Func1;

/**
 * Goes on only for a successful add; a refused one (the limit of added numbers, code -4) or a
 * failed one is told to the user.
 */
class AddExpressResultFilter implements Func1<NetResult, Boolean> {
    private final ExpressSearchResult activity;

    AddExpressResultFilter(ExpressSearchResult activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(NetResult result) {
        if (activity.isFinishing()) {
            return false;
        }
        if (result != null && result.resultCode == NetResult.ERROR_NUM_LIMIT) {
            activity.toast(R.string.express_register_limit);
            return false;
        }
        if (result == null || !result.isSuccess()) {
            activity.toast(R.string.express_status_failed);
            return false;
        }
        return true;
    }
}
