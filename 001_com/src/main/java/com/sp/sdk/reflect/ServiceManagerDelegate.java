package com.sp.sdk.reflect;

import android.os.IBinder;

import com.sp.sdk.log.SdkLog;

/**
 * Looks system services up in android.os.ServiceManager, which apps reach only by reflection.
 */
public final class ServiceManagerDelegate {
    private static final ServiceManagerDelegate INSTANCE = new ServiceManagerDelegate();

    private ServiceManagerDelegate() {
    }

    public static ServiceManagerDelegate getInstance() {
        return INSTANCE;
    }

    /** The service's binder without waiting for it; null when it is not published. */
    public IBinder checkService(String name) {
        try {
            return ReflectUtils.callStaticObjectMethod(ReflectUtils.getClass("android.os.ServiceManager"),
                    IBinder.class, "checkService", new Class<?>[]{String.class}, name);
        } catch (Exception e) {
            SdkLog.w("checkService " + name + " failed", e);
            return null;
        }
    }
}
