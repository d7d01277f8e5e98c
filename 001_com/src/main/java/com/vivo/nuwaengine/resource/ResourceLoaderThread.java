/*
 * Holds one shared main-thread handler and one lazily started worker thread with its handler,
 * which ResourceLoader uses to decode resources off the main thread and apply results on it. Both
 * are created on first request. reset stops the worker and drops its queued tasks, and the next
 * getWorkerHandler call starts a fresh thread.
 */
package com.vivo.nuwaengine.resource;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/***
 * ResourceLoader Thread
 */
public class ResourceLoaderThread {

    private static Handler sUIHandler;

    private static HandlerThread sWorkerThread;

    private static Handler sWorkerHandler;

    public static Handler getUIhandler() {
        if (sUIHandler == null) {
            sUIHandler = new Handler(Looper.getMainLooper());
        }
        return sUIHandler;
    }

    public static Handler getWorkerHandler() {
        if (sWorkerThread == null) {
            sWorkerThread = new HandlerThread("applet-resource-loader");
            sWorkerThread.setPriority(Thread.MAX_PRIORITY);
            sWorkerThread.start();
        }
        if (sWorkerHandler == null) {
            sWorkerHandler = new Handler(sWorkerThread.getLooper());
        }
        return sWorkerHandler;
    }

    public static void reset() {
        if (sWorkerHandler != null && sWorkerThread != null) {
            // 退出工作线程并清除未执行的任务
            sWorkerThread.quit();
            // Pending worker tasks are discarded, not run, and nulling both fields makes the next
            // request build a new thread and handler.
            sWorkerHandler.removeCallbacksAndMessages(null);
            sWorkerThread = null;
            sWorkerHandler = null;
        }
    }
}
