/*
 * Starts or stops a height service in response to Jovi configuration changes. The service is
 * reached through an IHeightContextInterface looked up from ContextInterfaceManager. onCreate
 * stores the application context in a static field, and each start or stop passes that field. A
 * call made before onCreate therefore passes null.
 */
package com.vivo.assistant.heightservice;

import android.annotation.SuppressLint;
import android.content.Context;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.frame.model.BaseModelApplication;
import com.vivo.assistant.busapi.heightservice.IHeightContextInterface;

import app.util3.Logger;

public class HeightApplication extends BaseModelApplication {

    /**
     * Holds the application context rather than an activity, which is why the static-field lint
     * warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Logger.debug("HeightApplication", "attachBaseContext");
    }

    public void stopHeightService() {
        Logger.debug("HeightApplication", "onJoviClose");
        IHeightContextInterface ihci = ContextInterfaceManager.getInstance().getContextInterface(IHeightContextInterface.class);
        // When no implementation is registered, the lookup gives null and the call does nothing.
        if (ihci != null){
            ihci.stopHeightService(appContext);
        }
    }

    public void startHeightService() {
        Logger.debug("HeightApplication", "onJoviOpen");
        IHeightContextInterface ihci = ContextInterfaceManager.getInstance().getContextInterface(IHeightContextInterface.class);
        if (ihci != null){
            ihci.startHeightService(appContext);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug("HeightApplication", "onCreate");
        appContext = getApplicationContext();
    }

    @Override
    public void onJoviConfigChange(JoviConfig joviConfig) {
        super.onJoviConfigChange(joviConfig);
        Logger.debug("HeightApplication", "onJoviConfigChange" + joviConfig.toString());
        // The service runs only when Jovi is both authorized and open. Authorized but closed, or
        // not authorized, both stop it.
        if (joviConfig.isAuthorized()){
            if (joviConfig.isJoviOpen()){
                startHeightService();
            } else {
                stopHeightService();
            }
        } else {
            stopHeightService();
        }

    }
}
