package com.vivo.assistant.receiver;

import okhttp3.Response;

import rx.Observable;
import rx.functions.Func0;

/**
 * Sends the share statistics request when the observable is subscribed to, on the subscriber's
 * thread.
 */
class DeferredShareCall implements Func0<Observable<Response>> {
    private final ShareBroadcastReceiver mReceiver;
    private final String mUrl;

    DeferredShareCall(ShareBroadcastReceiver receiver, String url) {
        mReceiver = receiver;
        mUrl = url;
    }

    @Override
    public Observable<Response> call() {
        try {
            return Observable.just(mReceiver.buildShareCall(mUrl).execute());
        } catch (Exception e) {
            return Observable.error(e);
        }
    }
}
