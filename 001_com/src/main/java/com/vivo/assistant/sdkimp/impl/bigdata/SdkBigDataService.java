/*
 * Implements the big-data SDK service by handing all work to one BigDataManager created in the
 * constructor. Register and unregister calls reach the manager on the caller's thread.
 * notifyBigDataEvent instead hands dispatch to an IO task, so callbacks run on that IO thread and
 * the notifying caller does not wait for them.
 */
package com.vivo.assistant.sdkimp.impl.bigdata;

import android.content.Context;

import com.vivo.assistant.annotations.SDKServiceInit;
import com.vivo.assistant.baseapp.sdk.ISdkBigData;
import com.vivo.assistant.baseapp.sdk.IThread;

import app.service2.SdkServiceRegistry;

import app.calendar2.ComponentUtils;

import app.log3.JoviLog;

@SDKServiceInit
public class SdkBigDataService implements ISdkBigData {
    private static final String TAG = "SdkBigDataService";
    private Context mContext;
    private BigDataManager mBigDataManager;

    public SdkBigDataService(Context context) {
        JoviLog.debug(TAG, "SdkBigDataService");
        this.mContext = context;
        this.mBigDataManager = createBigDataManager(context);
    }

    /**
     * The constructor calls this once and keeps the result, so the service dispatches through the
     * one manager it returns.
     */
    public BigDataManager createBigDataManager(Context ctx) {
        return new BigDataManager(ctx);
    }

    @Override // com.vivo.assistant.baseapp.sdk.ISdkBigData
    public void notifyBigDataEvent(final String eventId, final String extra) {
        JoviLog.debug(TAG, "notifyBigDataEvent");
        // notifyBigDataEvent returns as soon as the task is posted, before any callback has run.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // The event is dropped, not queued, unless ComponentUtils.isDebuggable returns
                // true for the stored context at the moment the task runs.
                if (ComponentUtils.isDebuggable(SdkBigDataService.this.mContext)) {
                    SdkBigDataService.this.mBigDataManager.notifyChange(eventId, extra);
                }
            }
        });
    }

    @Override // com.vivo.assistant.baseapp.sdk.ISdkBigData
    public void registerBigDataEvent(ISdkBigData.OnBigDataEventCallBack callback) {
        JoviLog.debug(TAG, "registerBigDataEvent");
        this.mBigDataManager.register(callback);
    }

    @Override // com.vivo.assistant.baseapp.sdk.ISdkBigData
    public void unRegisterBigDataEvent(ISdkBigData.OnBigDataEventCallBack callback) {
        JoviLog.debug(TAG, "unRegisterBigDataEvent");
        this.mBigDataManager.unRegister(callback);
    }
}
