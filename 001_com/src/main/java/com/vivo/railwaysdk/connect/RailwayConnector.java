/*
 * Client half of the binder link to the railway service. The serviceConnection turns the service
 * binder into connectProxy, registers serviceCallback so pushed JSON reaches the listener through
 * sendTextMessage, and links deathRecipient to that binder. Connection, disconnection, binder
 * death and setup failures are each reported to the listener. The RailwayClientApi methods forward
 * to connectProxy and fall back to false or null while it is null, which is the state before the
 * first connection and after a disconnect.
 */
package com.vivo.railwaysdk.connect;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import app.util.RailwayLogTool;
import business.wrapper.DefaultBusinessWrapper2;
import railway.ipc.RailwayCallback;
import railway.ipc.RailwayConnect;

public class RailwayConnector implements RailwayClientApi {

    /**
     * Every use checks it for null, so a connector built with a null listener still connects but
     * reports nothing.
     */
    public DefaultBusinessWrapper2 listener;
    /**
     * Assigned only in onServiceConnected and cleared only in onServiceDisconnected; binder death
     * unlinks the recipient but leaves the proxy assigned.
     */
    public RailwayConnect connectProxy;

    public RailwayCallback serviceCallback = new RailwayCallback.RailwayCallbackStub(){

        @Override
        public void callbackData(String data) {
            // Data pushed while no listener is set is dropped without a log line.
            if (listener != null) {
                listener.sendTextMessage(data);
                RailwayLogTool.debug("RailwayConnect", "callbackServerData" + data);
            }
        }
    };

    public IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            if (connectProxy != null) {
                connectProxy.asBinder().unlinkToDeath(deathRecipient, 0);
            }
            if (listener != null) {
                RailwayLogTool.debug("RailwayConnect", "callbackConnectDie");
                listener.callbackConnectDie();
            }
        }
    };

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            connectProxy = RailwayConnect.RailwayConnectStub.asInterface(service);
            if (listener != null) {
                RailwayLogTool.debug("RailwayConnect", "onServiceConnected");
                listener.callbackServiceConnected();
            }
            // Registration comes first, so if it throws, linkToDeath is skipped and a later binder
            // death goes unreported; on the service side, registering also triggers a refresh on
            // its assistant wrapper.
            try {
                registerCallback();
                // 设置死亡代理[监听中间桥连接死亡]
                connectProxy.asBinder().linkToDeath(deathRecipient, 0); // 死亡监听
            }catch (Exception e) {
                RailwayLogTool.error("RailwayConnect", "onServiceConnected:" + e);
                if (listener != null) {
                    // Setup failures reach the listener with the fixed code 5, and connectProxy
                    // stays assigned.
                    listener.callbackException(5, e);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            if (listener != null) {
                RailwayLogTool.debug("RailwayConnect", "callbackServiceDisconnect");
                listener.callbackServiceDisconnect();
            }
            try {
                // Unlinking before the proxy is dropped stops deathRecipient from firing for a
                // connection already reported lost; a failure here is only logged.
                if (connectProxy != null) {
                    connectProxy.asBinder().unlinkToDeath(deathRecipient, 0);
                    connectProxy = null;
                }
            }catch (Exception e) {
                RailwayLogTool.error("RailwayConnect", "onServiceDisconnected:" + e);
            }
        }
    };

    public RailwayConnector(DefaultBusinessWrapper2 listener){
        this.listener = listener;
    }

    @Override
    public void unbindRailway() throws RemoteException{
        // Asks the service side to disconnect; the local ServiceConnection stays bound.
        if (connectProxy == null) {
            RailwayLogTool.debug("RailwayConnect", "unbindRailway mConnectProxy is null");
            return;
        }
        connectProxy.disconnect();
    }

    @Override
    public boolean isRailwayBound() throws RemoteException{
        if (connectProxy != null) {
            return connectProxy.isConnected();
        }
        return false;
    }

    /**
     * Does nothing before a connection exists.
     */
    public final void registerCallback() throws RemoteException {
        if (connectProxy != null) {
            connectProxy.registerCallback(serviceCallback);
        }
    }

    @Override
    public boolean isBoundItOnceBefore() throws RemoteException{
        if (connectProxy != null) {
            return connectProxy.isBoundItOnceBefore();
        }
        return false;
    }

    @Override
    public boolean isSydeToEnabled() throws RemoteException{
        if (connectProxy == null) {
            RailwayLogTool.debug("RailwayConnect", "isSydeToEnabled mConnectProxy is null");
            return false;
        }
        return connectProxy.isSydeToEnabled();
    }

    @Override
    public String queryAllData() throws RemoteException{
        if(connectProxy == null){
            RailwayLogTool.debug("RailwayConnect", "queryAllData mConnectProxy is null");
            return null;
        }
        return connectProxy.queryAllData();
    }


    @Override
    public String sendRequest(String data) throws RemoteException{
        if (connectProxy == null) {
            RailwayLogTool.debug("RailwayConnect", "sendRequest mConnectProxy is null");
            return null;
        }
        return connectProxy.sendRequest(data);
    }

}
