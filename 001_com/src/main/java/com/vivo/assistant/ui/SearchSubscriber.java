package com.vivo.assistant.ui;

import com.vivo.assistant.services.scene.express.bean.uibean.NetResult;
import com.vivo.common.log.CommonLogger;

import rx.Subscriber;

/**
 * Hands a found trace to the result screen, for the mail number in the search field.
 */
class SearchSubscriber extends Subscriber<NetResult> {
    private final ExpressSearch activity;

    SearchSubscriber(ExpressSearch activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        CommonLogger.e(ExpressSearch.TAG, "search: " + e);
    }

    @Override
    public void onNext(NetResult result) {
        if (!activity.isFinishing()) {
            activity.handleQueryResult(result, activity.mailNoInput.getText().toString().trim());
        }
    }
}
