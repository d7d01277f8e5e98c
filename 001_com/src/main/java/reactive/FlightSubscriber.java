package reactive;

import io.reactivex.rxjava3.core.Observer;

/**
 * The Observer the app subscribes to its RxJava streams with (authorization lists, binding
 * results...); implementations handle onSubscribe, onNext, onError and onComplete.
 */
public interface FlightSubscriber<T> extends Observer<T> {
}
