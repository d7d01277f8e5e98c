/*
 * Hooks SDK service setup into the application callbacks. attachBaseContext registers the services
 * that need no context, and onCreate registers those that receive this application as context.
 * onJoviConfigChange switches time-state tracking and event reporting on or off together.
 */
package com.vivo.assistant.sdkimp;

import android.content.Context;

import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.frame.model.BaseModelApplication;
import com.vivo.assistant.baseapp.sdk.IBuryingPoint;
import com.vivo.assistant.sdkimp.impl.SDKInitHelp;
import com.vivo.assistant.sdkimp.impl.time.TimeStateChangeManager;

import app.service2.SdkServiceRegistry;

import app.log3.JoviLog;

public class SDKImpApplication extends BaseModelApplication {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        JoviLog.debug("SDKImpApplication", "attachBaseContext");
        SDKInitHelp.init();
    }

    @Override
    public int getWeight() {
        return 100;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JoviLog.debug("SDKImpApplication", "onCreate");
        SDKInitHelp.onCreate(this);
    }

    @Override
    public void onJoviConfigChange(JoviConfig joviConfig) {
        JoviLog.debug("SDKImpApplication", "joviConfig Authorized ：" +
                joviConfig.isAuthorized() + "__JoviOpen：" + joviConfig.isJoviOpen());
        // Both flags must be true; if either is false, the time-state manager and reporting are
        // both disabled.
        TimeStateChangeManager.getManager().setEnable((joviConfig.isAuthorized() && joviConfig.isJoviOpen()));
        // The first argument is always false here; the combined flag goes in second.
        SdkServiceRegistry.getService(IBuryingPoint.class)
                .enableReport(false, (joviConfig.isAuthorized() && joviConfig.isJoviOpen()));
    }

}
