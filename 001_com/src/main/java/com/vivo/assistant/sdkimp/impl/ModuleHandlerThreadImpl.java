/*
 * Keeps one HandlerThread per business package name plus one shared global thread, creating each
 * on first request and replacing it when it is no longer alive. The per-business map is guarded by
 * lock and the global thread by globalLock, so calls on one never wait for the other.
 * destroyBusinessHandlerThread removes a mapped thread and calls quitSafely on it, returning false
 * when nothing is mapped.
 */
package com.vivo.assistant.sdkimp.impl;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.assistant.annotations.SDKServiceInit;
import com.vivo.assistant.baseapp.sdk.IHandlerThread;

import java.util.HashMap;

import app.log3.JoviLog;

@SDKServiceInit
class ModuleHandlerThreadImpl implements IHandlerThread {
    private HashMap<String, HandlerThread> mHandlerThreads = new HashMap<String, HandlerThread>();
    private final Object lock = new Object();
    private final Object globalLock = new Object();

    private HandlerThread mDefaultHandlerThread = null;
    private static final String GLOBAL_NAME = "GLOBAL_HANDLER_THREAD";
    private static final String TAG = "ModuleHandlerThreadImpl";

    public ModuleHandlerThreadImpl() {
    }

    @Override
    public boolean destroyBusinessHandlerThread(String businessPackageName) {
        // An empty or null name is rejected before locking, here and in
        // generateBusinessHandlerThread, which returns null instead.
        if (TextUtils.isEmpty(businessPackageName)) {
            return false;
        }
        synchronized (lock) {
            if (!mHandlerThreads.containsKey(businessPackageName)) {
                return false;
            }
            JoviLog.debug(TAG, "quit businessPackageName=" + businessPackageName);
            HandlerThread temp = mHandlerThreads.remove(businessPackageName);
            temp.quitSafely();

            return true;
        }
    }


    @Override
    public HandlerThread generateBusinessHandlerThread(
            String businessPackageName, String name, int priority) {
        if (TextUtils.isEmpty(businessPackageName)) {
            return null;
        }
        synchronized (lock) {
            HandlerThread ht = mHandlerThreads.get(businessPackageName);
            // A thread that has ended but is still mapped is dropped and replaced. Name and
            // priority apply only when a new thread is created, so a second call with different
            // values gets the existing thread unchanged.
            if (ht == null || !ht.isAlive()) {
                if (ht != null) {
                    mHandlerThreads.remove(businessPackageName);
                }
                JoviLog.debug(TAG, "create businessPackageName=" + businessPackageName);
                ht = new HandlerThread(name, priority);
                ht.start();
                mHandlerThreads.put(businessPackageName, ht);
                return ht;
            }
            return ht;
        }
    }

    @Override
    public HandlerThread generateBusinessHandlerThread(
            String businessPackageName, String name) {
        // Priority 0 is Android's default thread priority.
        return generateBusinessHandlerThread(businessPackageName, name, 0);
    }

    @Override
    public HandlerThread getGlobalHandlerThread() {
        synchronized (globalLock) {
            // Created lazily on the first call, and again whenever the previous global thread has
            // stopped.
            if (mDefaultHandlerThread == null || !mDefaultHandlerThread.isAlive()) {
                if (mDefaultHandlerThread != null) {
                    mDefaultHandlerThread.quitSafely();
                }
                JoviLog.debug(TAG, "create global HandlerThread");
                mDefaultHandlerThread = new HandlerThread(ModuleHandlerThreadImpl.GLOBAL_NAME);
                mDefaultHandlerThread.start();
                return mDefaultHandlerThread;
            }
            return mDefaultHandlerThread;
        }
    }
}
