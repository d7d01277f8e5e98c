package com.vivo.push.util;

import android.content.Context;

/**
 * Chooses the storage the push client keeps its state in: when enabled, the device-protected
 * storage, readable before the user unlocks the phone.
 */
public final class ContextDelegate {
    private static volatile boolean sEnable;

    private ContextDelegate() {
    }

    public static void setEnable(boolean enable) {
        sEnable = enable;
    }

    /** The context whose storage the push client uses. */
    public static Context getContext(Context context) {
        if (sEnable && context != null && !context.isDeviceProtectedStorage()) {
            return context.createDeviceProtectedStorageContext();
        }
        return context;
    }
}
