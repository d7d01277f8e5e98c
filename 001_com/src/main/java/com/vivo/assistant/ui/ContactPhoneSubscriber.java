package com.vivo.assistant.ui;

import com.vivo.common.log.CommonLogger;

import rx.Subscriber;

/**
 * End of filling a number from the contacts: the buttons are re-checked for the new number.
 */
class ContactPhoneSubscriber extends Subscriber<String> {
    private final ExpressBindImplActivity activity;

    ContactPhoneSubscriber(ExpressBindImplActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(String number) {
        activity.refreshUI();
    }

    @Override
    public void onError(Throwable e) {
        CommonLogger.e(ExpressBindImplActivity.TAG, "fill contact number", e);
    }

    @Override
    public void onCompleted() {
        CommonLogger.d(ExpressBindImplActivity.TAG, "contact number filled");
    }
}
