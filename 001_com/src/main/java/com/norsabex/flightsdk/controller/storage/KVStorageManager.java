package com.norsabex.flightsdk.controller.storage;

import android.app.AppGlobals;
import android.content.Context;

import com.norsabex.flightsdk.common.LogTool;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the SDK's key-value stores by name (one store per name, kept for the process).
 */
public final class KVStorageManager {
    private static final String TAG = "KVStorageManager";
    private static final Map<String, KVStorage> STORAGES = new HashMap<>();
    private static Context sContext;

    private KVStorageManager() {
    }

    /**
     * Sets the context the stores are opened with; without it the application's context is used.
     */
    public static synchronized void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext();
        }
    }

    public static synchronized KVStorage getKVStorage(String name) {
        KVStorage storage = STORAGES.get(name);
        if (storage == null) {
            Context context = sContext != null ? sContext : AppGlobals.getInitialApplication();
            if (context == null) {
                LogTool.e(TAG, "getKVStorage no context for " + name);
            }
            storage = new KVStorage(context, name);
            STORAGES.put(name, storage);
        }
        return storage;
    }
}
