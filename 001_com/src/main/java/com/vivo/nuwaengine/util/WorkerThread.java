package com.vivo.nuwaengine.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The engine's background thread for parsing applets and fetching card updates; tasks run one at
 * a time in the order posted.
 */
public class WorkerThread {
    private static HandlerThread sThread;
    private static Handler sHandler;

    public static synchronized Handler getHandler() {
        if (sHandler == null) {
            sThread = new HandlerThread("applet-worker");
            sThread.start();
            sHandler = new Handler(sThread.getLooper());
        }
        return sHandler;
    }
}
