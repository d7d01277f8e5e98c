/*
 * Keeps the Disposable passed to onSubscribe so its holder can later check or cancel the
 * subscription; items and completion are ignored, and errors are only logged.
 */
package app.transit;

import app.log3.JoviLog;
import reactive.FlightSubscriber;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Subscriber类
 */
public class LocalSubscriber<T> implements FlightSubscriber<T> {

    public Disposable disposable;

    public boolean isDisposed() {
        // False before onSubscribe has stored a disposable.
        if(disposable != null) {
            return disposable.isDisposed();
        }
        return false;
    }

    public void dispose() {
        if(disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {
        JoviLog.error("SubscriberLocal", e.getMessage());
    }

    @Override
    public void onComplete() {

    }

}
