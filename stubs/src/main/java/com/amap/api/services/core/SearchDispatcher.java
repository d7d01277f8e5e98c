// Stand-in for the map vendor's SDK class (com.amap.api, not served): (helper) the search callbacks are called on the main thread, as
// the asynchronous searches of the SDK do.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

public final class SearchDispatcher {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private SearchDispatcher() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}
