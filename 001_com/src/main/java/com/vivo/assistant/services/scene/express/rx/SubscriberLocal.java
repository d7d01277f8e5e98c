package com.vivo.assistant.services.scene.express.rx;

import com.vivo.common.log.CommonLogger;

import rx.Subscriber;

/**
 * Subscriber for the express and wlan queries: errors are logged by message, next and completed
 * do nothing, so subclasses override what they need.
 */
public class SubscriberLocal<T> extends Subscriber<T> {
    private static final String TAG = "SubscriberLocal";

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        CommonLogger.e(TAG, e == null ? "null" : e.getMessage());
    }

    @Override
    public void onNext(T t) {
    }
}
