/*
 * Opens one MMKV store for the whole process on first use and passes reads and writes straight to
 * it. Each getter returns its default when the key is absent.
 */
package com.norsabex.android.sdk.net.utils;

import android.content.Context;

import com.tencent.mmkv.MMKV;
import com.vivo.VivoAssistantApplication;

/**
 * Key-value store of the SDK (request throttle settings and counters): the MMKV store "ume_multi".
 */
public final class MMKVWrapper {
    private static final String NAME = "ume_multi";
    /**
     * volatile, so the double-checked locking in getMultiInstance never hands another thread a
     * reference whose construction it cannot yet see.
     */
    private static volatile MMKVWrapper sMultiInstance;

    private final MMKV mKv;

    private MMKVWrapper(MMKV kv) {
        mKv = kv;
    }

    public static MMKVWrapper getMultiInstance() {
        if (sMultiInstance == null) {
            synchronized (MMKVWrapper.class) {
                if (sMultiInstance == null) {
                    Context context = VivoAssistantApplication.getAppContext();
                    // MMKV must be initialized before mmkvWithID opens a store, so this runs
                    // first, inside the lock, and only on the call that creates the instance.
                    MMKV.initialize(context);
                    sMultiInstance = new MMKVWrapper(MMKV.mmkvWithID(NAME));
                }
            }
        }
        return sMultiInstance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mKv.decodeBool(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return mKv.decodeInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return mKv.decodeLong(key, defValue);
    }

    /**
     * encode writes at once; there is no separate commit or apply step as with SharedPreferences.
     */
    public void putBoolean(String key, boolean value) {
        mKv.encode(key, value);
    }

    public void putInt(String key, int value) {
        mKv.encode(key, value);
    }

    public void putLong(String key, long value) {
        mKv.encode(key, value);
    }
}
