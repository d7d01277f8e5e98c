/*
 * Runs tasks on one background HandlerThread, which starts when the class loads, or posts them to
 * the main thread. The thread and handler are static, so every caller's tasks queue on one looper
 * and run one after another.
 */
package com.vivo.speakengine.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class HeavyWorkerThread  {
	private static final String TAG = "HeavyWorkerThread";
    private static HandlerThread sWorkerThread = new HandlerThread(
            "Favorite-HeavyWorkerThread");
    static {
        sWorkerThread.start();
    }
    /**
     * Static initializers run in textual order, so the thread is already started here and
     * getLooper can return its looper.
     */
    private static Handler sWorker = new Handler(sWorkerThread.getLooper());

    private HeavyWorkerThread() {
    }

    public Looper getLooper() {
        return sWorkerThread.getLooper();
    }

    public Handler getHandler() {
        return sWorker;
    }

    public static HeavyWorkerThread getInstance() {
        return InstanceHolder.instance;
    }

    public void runThread(Runnable task) {
        sWorker.post(task);
    }

    public void runThreadDelay(Runnable task, long delayMillis) {
        sWorker.postDelayed(task, delayMillis);
    }

    public void runOnMainThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static class InstanceHolder {
        private static HeavyWorkerThread instance = new HeavyWorkerThread();
    }
}
