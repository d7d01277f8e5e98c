/*
 * Binds a service for a given user by driving the framework's internal bind path directly, instead
 * of going through Context.bindService. It takes the ContextImpl behind the context and reads its
 * LoadedApk, outer context and main thread. It turns the ServiceConnection into an
 * IServiceConnection dispatcher, validates and prepares the intent, then calls the activity
 * manager's bindService with the user's id. A negative result raises SecurityException, zero
 * returns false and a positive result returns true; a RemoteException also returns false. One
 * shared instance is provided through a holder class.
 */
package com.vivo.aiarch.easyipc.compat;

import android.app.ActivityManagerNative;
import android.app.ActivityThread;
import android.app.IApplicationThread;
import android.app.IServiceConnection;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.UserHandle;

import androidx.annotation.NonNull;

import com.vivo.aiarch.easyipc.log.IpcLogger;
import com.vivo.aiarch.easyipc.reflect.ActivityManagerCompat;
import com.vivo.aiarch.easyipc.reflect.ConnectIntent;
import com.vivo.aiarch.easyipc.reflect.ContextAccessor;
import com.vivo.aiarch.easyipc.reflect.ServiceConnectionProxy;
import com.vivo.aiarch.easyipc.reflect.UserHandleCompat;

class ServiceConnectCompat21 implements ServiceConnectCompat {

    /**
     * The holder class is initialized on the first getInstance call, which creates the single
     * instance lazily.
     */
    public static ServiceConnectCompat21 getInstance() {
        return ServiceConnectCompat21.SingletonHolder.getInstance();
    }

    private ServiceConnectCompat21() {

    }

    @Override
    public boolean bindServiceAsUser(@NonNull Context context, @NonNull Intent service, @NonNull ServiceConnection conn,
                                     int flags, Handler handler, @NonNull UserHandle user) {
        Context contextImpl = ContextAccessor.getContextImpl(context);
        // A context with no reachable ContextImpl is logged and reported as a failed bind, not as
        // an exception.
        if (contextImpl == null) {
            IpcLogger.error("ServiceConnectCompat21 bindServiceAsUser, but got contextImpl null");
            return false;
        }

        ContextAccessor ca = new ContextAccessor(contextImpl);
        Object mLoadedApk = ca.getLoadedApk();
        Context mOuterContext = ca.getOuterContext();
        ActivityThread mMainThread = ca.getMainThread();

        // Unlike the null ContextImpl case, missing internals throw instead of returning false.
        if (mLoadedApk == null || mOuterContext == null || mMainThread == null) {
            throw new RuntimeException("Not supported in system context");
        }

        // With no handler given, connection callbacks are dispatched on the main thread's handler.
        IServiceConnection sd = new ServiceConnectionProxy(mLoadedApk).getServiceDispatcher(
                conn, mOuterContext, handler != null ? handler : mMainThread.getHandler(), flags);
        ConnectIntent connectIntent = new ConnectIntent(service);
        connectIntent.validate(context);
        try {
            if (ca.getToken() == null && (flags & Context.BIND_AUTO_CREATE) == 0) {
                // 无 token、未设置 BIND_AUTO_CREATE 且目标 SDK 低于 14 时追加 0x20 标志
                if (context.getApplicationInfo().targetSdkVersion < 14) {
                    flags |= 0x0020;
                }
            }
            connectIntent.prepare();
            UserHandleCompat userHandleCompat = new UserHandleCompat(user);
            // This variant passes no calling package and resolves the MIME type with
            // resolveTypeIfNeeded.
            int result = bindServiceRemote(mMainThread.getApplicationThread(), ca.getToken(), service,
                    service.resolveTypeIfNeeded(context.getContentResolver()), sd, flags, userHandleCompat.getIdentifier());
            if (result < 0) {
                throw new SecurityException("Not allowed to bind to service " + service);
            }
            return result != 0;
        } catch (RemoteException e) {
            // A failed binder call is reported as an unsuccessful bind rather than rethrown.
            return false;
        }
    }

    private int bindServiceRemote(IApplicationThread caller, IBinder token, Intent service, String resolvedType,
                                  IServiceConnection connection, int flags, int userId) throws RemoteException {
        return ActivityManagerCompat.wrap(ActivityManagerNative.getDefault())
                .bindService(caller, token, service, resolvedType, connection, flags, userId);
    }

    public static class SingletonHolder {
        private static final ServiceConnectCompat21 INSTANCE = new ServiceConnectCompat21();

        public static ServiceConnectCompat21 getInstance() {
            return INSTANCE;
        }

        private SingletonHolder() {
        }
    }
}
