package com.sp.sdk;

import android.app.Application;

import com.sp.sdk.log.SdkLog;
import com.sp.sdk.protect.SpProtectManager;
import com.sp.sdk.protect.SpProtectManagerImpl;

/**
 * Entry of the sp SDK, which asks the system's process manager to keep given processes alive.
 * Stand-in for the system side: with no such system service here, the protect manager keeps the
 * requested records in this process only.
 */
public class SuperSdk {
    private static volatile SuperSdk sInstance;

    private Application mApplication;
    private SpProtectManager mProtectManager;

    private SuperSdk() {
    }

    public static SuperSdk getInstance() {
        if (sInstance == null) {
            synchronized (SuperSdk.class) {
                if (sInstance == null) {
                    sInstance = new SuperSdk();
                }
            }
        }
        return sInstance;
    }

    public synchronized void init(Application application) {
        if (mApplication != null) {
            SdkLog.i("SuperSdk already init");
            return;
        }
        mApplication = application;
        SdkLog.i("SuperSdk init");
    }

    /** The package of the application init was given, null before init. */
    public synchronized String getModulePackageName() {
        return mApplication == null ? null : mApplication.getPackageName();
    }

    public synchronized SpProtectManager getProtectManager() {
        if (mProtectManager == null) {
            mProtectManager = new SpProtectManagerImpl();
        }
        return mProtectManager;
    }
}
