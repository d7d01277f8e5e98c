/*
 * Keeps the Application and its context in static fields when the app process starts, so static
 * getters can reach them, and hands the context to ContextHolder.
 */
package com.vivo.assistant.ui;

import android.app.Application;
import android.content.Context;

import com.vivo.os.ContextHolder;

public class BaseApplication extends Application {
    private static Context sContext;
    private static Application sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        sApplication = this;
        ContextHolder.init(sContext);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext(){
        return sContext;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
