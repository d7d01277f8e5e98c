package com.norsabex.android.sdk.net.utils;

import android.util.Log;

/**
 * Logger of the sign-in SDK: entries go to android.util.Log under the caller's tag.
 */
public final class UmeLog {
    private UmeLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "null" : msg);
    }
}
