// Stand-in for the phone maker's web-view kernel SDK (com.vivo.v5, not served): loads the web kernel. The phone's own kernel is not here;
// the stand-in WebView runs on the platform WebView, which needs no loading: loadV5 records that the
// kernel is ready (error code 0); before that the code is -1 (not loaded).
package com.vivo.v5.webkit;

import android.content.Context;

public final class V5Loader {

    public static final int ERROR_NOT_LOADED = -1;
    public static final int ERROR_NONE = 0;
    public static final int ERROR_NO_CONTEXT = 1;

    private static volatile int errorCode = ERROR_NOT_LOADED;

    private V5Loader() {
    }

    public static synchronized boolean loadV5(Context context) {
        errorCode = context == null ? ERROR_NO_CONTEXT : ERROR_NONE;
        return errorCode == ERROR_NONE;
    }

    public static int getErrorCode() {
        return errorCode;
    }
}
