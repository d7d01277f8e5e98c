/*
 * Keeps one Connection per process name and service class, stored in a concurrent map under a
 * "process#class" key and created on first use. ensureConnected drives a Connection through
 * connect, which starts a bind, and await, which blocks on the Connection's monitor until
 * onServiceConnected, onServiceDisconnected or unbind calls notifyAll. bind and
 * disconnectWithCount count users so that the last one to leave unbinds. disconnect unbinds at
 * once and also drops the proxy cached in ProxyRegistry. Changes in the connection state are
 * posted to IpcListeners through a handler, so listener code does not run on the binding thread.
 */
package com.vivo.aiarch.easyipc.core.channel;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.RemoteException;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.aiarch.easyipc.EasyIpc;
import com.vivo.aiarch.easyipc.compat.ServiceConnectCompat;
import com.vivo.aiarch.easyipc.log.IpcLogger;
import com.vivo.aiarch.easyipc.util.ProxyRegistry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The connections of this process to the IpcServices of other processes, one per process and
 * service class. Binding callbacks arrive on a thread of its own, so a caller may wait for a
 * connection (up to the connect timeout) on any thread; a failed attempt is repeated when the
 * auto repeat rule says so.
 */
public class IpcConnectionManager {
    /**
     * Milliseconds, measured against SystemClock.elapsedRealtime in await.
     */
    private static final long DEFAULT_CONNECT_TIMEOUT = 3000L;
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile IpcConnectionManager sInstance;

    /**
     * The code here never removes an entry: after disconnect the Connection and its listeners stay
     * in the map and are reused.
     */
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();
    /**
     * Handler on the "EasyIpc-connect" thread, given to the compat bind so that connection
     * callbacks can arrive while a caller blocks in await.
     */
    private final Handler connectHandler;
    private volatile long connectTimeout = DEFAULT_CONNECT_TIMEOUT;
    private volatile boolean autoRepeat = false;
    /**
     * Extra attempts after the first one, used only while autoRepeat is true.
     */
    private volatile int retryTime = 0;

    public static IpcConnectionManager getInstance() {
        if (sInstance == null) {
            synchronized (IpcConnectionManager.class) {
                if (sInstance == null) {
                    sInstance = new IpcConnectionManager();
                }
            }
        }
        return sInstance;
    }

    private IpcConnectionManager() {
        // Started once for the life of the singleton and never quit here, so the bind callbacks
        // always have a running looper.
        HandlerThread thread = new HandlerThread("EasyIpc-connect");
        thread.start();
        connectHandler = new Handler(thread.getLooper());
    }

    public void setConnectTimeout(long timeout) {
        connectTimeout = timeout;
    }

    public void setAutoRepeatConnectRule(boolean isRepeat, int retryTime) {
        this.autoRepeat = isRepeat;
        // A negative count clamps to 0, so (true, -2) gives a single attempt in total.
        this.retryTime = Math.max(0, retryTime);
    }

    private static String key(String processName, Class<? extends IpcService> serviceClz) {
        return processName + "#" + serviceClz.getName();
    }

    private Connection connection(String processName, Class<? extends IpcService> serviceClz) {
        // computeIfAbsent makes creation atomic, so two threads asking for the same key share one
        // Connection and its monitor.
        return connections.computeIfAbsent(key(processName, serviceClz), k -> new Connection(processName, serviceClz));
    }

    public boolean addIpcListener(@NonNull String processName, @NonNull Class<? extends IpcService> serviceClz,
                                  @NonNull IpcListener listener) {
        // Registering a listener creates the Connection even when nothing has connected yet; a
        // listener already in the list makes this return false.
        return connection(processName, serviceClz).listeners.addIfAbsent(listener);
    }

    public boolean removeIpcListener(@NonNull String processName, @NonNull Class<? extends IpcService> serviceClz,
                                     @NonNull IpcListener listener) {
        // Uses get rather than connection(), so removing a listener or asking about the state
        // never creates an entry.
        Connection connection = connections.get(key(processName, serviceClz));
        return connection != null && connection.listeners.remove(listener);
    }

    public boolean isConnected(@NonNull String processName, @NonNull Class<? extends IpcService> serviceClz) {
        Connection connection = connections.get(key(processName, serviceClz));
        return connection != null && connection.isConnected();
    }

    @Nullable
    public IBinder getBinder(@NonNull String processName, @NonNull Class<? extends IpcService> serviceClz) {
        Connection connection = connections.get(key(processName, serviceClz));
        // Unlike isConnected, this does not check isBinderAlive, so it may return a binder whose
        // process has died.
        return connection == null ? null : connection.binder;
    }

    /**
     * Connects when not connected yet and waits for it, repeating per the auto repeat rule.
     *
     * @param bundle extras put in the bind intent
     * @return whether the connection is up
     */
    public boolean ensureConnected(@NonNull String processName, @NonNull Class<? extends IpcService> serviceClz,
                                   @Nullable Bundle bundle) {
        Connection connection = connection(processName, serviceClz);
        if (connection.isConnected()) {
            return true;
        }
        // For example, autoRepeat true with retryTime 2 gives 3 attempts; with the default timeout
        // each waits up to 3 s, about 9 s in the worst case.
        int attempts = 1 + (autoRepeat ? retryTime : 0);
        for (int i = 0; i < attempts; i++) {
            // connect returns true at once while a bind is still pending, so a repeated attempt
            // waits again instead of binding twice. A refused bind skips the wait.
            if (connection.connect(bundle) && connection.await(connectTimeout)) {
                return true;
            }
            IpcLogger.info("connect " + connection + " attempt " + (i + 1) + " failed");
        }
        // Checked once more because a callback may have arrived just after the last await timed
        // out.
        return connection.isConnected();
    }

    /**
     * Counts one more user of the connection; disconnectWithCount takes it back.
     */
    public void bind(@NonNull String processName, @NonNull Class<? extends IpcService> serviceClz) {
        Connection connection = connection(processName, serviceClz);
        // users is guarded by the Connection's monitor, the same lock that connect, await and
        // unbind hold.
        synchronized (connection) {
            connection.users++;
        }
    }

    /**
     * Takes back one user; the last one disconnects.
     */
    public void disconnectWithCount(@NonNull String processName, @NonNull Class<? extends IpcService> serviceClz) {
        Connection connection = connections.get(key(processName, serviceClz));
        if (connection == null) {
            return;
        }
        boolean last;
        synchronized (connection) {
            // Keeps the count at zero or above when disconnectWithCount is called more often than
            // bind.
            if (connection.users > 0) {
                connection.users--;
            }
            // A Connection that bind never counted has 0 users here, so a single call disconnects
            // it.
            last = connection.users == 0;
        }
        if (last) {
            // Called after the lock is released; unbind takes the lock again by itself.
            disconnect(processName, serviceClz);
        }
    }

    public void disconnect(@NonNull String processName, @NonNull Class<? extends IpcService> serviceClz) {
        Connection connection = connections.get(key(processName, serviceClz));
        if (connection != null) {
            connection.unbind();
        }
        // Runs even when no Connection exists, so a cached proxy is dropped in every case.
        ProxyRegistry.getInstance().remove(processName, serviceClz);
    }

    private void notifyListeners(Connection connection, boolean connected) {
        Handler handler = EasyIpc.getIpcListenerHandler();
        if (handler == null) {
            // A new main-looper handler is made on each call while none is configured.
            handler = new Handler(Looper.getMainLooper());
        }
        // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added or removed
        // meanwhile do not disturb the loop.
        for (IpcListener listener : connection.listeners) {
            handler.post(() -> {
                if (connected) {
                    listener.onConnected(connection.processName, connection.serviceClz);
                } else {
                    listener.onDisconnected(connection.processName, connection.serviceClz);
                }
            });
        }
    }

    /**
     * Serves both as the ServiceConnection of the bind and as the death recipient linked to the
     * binder, so the death of the remote process takes the same path as a system disconnect.
     */
    private final class Connection implements ServiceConnection, IBinder.DeathRecipient {
        final String processName;
        final Class<? extends IpcService> serviceClz;
        final CopyOnWriteArrayList<IpcListener> listeners = new CopyOnWriteArrayList<>();
        /**
         * volatile so that isConnected can read it without the lock; it is written under the lock.
         */
        volatile IBinder binder;
        /**
         * True from a successful bind until unbind. While it is true, connect does not bind again
         * and await keeps waiting.
         */
        boolean bound;
        /** Whether the binding callbacks come on connectHandler's thread rather than the main one. */
        boolean viaHandler;
        int users;

        Connection(String processName, Class<? extends IpcService> serviceClz) {
            this.processName = processName;
            this.serviceClz = serviceClz;
        }

        boolean isConnected() {
            IBinder b = binder;
            // A binder whose process died before binderDied has run counts as not connected.
            return b != null && b.isBinderAlive();
        }

        /**
         * Starts binding unless a bind is already under way.
         */
        synchronized boolean connect(@Nullable Bundle bundle) {
            // This also holds after a disconnect that unbind did not follow, so callers wait on
            // the existing binding rather than adding a second one.
            if (bound) {
                return true;
            }
            Context context = EasyIpc.getApplication();
            Intent intent = new Intent();
            // "package:suffix" names a process of that package.
            int colon = processName.indexOf(':');
            // For example, "app:remote" binds in package "app". A name without a colon, or one
            // that starts with a colon, is used whole as the package.
            intent.setClassName(colon > 0 ? processName.substring(0, colon) : processName, serviceClz.getName());
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            boolean ok;
            try {
                ok = ServiceConnectCompat.getInstance().bindServiceAsUser(context, intent, this,
                        Context.BIND_AUTO_CREATE, connectHandler, Process.myUserHandle());
            } catch (RuntimeException e) {
                IpcLogger.logError("bind " + this + " through compat failed", e);
                ok = false;
            }
            // Set before the fallback, so it is true only when the compat bind, and with it
            // connectHandler delivery, succeeded.
            viaHandler = ok;
            if (!ok) {
                // Plain binding: the callbacks then come on the main thread.
                try {
                    ok = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
                } catch (SecurityException e) {
                    IpcLogger.logError("bind " + this + " refused", e);
                    ok = false;
                }
            }
            // A failed bind leaves bound false, so the next connect tries again.
            bound = ok;
            IpcLogger.debug("bind " + this + " = " + ok);
            return ok;
        }

        /**
         * Waits for the connection; not on the main thread when the callbacks come there.
         */
        synchronized boolean await(long timeout) {
            // When callbacks arrive on the main thread, waiting there would block the very
            // callback that ends the wait, so this only reports the current state.
            if (!viaHandler && Looper.myLooper() == Looper.getMainLooper()) {
                return isConnected();
            }
            long deadline = SystemClock.elapsedRealtime() + timeout;
            // The condition is tested again after every wake because onServiceDisconnected and
            // unbind also call notifyAll. The loop ends once unbind has cleared bound.
            while (!isConnected() && bound) {
                // Recomputed from the fixed deadline, so spurious wakeups never stretch the total
                // wait past the timeout.
                long left = deadline - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    break;
                }
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag for the caller after leaving the wait.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            return isConnected();
        }

        synchronized void unbind() {
            // Read before the binder is cleared, so listeners hear of a disconnect only when a
            // live connection existed.
            boolean wasConnected = isConnected();
            if (binder != null) {
                // Unlinked so that a later death of that process no longer calls binderDied on
                // this unbound Connection.
                binder.unlinkToDeath(this, 0);
            }
            binder = null;
            if (bound) {
                bound = false;
                try {
                    EasyIpc.getApplication().unbindService(this);
                } catch (IllegalArgumentException e) {
                    IpcLogger.logError("unbind " + this, e);
                }
            }
            // Resets the count, so counting starts again from zero even after a direct call to
            // disconnect.
            users = 0;
            // Wakes any thread in await, which then sees bound false and returns.
            notifyAll();
            if (wasConnected) {
                notifyListeners(this, false);
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            synchronized (this) {
                // Set under the lock so that a waiter woken by notifyAll sees the new binder.
                binder = service;
                try {
                    // linkToDeath throws when the remote process has already died; the binder is
                    // then dropped so it never counts as connected.
                    service.linkToDeath(this, 0);
                } catch (RemoteException e) {
                    binder = null;
                }
                notifyAll();
            }
            IpcLogger.debug("connected " + this);
            // Listeners are told only when linking succeeded and the binder was kept.
            if (binder != null) {
                notifyListeners(this, true);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            synchronized (this) {
                // bound stays true because the binding is still registered, so connect will not
                // bind again before unbind.
                binder = null;
                notifyAll();
            }
            IpcLogger.debug("disconnected " + this);
            // Unlike unbind, this notifies even when no binder was set before.
            notifyListeners(this, false);
        }

        @Override
        public void binderDied() {
            // Handled like a system disconnect; the component name is not used there.
            onServiceDisconnected(null);
        }

        @NonNull
        @Override
        public String toString() {
            return processName + "/" + serviceClz.getSimpleName();
        }
    }
}
