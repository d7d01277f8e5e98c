/*
 * Holds the application Context in a static field that is set during attachBaseContext, so it is
 * available before onCreate runs. On attach, and again whenever a package-replaced broadcast
 * arrives for one specific package, it calls MiraFenVersion.reset(). onCreate registers that
 * listener with PackageRecord after the base class has finished its own setup.
 */
package com.vivo.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.frame.model.BaseModelApplication;
import com.vivo.assistant.component.utils.PackageRecord;

import app.mirafen.MiraFenVersion;

import app.log3.JoviLog;

public class AssistantUIApplication extends BaseModelApplication {

    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MiraFenVersion.reset();
        // The static context is published only after the version reset, so code that reads
        // getAppContext() sees the application as soon as attach returns.
        setAppContext(this);
    }

    @Override
    public int getWeight() {
        // Returns a fixed value to the base class. Nothing in this class uses it.
        return 99;
    }

    @Override
    public void onCreate() {
        JoviLog.debug("AssistantUIApplication", "on create");
        super.onCreate();
        PackageRecord.addPackageListener("AssistantUIApplication", new PackageRecord.PackageListener() {
            @Override
            public void onPackageBroadcastReceived(String action, String pkg) {
                // Only ACTION_PACKAGE_REPLACED for that exact package name triggers a reset. Other
                // actions and other packages are ignored, and TextUtils.equals is false for a null
                // action or package.
                if (TextUtils.equals(Intent.ACTION_PACKAGE_REPLACED, action)
                        && TextUtils.equals("com.vivo.mirafen", pkg)) {
                    MiraFenVersion.reset();
                }
            }
        });
    }

    @Override
    public void onTerminate() {
        JoviLog.debug("AssistantUIApplication", "on terminate");
        super.onTerminate();
    }
}
