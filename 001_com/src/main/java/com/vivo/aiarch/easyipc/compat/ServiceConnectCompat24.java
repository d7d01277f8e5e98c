/*
 * Binds a service for a given user by calling Context.bindServiceAsUser through reflection on the
 * ContextImpl behind the given context. Reflection failures and exceptions thrown inside the call
 * are logged and reported as false. One shared instance is provided through a holder class.
 */
package com.vivo.aiarch.easyipc.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.UserHandle;

import androidx.annotation.NonNull;

import com.vivo.aiarch.easyipc.log.IpcLogger;
import com.vivo.aiarch.easyipc.reflect.ContextAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class ServiceConnectCompat24 implements ServiceConnectCompat {
    public static ServiceConnectCompat24 getInstance() {
        return ServiceConnectCompat24.SingletonHolder.getInstance();
    }

    private ServiceConnectCompat24() {

    }

    @Override
    @SuppressLint("DiscouragedPrivateApi")
    public boolean bindServiceAsUser(@NonNull Context context, @NonNull Intent service, @NonNull ServiceConnection conn,
                                     int flags, @NonNull Handler handler, @NonNull UserHandle user) {
        Context contextImpl = ContextAccessor.getContextImpl(context);
        // A null ContextImpl is logged and returns false before any reflection is attempted.
        if (contextImpl == null) {
            IpcLogger.error("ServiceConnectCompat24 bindServiceAsUser, but got contextImpl null");
            return false;
        }

        try {
            // The method is looked up on Context but invoked on the ContextImpl, so reflection
            // dispatches to the ContextImpl override.
            Method method = Context.class.getDeclaredMethod("bindServiceAsUser",
                    Intent.class, ServiceConnection.class, int.class, android.os.Handler.class, UserHandle.class);
            method.setAccessible(true);
            Object object = method.invoke(contextImpl, service, conn, flags, handler, user);
            // Unboxes the Boolean returned by the invoked method and uses it as the bind result.
            return (Boolean) object;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            // Covers a missing method, denied access and exceptions thrown inside the bind call;
            // all of them fall through to false.
            IpcLogger.logThrowable(e);
        }

        return false;
    }

    public static class SingletonHolder {
        private static final ServiceConnectCompat24 INSTANCE = new ServiceConnectCompat24();

        public static ServiceConnectCompat24 getInstance() {
            return INSTANCE;
        }

        private SingletonHolder() {
        }
    }
}
