// Stand-in for the second map vendor's SDK class (com.baidu.mapapi, not served): (helper) search answers are given on the main thread.
package com.baidu.mapapi.search.core;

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
