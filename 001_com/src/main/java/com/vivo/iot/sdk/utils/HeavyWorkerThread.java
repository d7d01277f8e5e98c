/*
 * Runs background tasks on one shared HandlerThread that starts when the class loads. runThread
 * posts to it, so tasks run one at a time in the order they were posted, and getLooper exposes the
 * same looper to callers that build their own Handlers.
 */
package com.vivo.iot.sdk.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class HeavyWorkerThread {
    private static final String TAG = "HeavyWorkerThread";
    private static HandlerThread sWorkerThread;
    private static Handler sWorker;
    static {
        sWorkerThread = new HandlerThread("VHome-HeavyWorkerThread");
        sWorkerThread.start();
        sWorker = new Handler(sWorkerThread.getLooper());
    }

    public static Looper getLooper() {
        return sWorkerThread.getLooper();
    }

    private HeavyWorkerThread() {
        // do nothing here
    }

    public static HeavyWorkerThread getInstance() {
        return InstanceHolder.instance;
    }

    public void runThread(Runnable task) {
        sWorker.post(task);
    }

    public static class InstanceHolder {
        private static HeavyWorkerThread instance = new HeavyWorkerThread();
    }
}
