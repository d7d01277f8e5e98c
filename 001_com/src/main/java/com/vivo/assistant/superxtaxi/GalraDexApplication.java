/*
 * Keeps the application context in a static field and starts or stops the module's background
 * service whenever the assistant configuration changes. onCreate must run first, because the start
 * and stop paths pass appContext on to the service and it is null until then. Both paths look up
 * IGalraDexContextInterface in ContextInterfaceManager and silently do nothing when no
 * implementation is registered.
 */
package com.vivo.assistant.superxtaxi;

import android.annotation.SuppressLint;
import android.content.Context;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.frame.model.BaseModelApplication;
import com.vivo.assistant.busapi.taxi.IGalraDexContextInterface;

import app.log3.JoviLog;

public class GalraDexApplication extends BaseModelApplication {
    @SuppressLint({"StaticFieldLeak"})
    public static Context appContext;

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    public void stopGalraDex() {
        JoviLog.debug("GalraDexApplication", "onJoviClose");
        IGalraDexContextInterface iGalraDexContextInterface = ContextInterfaceManager.getInstance().getContextInterface(IGalraDexContextInterface.class);
        if (iGalraDexContextInterface != null) {
            iGalraDexContextInterface.stopGalraDexService(appContext);
        }
    }

    public void startGalraDex() {
        JoviLog.debug("GalraDexApplication", "onJoviOpen");
        IGalraDexContextInterface iGalraDexContextInterface = ContextInterfaceManager.getInstance().getContextInterface(IGalraDexContextInterface.class);
        if (iGalraDexContextInterface != null) {
            iGalraDexContextInterface.startGalraDexService(appContext);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    @Override
    public void onJoviConfigChange(JoviConfig joviConfig) {
        super.onJoviConfigChange(joviConfig);
        JoviLog.debug("GalraDexApplication", "onJoviConfigChange" + joviConfig.toString());
        // The service starts only when the config is both authorized and open; if either flag is
        // false, the stop path runs instead.
        if (!joviConfig.isAuthorized() || !joviConfig.isJoviOpen()) {
            stopGalraDex();
        } else {
            startGalraDex();
        }
    }
}
