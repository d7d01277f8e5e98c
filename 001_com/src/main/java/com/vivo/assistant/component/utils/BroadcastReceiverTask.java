/*
 * Receiver that moves handling off onReceive: each broadcast is posted to a Handler, either the
 * one given or a main-thread one, where the subclass's onReceiveTask runs and receives that same
 * handler.
 */
package com.vivo.assistant.component.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import log.AppLog;

public abstract class BroadcastReceiverTask extends BroadcastReceiver {
    private static final String TAG = "BroadcastReceiverTask";
    private Handler mHandler;

    public abstract void onReceiveTask(Context context, Handler handler, Intent intent);

    /**
     * A null handler falls back to the main looper, so onReceiveTask then runs on the UI thread.
     */
    public BroadcastReceiverTask(Handler handler) {
        if (handler == null) {
            this.mHandler = new Handler(Looper.getMainLooper());
        } else {
            this.mHandler = handler;
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // onReceive returns right after posting, so onReceiveTask runs later; a null intent is
        // dropped at that point, and exceptions from the task are logged rather than thrown.
        try {
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (intent == null) {
                            return;
                        }
                        BroadcastReceiverTask.this.onReceiveTask(context, BroadcastReceiverTask.getHandler(BroadcastReceiverTask.this), intent);
                    } catch (Exception e) {
                        AppLog.errorWithThrowable(BroadcastReceiverTask.TAG, e.getMessage(), e);
                    }
                }
            });
        } catch (Exception e) {
            if (AppLog.isLogEnabled()) {
                AppLog.debug(TAG, e.getMessage());
            }
        }
    }

    /**
     * Static accessor that the posted runnable uses to pass the receiver's handler on.
     */
    public static Handler getHandler(BroadcastReceiverTask broadcastReceiverTask) {
        return broadcastReceiverTask.mHandler;
    }
}
