/*
 * Handles every bind result it receives as a success without looking at it, so failed results have
 * to be filtered out before they reach it.
 */
package com.vivo.assistant.ui;

import android.support.compat.R;

import com.vivo.common.log.CommonLogger;

import com.vivo.assistant.services.scene.express.bean.uibean.NetResult;

import rx.Subscriber;

/**
 * A number bound with its code: the bind is reported, the countdown stopped and the screen left.
 */
class CheckMsmCodeSubscriber extends Subscriber<NetResult> {
    private final ExpressBindImplActivity activity;

    CheckMsmCodeSubscriber(ExpressBindImplActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(NetResult result) {
        activity.reportBindPhone();
        // Cancelling the countdown before leaving stops its ticks from changing the get-code
        // button of a screen that is closing.
        activity.mCountDownTimerLocal.cancel();
        activity.onBindSucceed();
    }

    @Override
    public void onError(Throwable e) {
        // Only a thrown error lands here; it is logged and shown with the generic network toast.
        CommonLogger.e(ExpressBindImplActivity.TAG, "checkMsmCode", e);
        activity.toast(R.string.network_exception_hint_toast);
    }

    @Override
    public void onCompleted() {
        CommonLogger.d(ExpressBindImplActivity.TAG, "checkMsmCode completed");
    }
}
