package com.vivo.assistant.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of managers that broadcast their results to registered observers. Subclasses iterate
 * mObservers while holding its lock; registration takes the same lock.
 *
 * @param <M> the manager type, returned by the registration calls so they can be chained
 * @param <O> the observer type
 */
public abstract class ObservableManager<M extends ObservableManager<M, O>, O> {

    protected final List<O> mObservers = new ArrayList<>();

    /** Adds the observer once; null and repeated registrations are ignored. */
    @SuppressWarnings("unchecked")
    public M registerObserver(O observer) {
        if (observer != null) {
            synchronized (mObservers) {
                if (!mObservers.contains(observer)) {
                    mObservers.add(observer);
                }
            }
        }
        return (M) this;
    }

    @SuppressWarnings("unchecked")
    public M unregisterObserver(O observer) {
        if (observer != null) {
            synchronized (mObservers) {
                mObservers.remove(observer);
            }
        }
        return (M) this;
    }

    public void unregisterAllObservers() {
        synchronized (mObservers) {
            mObservers.clear();
        }
    }

    public boolean hasObservers() {
        synchronized (mObservers) {
            return !mObservers.isEmpty();
        }
    }
}
