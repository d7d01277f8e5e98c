/*
 * Client side of the railway binder link. When the service connects, the ServiceConnection stores
 * the remote proxy, registers the callback stub so pushed data reaches the listener, and links a
 * death recipient. Each RailwayApi method first copies the shared proxy field into a local. While
 * that proxy is null, the method returns false, null or nothing, so calls made before connecting
 * or after a disconnect do no remote work. The listener receives connect, disconnect, death,
 * exception and data events.
 */
package com.dorrelix.trainsdk.connect;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import app.business.DefaultBusinessWrapper2;
import app.railway.ipc.IRailwayCallback;
import app.railway.ipc.IRailwayConnect;
import app.util5.Logger;

public class RailwayConnection implements RailwayApi{

    private static final String TAG = "RailwayConnect";

    /**
     * May be null; every callback below checks it before use.
     */
    public DefaultBusinessWrapper2 listener;

    public RailwayConnection(DefaultBusinessWrapper2 listener) {
        this.listener = listener;
    }

    public IRailwayConnect proxy;
    /**
     * Receives strings the service broadcasts to registered callbacks and forwards them to the
     * listener; it gets nothing until registerCallback has run.
     */
    public IRailwayCallback callback = new IRailwayCallback.RailwayCallbackStub() {
        @Override
        public void callbackData(String data) {
            if (listener != null) {
                listener.sendDataMessage(data);
                Logger.logDebug(TAG, "callbackServerData" + data);
            }

        }
    };

    public IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            if (proxy != null) {
                // Drops the death link to the dead binder before the listener is told.
                proxy.asBinder().unlinkToDeath(deathRecipient, 0);
            }
            if (listener != null) {
                Logger.logDebug(TAG, "callbackConnectDie");
                listener.callbackConnectDie();
            }
        }
    };

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Stored before the listener is notified, so calls made from callbackServiceConnected
            // already reach the service.
            proxy = IRailwayConnect.RailwayConnectStub.asInterface(service);
            if (listener != null) {
                Logger.logDebug(TAG, "onServiceConnected");
                listener.callbackServiceConnected();
            }
            // A failure in registering or linking is passed to the listener with code 5; the proxy
            // stays set either way.
            try {
                registerCallback();
                proxy.asBinder().linkToDeath(deathRecipient, 0);
            } catch (Exception e) {
                Logger.logError(TAG, "onServiceConnected:" + e);
                if (listener != null) {
                    listener.callbackException(5, e);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (listener != null) {
                Logger.logDebug(TAG, "callbackServiceDisconnect");
                listener.callbackServiceDisconnect();
            }
            // Unlinking and clearing the proxy makes every later API call take its null branch.
            try {
                if (proxy != null) {
                    proxy.asBinder().unlinkToDeath(deathRecipient, 0);
                    proxy = null;
                }
            } catch (Exception e) {
                Logger.logError(TAG, "onServiceDisconnected:" + e);
            }
        }
    };

    @Override
    public boolean isRailwayEnabled() throws RemoteException {
        // The local copy keeps onServiceDisconnected from clearing the proxy between the null
        // check and the call.
        IRailwayConnect connectProxy = proxy;
        if (connectProxy == null) {
            Logger.logDebug(TAG, "isRailwayEnabled mConnectProxy is null");
            return false;
        }
        // Maps to the service's isReady; isRailwayBound below maps to isEnabled.
        return connectProxy.isReady();
    }

    @Override
    public void unbindRailway() throws RemoteException {
        IRailwayConnect connectProxy = proxy;
        if (connectProxy == null) {
            Logger.logDebug(TAG, "unbindRailway mConnectProxy is null");
            return;
        }
        // Only asks the service side to disconnect; the binding itself is not released here.
        connectProxy.disconnect();
    }

    @Override
    public boolean isRailwayBound() throws RemoteException {
        IRailwayConnect connectProxy = proxy;
        if (connectProxy != null) {
            return connectProxy.isEnabled();
        }
        return false;
    }

    /**
     * Called from onServiceConnected after the proxy is set; a null proxy makes it a no-op.
     */
    public final void registerCallback() throws RemoteException {
        IRailwayConnect connectProxy = proxy;
        if (connectProxy != null) {
            connectProxy.registerCallback(callback);
        }
    }

    @Override
    public String queryAllData() throws RemoteException {
        IRailwayConnect connectProxy = proxy;
        if (connectProxy != null) {
            return connectProxy.queryAllData();
        }
        Logger.logDebug(TAG, "queryAllData mConnectProxy is null");
        return null;
    }

    @Override
    public String sendRequest(String data) throws RemoteException {
        IRailwayConnect connectProxy = proxy;
        if (connectProxy == null) {
            Logger.logDebug(TAG, "sendRequest mConnectProxy is null");
            return null;
        }
        return connectProxy.sendRequest(data);
    }
}
