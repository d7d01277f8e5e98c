package com.vivo.assistant.ui;

import com.vivo.assistant.services.scene.express.bean.uibean.NetResult;
import com.vivo.common.log.CommonLogger;

import rx.Subscriber;

/**
 * After a successful add the number cannot be added again, so the add button goes.
 */
class AddExpressSubscriber extends Subscriber<NetResult> {
    private final ExpressSearchResult activity;

    AddExpressSubscriber(ExpressSearchResult activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        CommonLogger.e(ExpressSearchResult.TAG, "saveExpress: " + e);
    }

    @Override
    public void onNext(NetResult result) {
        activity.resetAddButton();
    }
}
