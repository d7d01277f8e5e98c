package call;

import api.AppInfoStore;

/**
 * An asynchronous data-bus call: started by subscribing, stopped by cancel.
 */
public interface AsyncCall {
    /** Sends the request; the subscriber is told the response or the error. */
    void onSubscribe(AppInfoStore subscriber);

    /** Stops listening for the response. */
    void cancel();

    /** Sends the request and hands the response to the callback. */
    default void enqueue(ResponseCallback callback) {
        onSubscribe(callback == null ? AppInfoStore.empty() : callback::onResponse);
    }
}
