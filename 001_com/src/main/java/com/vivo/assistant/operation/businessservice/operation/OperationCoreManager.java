/*
 * Hooks into the tips broadcast manager so that a network-request broadcast triggers a
 * config-center query after a random delay, then asks the query job scheduler to update its alarm.
 * init starts the tips broadcast manager before registering this object as an observer, then
 * starts the function-configs manager. uninit undoes these steps in reverse order. The query
 * itself runs through the config-center manager with a callback that logs the status code and
 * result text.
 */
package com.vivo.assistant.operation.businessservice.operation;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.assistant.operation.commonutil.broadcast.logicmanager.observer.IOperationBroadcastObserver;
import com.vivo.assistant.operation.datachannel.queryconfigcenter.logicmanager.IConfigCenterCallback;
import com.vivo.assistant.operation.framework.base.logicmanager.BaseLogicManager;

import logicmanager.LogicManagers;

import com.vivo.analytics.util.LogUtil;

public class OperationCoreManager extends BaseLogicManager implements IOperationCoreManager, IOperationBroadcastObserver {
    private static final int TWO_MINUTE = 120000;
    private static final String TAG =  "Operation-OperationCoreManager";

    /**
     * Static entry used by the delayed runnable to reach the private query method on the given
     * instance.
     */
    public  static void runQueryRequest(final OperationCoreManager self){
        self.startQueryRequest();
    }

    private  void startQueryRequest() {
        LogUtil.debug(TAG, "OperationCoreManager is startQueryRequest");
        LogicManagers.getConfigCenterManager().requestConfig(
                new IConfigCenterCallback() {
                    @Override
                    public void onFailed(int code, String result) {
                        LogUtil.debug(TAG, "code =" + code + " result =" + result);
                    }

                    @Override
                    public void onSuccess(int code, String result) {
                        LogUtil.debug(TAG, "code =" + code + " result =" + result);
                        if (!TextUtils.isEmpty(result)) {
                        }
                    }
                });
    }

    @Override
    public void init() {
        // The broadcast manager is initialised before this observer is added to it.
        LogicManagers.getTipsBroadcastManager().init();
        LogicManagers.getTipsBroadcastManager().addOperationBroadcastObserver(this);
        LogicManagers.getFunctionConfigsManager().init();
    }

    @Override
    public void onActionNetRequest(Intent intent) {
        // random delay of up to two minutes before querying
        long dd = (long) (Math.random() * TWO_MINUTE);
        // Math.random() lies in [0, 1), so dd runs from 0 up to just under 120000 ms; a draw of
        // 0.25 gives a 30000 ms wait. Posting to the main looper runs the query on the main thread
        // whichever thread delivered the broadcast.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                OperationCoreManager.runQueryRequest(OperationCoreManager.this);
                // Called right after the request is issued, whether the query later succeeds or
                // fails.
                LogicManagers.getQueryJobScheduleManager().updateAlarmTime(false);
            }
        }, dd);
    }

    @Override
    public void uninit() {
        // Teardown runs in reverse of init, so this observer is removed before the broadcast
        // manager itself is uninitialised.
        LogicManagers.getFunctionConfigsManager().uninit();
        LogicManagers.getTipsBroadcastManager().removeOperationBroadCastObserver(this);
        LogicManagers.getTipsBroadcastManager().uninit();

    }
}
