/*
 * Server side of the railway binder link. onCreate fetches the controller singleton and registers
 * this service in InstanceRegistry under RailwayHost, so other code can reach callbackData;
 * onDestroy removes that entry. onBind hands out binderStub only when the caller holds the access
 * permission. binderStub.onTransact repeats that check and also matches the caller's package
 * against allowedPackages before any call is dispatched. Clients register IRailwayCallback objects
 * in callbacks, and callbackData broadcasts a string to all of them under a lock. Requests and
 * replies are JSON ProtocolBean objects with an action and a param.
 */
package com.dorrelix.trainsdk.connect;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import train.sdk.api.Component;
import train.sdk.api.TrainDataQuery;
import train.sdk.api.StateCallback;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.dorrelix.trainsdk.business.data.ProtocolBean;
import com.dorrelix.trainsdk.common.BusinessType;

import app.business.BusinessWrapperFactory2;
import app.business.DefaultBusinessWrapper2;
import app.railway.controller.RailwayController;
import app.railway.helper.InstanceRegistry;
import app.railway.ipc.IRailwayCallback;
import app.railway.ipc.IRailwayConnect;
import com.vivo.analytics.util.JsonUtil;
import app.util5.Logger;
import util.LanguageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class RailwayService extends Service implements RailwayHost {

    private static final String TAG = "RailwayService";

    /**
     * Serializes callbackData, because a RemoteCallbackList allows only one broadcast in progress
     * at a time.
     */
    public ReentrantLock lock = new ReentrantLock();
    // 需要鉴权
    public List<String> allowedPackages = new ArrayList<String>() {
        {
            // Entries are compared by exact string with the package name resolved in onTransact; a
            // caller whose name is missing here has every transaction refused.
            add("com.android.systemui");
            add("com.vivo.nightpearl");
            add("com.vivo.doubletimezoneclock");
            add("com.vivo.widget");
            add("com.vivo.gamecube");
            add("android.uid.system:1000");
            add("com.vivo.mirafen");
            add("com.vivo.garvemex");
            add("com.vivo.ai.copilot");
            add("com.vivo.health.deviceConn");
        }
    };

    /**
     * Holds the registered client callbacks; RemoteCallbackList drops a callback when its client
     * process dies.
     */
    public RemoteCallbackList<IRailwayCallback> callbacks = new RemoteCallbackList<IRailwayCallback>();

    /**
     * Set in onCreate and replaceable through registerController; binderStub methods check it for
     * null on each call.
     */
    public TrainDataQuery controller;

    @Override
    public void registerController(TrainDataQuery controller) {
        Logger.logDebug(TAG, "registerController");
        this.controller = controller;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A denied caller gets a null binder instead of binderStub.
        int permission = checkCallingOrSelfPermission("com.vivo.assistant.permission.RAILWAY_ACCESS");
        Logger.logDebug(TAG, "onBind: " + permission);
        if (permission == PackageManager.PERMISSION_DENIED) {
            return null;
        }
        return binderStub;
    }

    public IRailwayConnect.RailwayConnectStub binderStub = new IRailwayConnect.RailwayConnectStub() {

        @Override
        public boolean isReady() {
            if (controller == null) {
                Logger.logDebug(TAG, "isRailwayEnabled mController is null");
                return true;
            }
            return controller.isDataReady();
        }

        @Override
        public void disconnect() {
            if (controller != null) {
                // Replaces the controller's state callback with one that ignores both events;
                // nothing is unbound here.
                controller.registerStateCallback(new StateCallback() {
                    @Override
                    public void callbackState(boolean isEnabled, String errorMsg) {
                    }

                    @Override
                    public void callbackFailure(String message) {
                    }
                });
            }
        }

        @Override
        public boolean isEnabled() {
            Logger.logDebug(TAG, "isRailwayBind: " + controller);
            if (controller != null) {
                return controller.isRailwayBound();
            }
            return false;
        }

        @Override
        public void registerCallback(IRailwayCallback cb) {
            Logger.logDebug(TAG, "registerCallback: " + cb);
            // Registering also asks the ASSISTANT wrapper, when one exists, to refresh its UI.
            callbacks.register(cb);
            DefaultBusinessWrapper2 dw = BusinessWrapperFactory2.get(BusinessType.ASSISTANT);
            if (dw != null) {
                Logger.logDebug(TAG, "registerCallback refresh ui");
                dw.refreshUI();
            }
        }

        @Override
        public void unregisterCallback(IRailwayCallback cb) {
            Logger.logDebug(TAG, "unregisterCallback: " + cb);
            callbacks.unregister(cb);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Checked on every transaction, not only at bind, because a binder obtained once can
            // be passed on to another process.
            int result = checkCallingOrSelfPermission("com.vivo.assistant.permission.RAILWAY_ACCESS");
            if (result == PackageManager.PERMISSION_DENIED) {
                Logger.logDebug(TAG, "onTransact: " + result);
                return false;
            }
            // The name is resolved from the calling pid; an empty result refuses the call, and
            // returning false marks the transaction as not handled.
            String packageName = LanguageUtils.getProcessPackageName(getApplicationContext(), Binder.getCallingPid());
            Logger.logDebug(TAG, "packageName:" + packageName + " ,getNameForUid: " + getPackageManager().getNameForUid(Binder.getCallingUid()));
            if (TextUtils.isEmpty(packageName)) {
                Logger.logDebug(TAG, "packageName is null");
                return false;
            }
            // 鉴权
            if (!allowedPackages.contains(packageName)) {
                Logger.logDebug(TAG, "packagename not allowed:" + packageName);
                return false;
            }
            // Only allowed callers reach the generated dispatch to the methods below.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public String queryAllData() {
            Logger.logDebug(TAG, "queryAllData:" + controller);
            if (controller != null) {
                // The list is serialized to JSON and becomes the param of an allData ProtocolBean,
                // which is serialized again, so the param holds a JSON string inside JSON.
                List<CrgecentTrainBean> data = controller.queryAllDatas();
                Logger.logDebug(TAG, "queryAllData mController is not null");
                String dataJson = JsonUtil.toJson(data);
                ProtocolBean protocolBean = new ProtocolBean("allData", dataJson);
                return JsonUtil.toJson(protocolBean);
            }
            return null;
        }

        @Override
        public String sendRequest(String request) {
            Logger.logDebug(TAG, "sendRequest: " + request);
            // Unparsable requests and empty actions return null, and so does every handled action,
            // so callers never get reply text.
            ProtocolBean protocolBean = JsonUtil.fromJson(request, ProtocolBean.class);
            if (protocolBean == null) {
                Logger.logWarn(TAG, "protocol is null");
                return null;
            }
            String action = protocolBean.getAction();
            Logger.logDebug(TAG, "action: " + action);
            if (TextUtils.isEmpty(action)) {
                return null;
            }

            String param = protocolBean.getParam();
            // Only deleteNotification does anything; other actions are ignored.
            switch (action) {
                case "deleteNotification":
                    // The registry holds this service after onCreate, so this broadcasts a
                    // deleteNotification bean with an empty param to every registered callback,
                    // including the requester's.
                    Component systemController = InstanceRegistry.get(RailwayHost.class);
                    if (systemController instanceof RailwayHost) {
                        ProtocolBean deleteResp = new ProtocolBean("deleteNotification", "");
                        ((RailwayHost) systemController).callbackData(JsonUtil.toJson(deleteResp));
                    }
                    // Data is deleted only when a non-empty param is given; the broadcast above
                    // happens either way.
                    if (!TextUtils.isEmpty(param)) {
                        RailwayController.getInstance(getApplicationContext()).deleteObriVikData(param);
                    }
                    break;
                default:
                    break;
            }

            return null;
        }

    };

    @Override
    public void onCreate() {
        Logger.logDebug(TAG, "onCreate");
        super.onCreate();
        // The application context is passed so the controller does not hold this service instance.
        controller = RailwayController.getInstance(getApplication());
        // Registered so code without a reference to the service can call callbackData.
        InstanceRegistry.put(RailwayHost.class, this);
    }

    @Override
    public void onDestroy() {
        Logger.logDebug(TAG, "onDestroy");
        super.onDestroy();
        // Removed so the registry no longer hands out a destroyed service.
        InstanceRegistry.remove(RailwayHost.class);
    }

    @Override
    public String callbackData(String data) {
        lock.lock();
        try {
            // beginBroadcast returns the count of callbacks in this snapshot; each one is called
            // in its own try, so one failing client does not stop the rest.
            int n = callbacks.beginBroadcast();
            Logger.logDebug(TAG, "callbackData number: " + n);
            for (int i = 0; i < n; i++) {
                IRailwayCallback callback = callbacks.getBroadcastItem(i);
                if (callback != null) {
                    try {
                        callback.callbackData(data);
                    } catch (Exception e) {
                        Logger.logWarn(TAG, "callbackData item exception: " + e.getMessage());
                    }
                }
            }
        } catch (Exception e) {
            Logger.logWarn(TAG, "callbackData exception: " + e.getMessage());
        } finally {
            // finishBroadcast must pair with beginBroadcast or the next broadcast fails; unlocking
            // after it lets the next caller begin.
            callbacks.finishBroadcast();
            lock.unlock();
        }

        // Always returns null; the broadcast results are not collected.
        return null;
    }

}
