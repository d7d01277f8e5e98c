/*
 * Module application that, on creation, gets the application context from the SDK service registry
 * and builds a BaiduWcController with it. On each config change it registers both that controller
 * and the SuperClassManager singleton when the config is authorized and open, and unregisters both
 * otherwise. onCreate has to run before any config change, because busManager is only assigned
 * there.
 */
package com.vivo.assistant.vcorentbus;

import android.content.Context;

import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.frame.model.BaseModelApplication;
import com.vivo.assistant.baseapp.sdk.ISdkContext;

import app.service2.SdkServiceRegistry;

import app.util3.Logger;

import app.superclass.SuperClassManager;

import obrivik.baidu3.BaiduWcController;

public class SyletiaBusApplication extends BaseModelApplication {

    public BaiduWcController busManager;

    public Context appContext;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("SyletiaBusApplication", "onCreate");
        appContext = ((ISdkContext) SdkServiceRegistry.getService(ISdkContext.class)).getAppContext();
        busManager = new BaiduWcController(appContext);
    }

    @Override
    public void onJoviConfigChange(JoviConfig joviConfig) {
        super.onJoviConfigChange(joviConfig);
        // A null config is only logged. Registration stays as it was, and neither the controller
        // nor the manager is touched.
        if (joviConfig == null) {
            Logger.debug("SyletiaBusApplication", "onJoviConfigChange");
            return;
        }

        Logger.debug("SyletiaBusApplication", "onJoviConfigChange isAuthorized:"
                + joviConfig.isAuthorized() + " isJoviOpen:" + joviConfig.isJoviOpen());

        if (joviConfig.isAuthorized() && joviConfig.isJoviOpen()) {
            busManager.register();
            SuperClassManager.getInstance(appContext).register();
        } else {
            busManager.unregister();
            SuperClassManager.getInstance(appContext).unregister();
        }
    }
}
