package com.vivo.assistant.ui;

import com.vivo.assistant.services.scene.express.bean.uibean.NetResult;

import rx.functions.Func1;

/**
 * Keeps the answer as the latest result. An answer without trace data opens the result screen
 * with no express at once and ends the chain; one with data goes on to the subscriber.
 */
class SearchResultFilter implements Func1<NetResult, Boolean> {
    private final ExpressSearch activity;
    private final String mailNo;

    SearchResultFilter(ExpressSearch activity, String mailNo) {
        this.activity = activity;
        this.mailNo = mailNo;
    }

    @Override
    public Boolean call(NetResult result) {
        ExpressSearch.latestResult = result;
        if (result.queryData.getData() == null) {
            activity.startResultActivity(false, null, mailNo);
            return false;
        }
        return true;
    }
}
