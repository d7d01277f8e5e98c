package com.norsabex.android.sdk.net.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners told when the process-wide SentryClient (see UmeJni) finishes a run.
 */
public final class SentryObserverHelper {
    private final List<SentryObserver> mObservers = new CopyOnWriteArrayList<>();

    private SentryObserverHelper() {
    }

    public static SentryObserverHelper getInstance() {
        return Holder.INSTANCE;
    }

    public void addObserver(SentryObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    public void removeObserver(SentryObserver observer) {
        mObservers.remove(observer);
    }

    /** The live list: iterating it while observers are added or removed is safe. */
    public List<SentryObserver> getObserver() {
        return mObservers;
    }

    public interface SentryObserver {
        void finish();
    }

    private static class Holder {
        static final SentryObserverHelper INSTANCE = new SentryObserverHelper();
    }
}
