package com.vivo.assistant.ui;

import android.support.compat.R;

import com.vivo.common.log.CommonLogger;

import com.vivo.assistant.services.scene.express.bean.uibean.NetResult;

import rx.Subscriber;

/**
 * End of a code request: the outcome was handled by the result filter; an error in the chain
 * clears the code field and shows the network toast.
 */
class GetCheckCodeSubscriber extends Subscriber<NetResult> {
    private final ExpressBindImplActivity activity;

    GetCheckCodeSubscriber(ExpressBindImplActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(NetResult result) {
        CommonLogger.d(ExpressBindImplActivity.TAG, "check code sent");
    }

    @Override
    public void onError(Throwable e) {
        CommonLogger.e(ExpressBindImplActivity.TAG, "getCheckCode", e);
        activity.mCheckCode.setText("");
        activity.getCheckCodeButton.setEnabled(true);
        activity.toast(R.string.network_exception_hint_toast);
    }

    @Override
    public void onCompleted() {
        CommonLogger.d(ExpressBindImplActivity.TAG, "getCheckCode completed");
    }
}
