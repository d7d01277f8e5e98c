// Stand-in for the phone maker's system-service handle (com.vivo.a.d, not served): holds the proxy of one system
// service (as ServiceManager gives it) and forwards the calls its users make through reflection to it.
package com.vivo.a.d;

import android.util.Log;
import android.view.IRotationWatcher;

import java.lang.reflect.Method;

public class ServiceHandle {
    private static final String TAG = "ServiceHandle";

    private final String mName;
    private final Object mService;

    public ServiceHandle(String name, Object service) {
        mName = name;
        mService = service;
    }

    /**
     * The handle of the named service ("window" ...): its binder from ServiceManager, turned into
     * the service interface by interfaceName's Stub.asInterface; the service is null where the
     * system does not give it.
     */
    public static ServiceHandle of(String name, String interfaceName) {
        Object service = null;
        try {
            Class<?> manager = Class.forName("android.os.ServiceManager");
            Object binder = manager.getMethod("getService", String.class).invoke(null, name);
            if (binder != null) {
                Class<?> stub = Class.forName(interfaceName + "$Stub");
                service = stub.getMethod("asInterface", android.os.IBinder.class).invoke(null, binder);
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "no service " + name + ": " + e);
        }
        return new ServiceHandle(name, service);
    }

    public String getName() {
        return mName;
    }

    public Object getService() {
        return mService;
    }

    /** Asks the window service to tell the watcher of rotations of the display. */
    public int watchRotation(IRotationWatcher watcher, Integer displayId) {
        Object result = call("watchRotation", new Class[]{IRotationWatcher.class, int.class}, watcher, displayId);
        return result instanceof Integer ? (Integer) result : 0;
    }

    public int watchRotation(IRotationWatcher watcher) {
        return watchRotation(watcher, 0);
    }

    private Object call(String method, Class<?>[] types, Object... args) {
        if (mService == null) {
            throw new IllegalStateException("service " + mName + " not available");
        }
        try {
            Method m = mService.getClass().getMethod(method, types);
            return m.invoke(mService, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(method + " failed on " + mName, e);
        }
    }
}
