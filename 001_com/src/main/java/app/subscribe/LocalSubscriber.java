/*
 * Subscriber that keeps the Disposable from onSubscribe, ignores items and completion, and only
 * logs error messages.
 */
package app.subscribe;

import io.reactivex.rxjava3.disposables.Disposable;

import app.log3.JoviLog;

import reactive.FlightSubscriber;

public class LocalSubscriber<T> implements FlightSubscriber<T> {
    /**
     * Holds the last Disposable received; this class never disposes it.
     */
    public Disposable disposable;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T response) {
    }

    @Override
    public void onError(Throwable t) {
        JoviLog.error("SubscriberLocal", t.getMessage());
    }

    @Override
    public void onComplete() {


    }
}
