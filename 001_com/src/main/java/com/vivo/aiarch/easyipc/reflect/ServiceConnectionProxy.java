/*
 * Obtains, by reflection, the IServiceConnection that a LoadedApk builds for a ServiceConnection.
 * getServiceDispatcher takes the first public method of that name that has four parameters with a
 * Handler third, passing the flags as a long when the fourth parameter is declared long. It throws
 * UnsupportedOperationException when no method matches.
 */
package com.vivo.aiarch.easyipc.reflect;

import android.app.IServiceConnection;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

/**
 * Asks a LoadedApk for the dispatcher that delivers a ServiceConnection's callbacks on a handler
 * (flags as int or long, as the system has it).
 */
public class ServiceConnectionProxy {
    private final Object loadedApk;

    public ServiceConnectionProxy(@NonNull Object loadedApk) {
        this.loadedApk = loadedApk;
    }

    public IServiceConnection getServiceDispatcher(ServiceConnection conn, Context context, Handler handler, int flags) {
        for (Method method : loadedApk.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // Only methods of that name with four parameters and a Handler in the third position
            // qualify; all others are skipped.
            if (!"getServiceDispatcher".equals(method.getName()) || types.length != 4 || types[2] != Handler.class) {
                continue;
            }
            try {
                Object flagArg = types[3] == long.class ? (Object) (long) flags : (Object) flags;
                return (IServiceConnection) method.invoke(loadedApk, conn, context, handler, flagArg);
            } catch (ReflectiveOperationException e) {
                // Any reflection failure, including an exception thrown by the method itself,
                // becomes a RuntimeException, and no other candidate is tried.
                throw new RuntimeException("getServiceDispatcher failed", e);
            }
        }
        throw new UnsupportedOperationException("no getServiceDispatcher on " + loadedApk.getClass());
    }
}
