/*
 * Starts the device data sync module when the assistant configuration reports authorization. The
 * first authorized config change creates the push dispatcher, initializes DataSyncCenter with the
 * account value, phone model and host info, reports state and loads DdsConfig. Later changes skip
 * that setup. Every change, authorized or not, passes the combined authorized-and-open flag to
 * DdsConfig.
 */
package com.vivo.assistant.devdatasync.init;

import android.annotation.SuppressLint;
import android.content.Context;

import app.context.DataSyncCenter;
import app.datasync.config.DdsConfig;
import app.log3.JoviLog;
import app.log3.SystemUtil2;
import app.service2.SdkServiceRegistry;
import app.sysutil.DeviceStateUtils;
import app.util4.DeviceInfo2;

import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.frame.model.BaseModelApplication;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.devdatasync.receive.PushMsgDispatch;

public class DdsApplication extends BaseModelApplication {

    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static Context getDdsContext() {
        // Falls back to the SDK application context whenever appContext is null, so callers always
        // get some context.
        if (appContext == null) {
            return SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        }
        return appContext;
    }

    /**
     * Guards the one-time setup; nothing resets it, so revoking and then regranting authorization
     * does not rerun it.
     */
    public boolean initialized = false;

    @Override
    public void onCreate() {
        super.onCreate();
        JoviLog.debug("DdsApplication", "onCreate");
    }

    @Override
    public void onJoviConfigChange(JoviConfig newConfig) {
        super.onJoviConfigChange(newConfig);
        JoviLog.debug("DdsApplication", "onJoviConfigChange " + newConfig);
        if (newConfig.isAuthorized()) {
            if (!initialized) {
                // Called for its side effect: building the singleton registers the push receiver
                // and reporter before DataSyncCenter is initialized.
                PushMsgDispatch.getInstance();
                String curOpenID = DeviceStateUtils.getConfigValue();
                String devName = SystemUtil2.getPhoneModel();
                String deviceId = DeviceInfo2.getHostInfo();
                JoviLog.debug("DdsApplication", "onJoviConfigChange devName=" + devName + ", curOpenID=" + curOpenID);
                DataSyncCenter.init(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), 1, curOpenID, "com.vivo.assistant", devName, deviceId);
                DataSyncCenter.reportState();
                DdsConfig.init();
                initialized = true;
            }
        }
        DdsConfig.updatePermissionState(newConfig.isAuthorized() && newConfig.isJoviOpen());
    }

}
