/*
 * Manages one bound connection to a remote service typed as T. bindService creates a
 * ServiceConnection and binds with BIND_AUTO_CREATE. The framework's callbacks feed onConnected,
 * which caches the interface and posts a connected event to listeners, and onDisconnected, which
 * tears everything down through unbindService. acquireService is the entry point: it checks
 * isEnable, binds when no connection exists and drops a dead binder, returning whatever interface
 * is cached at that moment. A non-null serviceConnection with a null service means a bind is still
 * pending.
 */
package com.vivo.lib.step.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util3.Logger;

public abstract class BaseServiceHelper<T extends IInterface> implements ServiceEnableChecker<T> {

    public ServiceConnection serviceConnection;
    public T service;
    public final ServiceConnectListenerManager listeners = new ServiceConnectListenerManager();
    @NonNull
    public final Context context;

    public BaseServiceHelper(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    private String getTag() {
        return getLogTag() + "BaseServiceHelper";
    }

    @NonNull
    public abstract String getLogTag();

    /**
     * An existing connection, whether pending or live, counts as success, so repeated calls do not
     * bind twice.
     */
    public final synchronized boolean bindService() {
        if (serviceConnection != null) {
            Logger.warn(getTag(), "bindService1 error " + serviceConnection);
            return true;
        }

        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Logger.info(getTag(), "onServiceConnected name:" + name);
                onConnected(asInterface(service));
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Logger.info(getTag(), "onServiceDisconnected name:" + name);
                onDisconnected();
            }

            // A dead binding is handled like a disconnect: both drop the connection, so the next
            // acquireService binds afresh.
            @Override
            public void onBindingDied(ComponentName name) {
                onDisconnected();
            }
        };

        boolean bindSuccess;
        Intent intent = createBindIntent();
        try {
            bindSuccess = context.bindService(intent, serviceConnection,
                    Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bindSuccess = false;
            Logger.error(getTag(), e);
        }

        Logger.warn(getTag(), "bindService2 " + bindSuccess);
        // A failed bind still leaves serviceConnection set, so it is released here to let a later
        // call try again.
        if (!bindSuccess) {
            unbindService();
            Logger.error(getTag(), "bindService3 failed then unbindService");
        }
        return bindSuccess;
    }

    @NonNull
    public abstract Intent createBindIntent();

    public abstract T asInterface(IBinder service);

    /**
     * @return 失败则返回null
     */
    @Nullable
    public T acquireService() {
        if (!isEnable()) {
            Logger.error(getTag(), "checkAndBindService0 error disabled");
            return null;
        }

        // Right after a fresh bind the cached service is usually still null, because
        // onServiceConnected arrives later. A dead binder is also answered with null, after
        // unbindService clears it.
        if (serviceConnection != null) {
            if (service == null) {
                Logger.info(getTag(), "checkAndBindService waiting for connecting");
            } else if (!service.asBinder().isBinderAlive()) {
                unbindService();
            }
        } else {
            bindService();
        }
        return service;
    }

    /**
     * 返回当前缓存的服务,不会触发绑定
     */
    public T getStepService() {
        return service;
    }

    @CallSuper
    public synchronized void onConnected(T tInterface) {
        service = tInterface;
        listeners.postConnected();
        Logger.info(getTag(), "onConnected " + tInterface + ",test_ServiceHelperListener");
    }

    @CallSuper
    public synchronized void onDisconnected() {
        unbindService();
        Logger.info(getTag(), "onDisconnected");
    }

    public synchronized void unbindService() {
        ServiceConnection serviceConnection = this.serviceConnection;
        if (null == serviceConnection) {
            Logger.warn(getTag(), "unbindService1 failed serviceConnection is null");
            return;
        }
        context.unbindService(serviceConnection);
        // The disconnected event is posted only when an interface had been delivered, so a bind
        // that never connected produces no event for listeners.
        if (service != null) {
            listeners.postDisconnected();
            Logger.info(getTag(), "unbindService2 test_ServiceHelperListener");
        }
        service = null;
        this.serviceConnection = null;
        if (Logger.isEnableLog()) {
            Logger.debug(getTag(), "unbindService3 success " + Log.getStackTraceString(new Exception()));
        }
    }
}
