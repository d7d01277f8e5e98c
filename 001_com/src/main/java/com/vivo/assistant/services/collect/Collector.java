package com.vivo.assistant.services.collect;

import android.content.Context;

import org.brivirel.card.sdk.utils.LogUtils;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A collector of one kind of data (its type) for CollectManagerService. A type is supported once
 * a collector of it was made; collecting runs until it is stopped or the collector unregistered.
 */
public abstract class Collector {
    private static final String TAG = "Collector";
    private static final Set<Integer> SUPPORTED_TYPES = ConcurrentHashMap.newKeySet();

    protected final Context mContext;
    protected final int mType;
    private volatile boolean mCollecting;
    private volatile boolean mRegistered = true;

    protected Collector(Context context, int type) {
        mContext = context;
        mType = type;
        SUPPORTED_TYPES.add(type);
    }

    public static boolean isSupported(int type) {
        return SUPPORTED_TYPES.contains(type);
    }

    public int getType() {
        return mType;
    }

    public boolean isCollecting() {
        return mCollecting;
    }

    /** Collects the data given (null: what the collector gathers by itself). */
    public final void collect(Object data) {
        if (!mRegistered) {
            LogUtils.debug(TAG, "collect on unregistered collector " + mType);
            return;
        }
        mCollecting = true;
        try {
            onCollect(data);
        } finally {
            mCollecting = false;
        }
    }

    public void stopCollect() {
        if (mCollecting) {
            LogUtils.debug(TAG, "stopCollect " + mType);
        }
        mCollecting = false;
        onStop();
    }

    /** Stops for good: later collects are ignored and the type is no longer supported. */
    public void unregister() {
        stopCollect();
        mRegistered = false;
        SUPPORTED_TYPES.remove(mType);
    }

    protected abstract void onCollect(Object data);

    /** Called when collecting is stopped; a collector holding resources frees them here. */
    protected abstract void onStop();
}
