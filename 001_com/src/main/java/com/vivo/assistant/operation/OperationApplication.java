/*
 * The Android application entry for the operation module. On create it sets up key-value storage,
 * the tips SDK and the operation core manager, and on terminate it tears the core manager down.
 * Jovi config changes start or stop the query job schedule.
 */
package com.vivo.assistant.operation;

import android.content.Context;

import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.frame.model.BaseModelApplication;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.tipssdk.TipsSdk;

import app.service2.SdkServiceRegistry;

import app.flight.store.KvStorageManager;

import app.log3.JoviLog;

import logicmanager.LogicManagers;

public class OperationApplication extends BaseModelApplication {
    /**
     * The context comes from the registered ISdkContext service rather than from this Application
     * object.
     */
    public static Context getAppContext() {
        return SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JoviLog.debug("OperationApplication", "OperationApplication StoreMgr init");
        KvStorageManager.init(this);
        // The tips SDK keeps the app context its detail page and requests use.
        TipsSdk.getInstance().init(this);
        LogicManagers.getOperationCoreManager().init();
    }

    @Override
    public void onJoviConfigChange(JoviConfig joviConfig) {
        JoviLog.debug("OperationApplication", "onJoviConfigChange joviConfig=" + joviConfig.toString());
        // Query tasks are created only when the config is both authorized and open; any other
        // combination stops them.
        if (joviConfig.isAuthorized() && joviConfig.isJoviOpen()) {
            LogicManagers.getQueryJobScheduleManager().init();
            LogicManagers.getQueryJobScheduleManager().createQueryTask();
            return;
        }
        LogicManagers.getQueryJobScheduleManager().stopQueryTask();
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        JoviLog.debug("OperationApplication", "onTerminate");
        LogicManagers.getOperationCoreManager().uninit();
    }

}
