/*
 * Keeps one background HandlerThread, started when the class loads and shared by all callers
 * through a lazily created singleton. runThread queues each Runnable on that thread, so tasks run
 * one at a time in the order posted, and getLooper lets callers attach their own Handler to the
 * same thread.
 */
package com.vivo.iot.sdk.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class DeviceScanThread {
    private final static String TAG = "DeviceScanThread";
    private static HandlerThread sWorkerThread;
    private static Handler sWorker;

    static {
        sWorkerThread = new HandlerThread("VHome-DeviceScanThread");
        sWorkerThread.start();
        sWorker = new Handler(sWorkerThread.getLooper());
    }

    public Looper getLooper() {
        return sWorkerThread.getLooper();
    }

    private DeviceScanThread() {
    }

    public static DeviceScanThread getInstance() {
        return DeviceScanThread.InstanceHolder.instance;
    }

    public void runThread(Runnable r) {
        sWorker.post(r);
    }

    public static class InstanceHolder {
        private static DeviceScanThread instance = new DeviceScanThread();
    }
}
