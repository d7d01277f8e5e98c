package com.vivo.assistant.baseapp.api;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The Application callbacks that the frame application forwards to each module application.
 */
public interface IBaseAppLifeCycle {

    void attachBaseContext(Context base);

    void onCreate();

    void onTerminate();

    void onConfigurationChanged(Configuration newConfig);

    void onLowMemory();

    void onTrimMemory(int level);
}
