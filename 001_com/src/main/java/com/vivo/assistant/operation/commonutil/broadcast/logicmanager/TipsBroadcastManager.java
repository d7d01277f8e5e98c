/*
 * Listens for a single app broadcast action and forwards it to registered observers. init creates
 * the receiver and registers it on the application context, requiring senders to hold a given
 * permission. onReceive posts each intent as a BroadcastTask to the IThread CPU queue, and that
 * task runs dispatchPackageObserver away from the receiver callback. Observers are stored in
 * BaseLogicManager under one key and are notified through onActionNetRequest. uninit unregisters
 * the receiver and only acts once init has created it.
 */
package com.vivo.assistant.operation.commonutil.broadcast.logicmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.operation.commonutil.broadcast.logicmanager.observer.IOperationBroadcastObserver;
import com.vivo.assistant.operation.framework.base.logicmanager.BaseLogicManager;

import app.service2.SdkServiceRegistry;

import app.calendar2.ComponentUtils;

import java.util.List;

import app.log3.JoviLog;

public class TipsBroadcastManager extends BaseLogicManager implements ITipsBroadcastManager {

    private final String TAG = "TipsBroadcastManager";

    /**
     * Created in init. While it is null, uninit returns without unregistering.
     */
    private MainBroadcastReceiver mPBroadcast;

    private static final String KEY_OPERATION_BROADCAST = "key_operation_broadcast";

    @Override
    public void init() {
        if (mPBroadcast == null) {
            mPBroadcast = new MainBroadcastReceiver();
        }
        initOperationBroadCast();
    }

    /**
     * Carries one intent from the receiver to the CPU queue.
     */
    public class BroadcastTask implements Runnable {

        private Intent mIntent;

        public BroadcastTask(Intent intent) {
            mIntent = intent;
        }

        @Override
        public void run() {
            dispatchPackageObserver(mIntent);
        }
    }

    public class MainBroadcastReceiver extends BroadcastReceiver {

        /**
         * The private constructor leaves creation to the enclosing manager.
         */
        private MainBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            JoviLog.debug(TAG, "MainBroadcastReceiver onReceive : " + intent.getAction());
            BroadcastTask task = new BroadcastTask(intent);
            // Dispatch runs on the IThread CPU queue instead of inside onReceive.
            SdkServiceRegistry.getService(IThread.class).postCpuTask(task);
        }
    }

    private void dispatchPackageObserver(Intent intent) {
        if (intent == null) {
            return;
        }
        // The raw List cast is unchecked, so anything added under this key must be an
        // IOperationBroadcastObserver or the loop throws ClassCastException.
        List<Object> observers = getObservers(KEY_OPERATION_BROADCAST);
        if (observers != null) {
            for (IOperationBroadcastObserver observer : (List<IOperationBroadcastObserver>) (List) observers) {
                // Switching on a String throws NullPointerException for a null action. Any action
                // other than the registered one is ignored.
                switch (intent.getAction()) {
                    case "com.vivo.assistant.update.file":
                        observer.onActionNetRequest(intent);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void initOperationBroadCast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.vivo.assistant.update.file");
        // Android 13 and later registers with RECEIVER_NOT_EXPORTED. Both branches require the
        // sender permission and pass a null handler, so onReceive runs on the main thread.
        if (ComponentUtils.isAboveAndroid13()) {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(mPBroadcast, filter, "com.vivo.assistant.SET_ALARM", null, Context.RECEIVER_NOT_EXPORTED);
        }else {
            SdkServiceRegistry.getService(ISdkContext.class).getAppContext().registerReceiver(mPBroadcast, filter, "com.vivo.assistant.SET_ALARM", null);
        }
    }

    @Override
    public void addOperationBroadcastObserver(IOperationBroadcastObserver observer) {
        addObserver(KEY_OPERATION_BROADCAST, observer);
    }

    @Override
    public void removeOperationBroadCastObserver(IOperationBroadcastObserver observer) {
        removeObserver(KEY_OPERATION_BROADCAST, observer);
    }

    @Override
    public void uninit() {
        if (mPBroadcast == null) {
            return;
        }
        // The receiver reference is kept after unregistering.
        SdkServiceRegistry.getService(ISdkContext.class).getAppContext().unregisterReceiver(mPBroadcast);
    }
}
