/*
 * Receives the result of the share statistics request: on a reply it logs the HTTP code and closes
 * the response, and on an error it logs the message.
 */
package com.vivo.assistant.receiver;

import com.vivo.common.log.CommonLogger;

import okhttp3.Response;

import rx.Subscriber;

/**
 * Logs how the share statistics request ended and releases its response.
 */
class ShareResultSubscriber extends Subscriber<Response> {
    private static final String TAG = "ShareBroadcastReceiver";
    private final ShareBroadcastReceiver mReceiver;

    ShareResultSubscriber(ShareBroadcastReceiver receiver) {
        mReceiver = receiver;
    }

    @Override
    public void onNext(Response response) {
        CommonLogger.d(TAG, "share report code " + response.code());
        // Closing releases the response body and its connection; the body is never read here.
        response.close();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        CommonLogger.e(TAG, "share report failed " + e.getMessage());
    }
}
