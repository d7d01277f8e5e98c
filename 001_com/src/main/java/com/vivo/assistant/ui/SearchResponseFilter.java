package com.vivo.assistant.ui;

import android.support.compat.R;

import com.vivo.assistant.services.scene.express.bean.uibean.NetResult;

import rx.functions.Func1;

/**
 * Stops at a failed query, telling the user the search failed; a closing screen shows nothing.
 */
class SearchResponseFilter implements Func1<NetResult, Boolean> {
    private final ExpressSearch activity;

    SearchResponseFilter(ExpressSearch activity) {
        this.activity = activity;
    }

    @Override
    public Boolean call(NetResult result) {
        if (activity.isFinishing()) {
            return false;
        }
        if (result == null || result.resultCode != NetResult.SUCCEED || result.queryData == null) {
            activity.toast(R.string.express_search_failed);
            return false;
        }
        return true;
    }
}
