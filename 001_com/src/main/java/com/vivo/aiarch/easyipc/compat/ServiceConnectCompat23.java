/*
 * Binds a service for a given user through the framework's internal bind path. It follows the same
 * steps as ServiceConnectCompat21: reach the ContextImpl, build an IServiceConnection dispatcher,
 * then validate and prepare the intent before calling the activity manager. It differs in three
 * ways. It sends the caller's op package name through bindServiceWithPackage, resolves the type
 * with resolveType, and wraps a RemoteException in a RuntimeException instead of returning false.
 * One shared instance is provided through a holder class.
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

class ServiceConnectCompat23 implements ServiceConnectCompat {
    /**
     * The holder class is initialized on the first call, so the single instance is created lazily.
     */
    public static ServiceConnectCompat23 getInstance() {
        return ServiceConnectCompat23.SingletonHolder.getInstance();
    }

    private ServiceConnectCompat23() {

    }

    //绑定一个service，同时指定UserHandle
    @Override
    public boolean bindServiceAsUser(@NonNull Context context, @NonNull Intent service, ServiceConnection conn,
                                     int flags, Handler handler, @NonNull UserHandle user) {
        Context contextImpl = ContextAccessor.getContextImpl(context);
        // A missing ContextImpl is logged and returned as false, without throwing.
        if (contextImpl == null) {
            IpcLogger.error("ServiceConnectCompat23 bindServiceAsUser, but got contextImpl null");
            return false;
        }

        // 读取 ContextImpl 中的 LoadedApk、外部 Context 与主线程
        ContextAccessor ca = new ContextAccessor(contextImpl);
        Object mLoadedApk = ca.getLoadedApk();
        Context mOuterContext = ca.getOuterContext();
        ActivityThread mMainThread = ca.getMainThread();

        // Missing internals throw instead of returning false, unlike the null ContextImpl case
        // above.
        if (mLoadedApk == null || mOuterContext == null || mMainThread == null) {
            throw new RuntimeException("Not supported in system context");
        }

        // When handler is null, connection callbacks run on the main thread's handler.
        IServiceConnection sd = new ServiceConnectionProxy(mLoadedApk).getServiceDispatcher(
                conn, mOuterContext, handler != null ? handler : mMainThread.getHandler(), flags);
        ConnectIntent connectIntent = new ConnectIntent(service);
        // Validation uses the caller's context and runs before any flag adjustment or system call.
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
            // Sends the calling context's op package name as the calling package, together with
            // the user id taken from UserHandleCompat.
            int result = bindServiceRemote(mMainThread.getApplicationThread(), ca.getToken(), service,
                    service.resolveType(context.getContentResolver()),
                    sd, flags, context.getOpPackageName(), userHandleCompat.getIdentifier());

            // A negative result means the system refused the bind and becomes a SecurityException;
            // 0 gives false and a positive value gives true.
            if (result < 0) {
                throw new SecurityException("Not allowed to bind to service " + service);

            }
            return result != 0;
        } catch (RemoteException e) {
            // A binder failure propagates as a RuntimeException, so callers see an exception
            // rather than false.
            throw new RuntimeException("Failure from system", e);
        }
    }

    private int bindServiceRemote(IApplicationThread caller, IBinder token, Intent service, String resolvedType,
                                  IServiceConnection connection, int flags, String callingPackage, int userId)
            throws RemoteException {
        return ActivityManagerCompat.wrap(ActivityManagerNative.getDefault())
                .bindServiceWithPackage(caller, token, service, resolvedType, connection, flags, callingPackage, userId);
    }

    public static class SingletonHolder {
        private static final ServiceConnectCompat23 INSTANCE = new ServiceConnectCompat23();

        public static ServiceConnectCompat23 getInstance() {
            return INSTANCE;
        }

        private SingletonHolder() {
        }
    }
}
