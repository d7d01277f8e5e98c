package com.baidu.mapcom.search.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Search answers reach their listeners on the main thread, after the call that asked returned.
 * No search server is reachable from this package: every query is answered with
 * RESULT_NOT_FOUND, or SEARCH_OPTION_ERROR when it is incomplete.
 */
public final class ResultPoster {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private ResultPoster() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static SearchResult.ERRORNO answerFor(boolean complete) {
        return complete ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.SEARCH_OPTION_ERROR;
    }
}
