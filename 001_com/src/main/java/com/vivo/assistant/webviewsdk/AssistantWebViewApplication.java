/*
 * Application class for the WebView module. It publishes the application context in a static field
 * and logs lifecycle and Jovi config changes. Each callback then defers to BaseModelApplication.
 */
package com.vivo.assistant.webviewsdk;

import android.content.Context;

import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.frame.model.BaseModelApplication;

import app.util3.Logger;

public class AssistantWebViewApplication extends BaseModelApplication {

    /**
     * Stays null until onCreate runs, and is written only there.
     */
    public static Context appContext;

    @Override
    public void onCreate() {
        Logger.debug("JoviMainV5WebView-AssistantWebViewApplication", "on create");
        // Assigned before super.onCreate, so any code reached from the base onCreate can already
        // read it.
        appContext = getApplicationContext();
        super.onCreate();
    }

    @Override
    public void onJoviConfigChange(JoviConfig joviConfig) {
        Logger.debug("JoviMainV5WebView-AssistantWebViewApplication", "onJoviConfigChange:" +
                "isAuthorized=" + joviConfig.isAuthorized());
        joviConfig.isAuthorized();
        super.onJoviConfigChange(joviConfig);
    }

    @Override
    public void onTerminate() {
        Logger.debug("JoviMainV5WebView-AssistantWebViewApplication", "on terminate");
        super.onTerminate();
    }
}
