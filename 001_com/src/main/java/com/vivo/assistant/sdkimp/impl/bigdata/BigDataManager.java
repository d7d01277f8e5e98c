/*
 * Keeps a lock-guarded list of big-data event callbacks and sends each event to all of them.
 * register and unRegister change the list under mLock. notifyChange calls every callback in
 * registration order while still holding that lock, so a registration from another thread waits
 * until the current dispatch ends.
 */
package com.vivo.assistant.sdkimp.impl.bigdata;

import android.content.Context;

import com.vivo.assistant.baseapp.sdk.ISdkBigData;

import java.util.ArrayList;
import java.util.List;

import app.log3.JoviLog;

class BigDataManager {
    private static final String TAG = "BigDataManager";
    /**
     * Duplicates are allowed: registering the same callback twice makes it receive each event
     * twice, and one unRegister removes only its first entry.
     */
    private List<ISdkBigData.OnBigDataEventCallBack> callBackList;
    private final Object mLock = new Object();

    public BigDataManager(Context context) {
        JoviLog.debug(TAG, "BigDataManager");
        this.callBackList = new ArrayList<>();
    }

    public void notifyChange(String eventId, String extra) {
        JoviLog.debug(TAG, "notifyChange");
        synchronized (this.mLock) {
            if (this.callBackList != null) {
                if (this.callBackList.size() != 0) {
                    JoviLog.debug(TAG, "callBackList=" + this.callBackList.size());
                    // Callbacks run while mLock is held. The lock is reentrant, so a callback that
                    // registers or unregisters from inside onChange changes the list, so this loop
                    // walks a copy of it.
                    for (ISdkBigData.OnBigDataEventCallBack callback : new ArrayList<>(this.callBackList)) {
                        // Because the loop walks a copy, a callback added during this dispatch
                        // first hears the next event.
                        callback.onChange(eventId, extra);
                    }
                }
            }
        }
    }

    public void register(ISdkBigData.OnBigDataEventCallBack callback) {
        JoviLog.debug(TAG, "register");
        synchronized (this.mLock) {
            // Null callbacks are dropped here, so dispatch never meets a null entry.
            if (callback != null) {
                this.callBackList.add(callback);
            }
        }
    }

    public void unRegister(ISdkBigData.OnBigDataEventCallBack callback) {
        JoviLog.debug(TAG, "unRegister");
        synchronized (this.mLock) {
            if (callback != null) {
                this.callBackList.remove(callback);
            }
        }
    }
}
