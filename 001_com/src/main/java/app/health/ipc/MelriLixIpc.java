/*
 * Binds on demand to the health service and keeps the two binder interfaces it yields: the manager
 * from the connection and the data channel fetched through the manager's callback binder. init()
 * starts the bind and, on worker threads, blocks until the connection callback arrives or three
 * seconds pass; getDataManager() then hands out the channel. init() and the connection callbacks
 * share state under lock: the binding flag stops duplicate bindService calls, and a one-shot latch
 * wakes threads waiting on the pending bind.
 */
package app.health.ipc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import app.altatia.HdLog;
import calviza.IDataManager;
import calviza.IHealthManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Binder bridge to the health service: binds it on demand and hands its data channel to the
 * controllers.
 */
public final class MelriLixIpc {
    private static final String TAG = "MelriLixIpc";
    private static final String HEALTH_SERVICE_PKG = "com.vivo.healthservice";
    // The service is looked up by the descriptor of the interface it serves.
    private static final String HEALTH_SERVICE_ACTION = "com.vivo.healthservice.ipc.IHealthManager";
    /**
     * How long init() blocks a worker thread waiting for onServiceConnected.
     */
    private static final long BIND_TIMEOUT_MS = 3000;

    private final Context context;
    private final Object lock = new Object();
    /**
     * Volatile so getDataManager() and the last check in init() can read these without taking
     * lock.
     */
    private volatile IHealthManager healthManager;
    private volatile IDataManager dataManager;
    /**
     * True from a successful bindService until a connect or disconnect callback; guarded by lock.
     */
    private boolean binding;
    /**
     * Counted down once by onServiceConnected; each new bind gets a new latch.
     */
    private CountDownLatch bindLatch;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            IHealthManager manager = IHealthManager.HealthManagerStub.asInterface(service);
            IDataManager data = null;
            try {
                if (manager != null) {
                    // The data channel is a second interface behind a binder the manager returns;
                    // if that call fails, the manager is still stored but dataManager stays null,
                    // so init() reports false.
                    data = IDataManager.DataManagerStub.asInterface(manager.getCallbackBinder());
                }
            } catch (RemoteException e) {
                HdLog.logErrorWithTag(TAG, "getCallbackBinder error e: " + e);
            }
            // Setting both references and releasing waiters in one locked step means a woken
            // init() sees the fields already set.
            synchronized (lock) {
                healthManager = manager;
                dataManager = data;
                binding = false;
                if (bindLatch != null) {
                    bindLatch.countDown();
                }
            }
            HdLog.logInfo(TAG, "onServiceConnected, data channel: " + (data != null));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (lock) {
                // Clearing binding lets the next init() call start a new bind.
                healthManager = null;
                dataManager = null;
                binding = false;
            }
            HdLog.logInfo(TAG, "onServiceDisconnected");
        }
    };

    public MelriLixIpc(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public IDataManager getDataManager() {
        return dataManager;
    }

    /**
     * Makes sure the service is bound. Off the main thread it waits up to three seconds for the
     * connection; on the main thread it only starts binding and reports the current state.
     */
    public boolean init() {
        CountDownLatch latch;
        synchronized (lock) {
            // If the remote process died the reference stays set but its binder is no longer
            // alive, so that case falls through to binding again.
            if (dataManager != null && dataManager.asBinder().isBinderAlive()) {
                return true;
            }
            if (!binding) {
                Intent intent = new Intent(HEALTH_SERVICE_ACTION);
                intent.setPackage(HEALTH_SERVICE_PKG);
                try {
                    // bindService returns false when no matching service is found or the bind is
                    // refused; no callback will follow, so init() fails at once.
                    binding = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                } catch (SecurityException e) {
                    HdLog.logErrorWithTag(TAG, "bindService error e: " + e);
                    binding = false;
                }
                if (!binding) {
                    return false;
                }
                bindLatch = new CountDownLatch(1);
            }
            latch = bindLatch;
        }
        // Waiting on the main thread would block the looper that delivers onServiceConnected, so
        // there it returns without waiting, false unless the connection has already arrived.
        if (Looper.myLooper() != Looper.getMainLooper() && latch != null) {
            try {
                // A timeout is not handled apart; the outcome is read from dataManager below.
                latch.await(BIND_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag so callers can still see the interruption.
                Thread.currentThread().interrupt();
            }
        }
        return dataManager != null;
    }
}
