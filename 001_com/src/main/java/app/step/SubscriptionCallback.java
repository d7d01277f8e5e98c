/*
 * Paired notifications carrying the package name of the subscriber being added or removed.
 */
package app.step;

/**
 * 订阅回调函数，当应用订阅时，会被触发。
 */
public interface SubscriptionCallback {
    void onSubscribed(String packageName);

    void onUnsubscribed(String packageName);
}
