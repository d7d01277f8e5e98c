/*
 * Android application object that publishes itself and its Context through static fields, which
 * other classes here read as AssistantLocationApplication.context for geocoders, map converters
 * and preferences. attachBaseContext fills the context fields first with the base context.
 * onCreate then replaces them with the application context, so code that runs before onCreate sees
 * the base context. A Jovi config change creates the scene location manager once both
 * authorization and the open flag are set.
 */
package com.vivo.assistant.location;

import android.content.Context;

import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.frame.model.BaseModelApplication;

import app.location.collect.SceneLocationManager;

import app.log3.JoviLog;

public class AssistantLocationApplication extends BaseModelApplication {
    static final String TAG = "AssistantLocationApplication";
    public static Context context;
    public static AssistantLocationApplication instance;
    /**
     * Other names of context and instance that callers use; kept equal to them.
     */
    public static Context appContext;
    public static Context sAppContext;
    public static AssistantLocationApplication sInstance;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        JoviLog.debug(TAG, "attachBaseContext " + base);
        context = base;
        appContext = sAppContext = base;
    }

    @Override // android.app.Application
    public void onCreate() {
        super.onCreate();
        JoviLog.debug(TAG, "on create ");
        instance = this;
        sInstance = this;
        context = getApplicationContext();
        appContext = sAppContext = context;
    }

    @Override
    public void onJoviConfigChange(JoviConfig joviConfig) {
        super.onJoviConfigChange(joviConfig);
        // Both flags must be true; if either is off, nothing is created here.
        if (joviConfig.isAuthorized() && joviConfig.isJoviOpen()) {
            // Makes sure the scene location manager is created
            SceneLocationManager.getInstance();
        }
    }

    @Override // android.app.Application
    public void onTerminate() {
        JoviLog.debug(TAG, "on terminate");
        super.onTerminate();
    }
}
