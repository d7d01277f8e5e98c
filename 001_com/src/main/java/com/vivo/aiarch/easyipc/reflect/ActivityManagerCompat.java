/*
 * Invokes bindService on an activity manager object through reflection, so one call site works
 * across system versions. Both public methods lead into invokeBindService. It scans the object's
 * public methods for a bindService with seven parameters, or eight with a String in the seventh
 * position. It boxes the flags to match parameter six and returns the result of the first form
 * that matches. Exceptions thrown by the target are unwrapped, so callers see the original
 * RemoteException or RuntimeException.
 */
package com.vivo.aiarch.easyipc.reflect;

import android.app.IApplicationThread;
import android.app.IServiceConnection;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls the activity manager's bindService whichever of its signatures the system has: with or
 * without the calling package, flags as int or long.
 */
public final class ActivityManagerCompat {
    private final Object activityManager;

    private ActivityManagerCompat(Object activityManager) {
        this.activityManager = activityManager;
    }

    public static ActivityManagerCompat wrap(@NonNull Object activityManager) {
        return new ActivityManagerCompat(activityManager);
    }

    public int bindService(IApplicationThread caller, IBinder token, Intent service, String resolvedType,
                           IServiceConnection connection, int flags, int userId) throws RemoteException {
        // Passes a null package. The seven-parameter form drops it, while an eight-parameter form
        // receives null.
        return invokeBindService(caller, token, service, resolvedType, connection, flags, null, userId);
    }

    public int bindServiceWithPackage(IApplicationThread caller, IBinder token, Intent service, String resolvedType,
                                      IServiceConnection connection, int flags, String callingPackage, int userId)
            throws RemoteException {
        return invokeBindService(caller, token, service, resolvedType, connection, flags, callingPackage, userId);
    }

    private int invokeBindService(IApplicationThread caller, IBinder token, Intent service, String resolvedType,
                                  IServiceConnection connection, int flags, String callingPackage, int userId)
            throws RemoteException {
        // getMethods lists public methods, inherited ones included, in no fixed order. When
        // several forms match, whichever is found first is used.
        for (Method method : activityManager.getClass().getMethods()) {
            if (!"bindService".equals(method.getName())) {
                continue;
            }
            Class<?>[] types = method.getParameterTypes();
            // Boxes flags as a Long when parameter six is declared long, otherwise as an Integer;
            // for example, flags 1 becomes 1L.
            Object flagArg = types.length > 5 && types[5] == long.class ? (Object) (long) flags : (Object) flags;
            Object[] args;
            // Seven parameters: caller, token, intent, resolved type, connection, flags and user
            // id, with no calling package.
            if (types.length == 7) {
                args = new Object[]{caller, token, service, resolvedType, connection, flagArg, userId};
            } else if (types.length == 8 && types[6] == String.class) {
                args = new Object[]{caller, token, service, resolvedType, connection, flagArg, callingPackage, userId};
            } else {
                continue;
            }
            try {
                // Returns from the first matching form. Later candidates are not tried, even if
                // this one throws.
                return (Integer) method.invoke(activityManager, args);
            } catch (InvocationTargetException e) {
                // Unwraps the target's own exception so that a RemoteException reaches callers as
                // declared. A checked cause of any other type is wrapped in RuntimeException.
                Throwable cause = e.getCause();
                if (cause instanceof RemoteException) {
                    throw (RemoteException) cause;
                }
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        // Reached when no bindService has one of the recognized shapes.
        throw new UnsupportedOperationException("no known bindService on " + activityManager.getClass());
    }
}
