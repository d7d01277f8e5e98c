package com.vivo.assistant.common;

import android.os.Handler;
import android.os.Looper;

/**
 * The app's one handler on the main thread, for work that must run there or later on it.
 */
public class MainThreadHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return HANDLER;
    }

    public static Handler getInstance() {
        return HANDLER;
    }
}
