/*
 * Bound service that lets approved map apps read commute and trip info and receive pushed updates.
 * onBind hands out the binder stub only for CHECK_QUEST_ACTION. Every stub method first runs
 * hasPermission, which requires the caller's first package to be on mCallerList and to pass a
 * signature-hash check. queryInfoByType returns JSON from TripMapInfoManager, using the caller's
 * map type. Pushes go the other way: onCreate registers this service as TripMapInfoManager's
 * listener, and the two send methods broadcast under mLock to every registered remote callback.
 */
package com.vivo.assistant.services.scene.cpmap;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.vivo.assistant.ModuleMapServiceCallback;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.vbs.beans.scene.cpmap.TripMapInfo;

import app.calendar2.ComponentUtils;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import app.util3.Logger;

public class ModuleMapService extends Service implements IModuleMapServiceListener {

    /**
     * Names for the literals 1 and 2 that queryInfoByType compares against.
     */
    public static final int REQUEST_TRIPE_TYPE = 2;
    public static final int REQUEST_COMMUTE_TYPE = 1;
    /**
     * An intent must carry this exact action for onBind to return the binder.
     */
    public static final String CHECK_QUEST_ACTION = "com.vivo.assistant.IModuleMapService";
    private static String TAG = "ModuleMapService";
    public static final String BAIDU_MAP_TYPE = "baidu_map";
    /**
     * Each hash is compared in checkAppSign with the value ComponentUtils.getAppSignHash returns
     * for the package.
     */
    public static final String BAIDU_MAP_PKG_SIGN_HASH = "a6ef817bfd6c083442a149856e51036f6912c2db6b6009db8127cdd641e295a9";
    public static final String GAODE_MAP_TYPE = "gaode_map";
    public static final String GAODE_MAP_PKG_SIGN_HASH = "b36c0b80cb2417e7fe4c3df01a2d163a7d8443604dd276a2bc1ab0d325102e3e";
    /**
     * First stage of hasPermission. A listed package still has to pass checkAppSign, which accepts
     * only the two map packages.
     */
    private String[] mCallerList = {"com.example.moudledemo", "com.baidu.BaiduMap", "com.autonavi.minimap"};
    /**
     * Holds the callbacks of remote clients; onDestroy kills it, which drops them all.
     */
    private RemoteCallbackList<ModuleMapServiceCallback> mCallbacks = new RemoteCallbackList<>();
    /**
     * Serializes the two broadcast methods, because RemoteCallbackList allows only one
     * beginBroadcast/finishBroadcast pass at a time.
     */
    private ReentrantLock mLock = new ReentrantLock();
    private final com.vivo.assistant.ModuleMapService.Stub mBinder = new com.vivo.assistant.ModuleMapService.Stub() {
        @Override
        public void registerCallback(ModuleMapServiceCallback cb) {
            Logger.debug(TAG, "IModuleMapService registerCallback");
            if (!hasPermission(this)) {
                Logger.debug(TAG, "onBind registerCallback:hasPermission==false");
                return;
            }
            if (cb != null) {
                Logger.debug(TAG, "IModuleMapService registerCallback cb != null");
                mCallbacks.register(cb);
            }
        }

        @Override
        public void unregisterCallback(ModuleMapServiceCallback cb) {
            Logger.debug(TAG, "IModuleMapService unregisterCallback");
            if (!hasPermission(this)) {
                Logger.debug(TAG, "onBind unregisterCallback:hasPermission==false");
                return;
            }
            if (cb != null) {
                Logger.debug(TAG, "IModuleMapService unregisterCallback cb != null");
                mCallbacks.unregister(cb);
            }
        }

        @Override
        public String sendRequestData(String requestData) {
            if (!hasPermission(this)) {
                Logger.debug(TAG, "onBind sendRequestData:hasPermission==false");
            }
            return null;
        }

        @Override
        public String queryInfoByType(int type) {
            Logger.debug(TAG, "IModuleMapService queryInfoByType： " + type);
            if (!hasPermission(this)) {
                Logger.debug(TAG, "onBind queryInfoByType:hasPermission==false");
                return null;
            }
            // Gives "baidu_map", "gaode_map" or null; this, not the package name, is the key
            // passed to TripMapInfoManager.
            String packageName = getPackageType(this);
            // Type 1 returns commute info and type 2 returns trip info, each serialized by
            // GsonTool; any other type returns null.
            if (type == 1) {
                QuestCommuteMapInfo commuteMapInfo = TripMapInfoManager.getInstance().getCommuteInfo(packageName);
                String result = GsonTool.toJson(commuteMapInfo);
                Logger.debug(TAG, "queryInfoByType,REQUEST_COMMUTE_TYPE:" + result);
                return result;
            }
            if (type == 2) {
                QuestTripMapInfo tripMapInfoArrayList = TripMapInfoManager.getInstance().getTripMapInfo(packageName);
                String result = GsonTool.toJson(tripMapInfoArrayList);
                Logger.debug(TAG, "queryInfoByType,REQUEST_TRIPE_TYPE:" + result);
                return result;
            }
            return null;
        }
    };

    /**
     * Only the two map packages can pass, each matched against its own hash. Any other package, or
     * an exception while reading the hash, gives false.
     */
    private boolean checkAppSign(Context context, String packageName) {
        Logger.debug(TAG, "checkAppSign");
        try {
            if (packageName.equals("com.baidu.BaiduMap")) {
                if (ComponentUtils.getAppSignHash(context, "com.baidu.BaiduMap").equals(BAIDU_MAP_PKG_SIGN_HASH)) {
                    return true;
                }
                return false;
            } else if (packageName.equals("com.autonavi.minimap")) {
                if (ComponentUtils.getAppSignHash(context, "com.autonavi.minimap").equals(GAODE_MAP_PKG_SIGN_HASH)) {
                    return true;
                }
                return false;
            } else {
                return false;
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "checkAppSign", e);
            return false;
        }
    }

    /**
     * Binder.getCallingUid names the remote caller only during a binder call, so this must run
     * from the stub methods. If the UID has several packages, only the first is used.
     */
    public String getPackageType(Binder callerBinder) {
        String[] callerPkgAry = getPackageManager().getPackagesForUid(Binder.getCallingUid());
        String packageName = null;
        if (callerPkgAry != null && callerPkgAry.length > 0) {
            packageName = callerPkgAry[0];
        }
        Logger.debug(TAG, "getPackageType:" + packageName);
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        if (packageName.equals("com.baidu.BaiduMap")) {
            return BAIDU_MAP_TYPE;
        }
        if (packageName.equals("com.autonavi.minimap")) {
            return GAODE_MAP_TYPE;
        }
        return null;
    }

    /**
     * Returns false for an empty or unlisted package before checking signatures; a listed package
     * is then kept only if checkAppSign accepts it.
     */
    public boolean hasPermission(Binder callerBinder) {
        String[] callerPkgAry = getPackageManager().getPackagesForUid(Binder.getCallingUid());
        String packageName = null;
        boolean permission = false;
        if (callerPkgAry != null && callerPkgAry.length > 0) {
            packageName = callerPkgAry[0];
        }
        Logger.debug(TAG, "hasPermission:" + packageName);
        if (!TextUtils.isEmpty(packageName)) {
            for (int i = 0; i < this.mCallerList.length; i++) {
                if (packageName.equals(this.mCallerList[i])) {
                    permission = true;
                    break;
                }
            }
        }
        if (!permission) {
            return false;
        }
        if (!checkAppSign(getApplicationContext(), packageName)) {
            permission = false;
        }
        Logger.debug(TAG, "hasPermission:" + permission);
        return permission;
    }

    public ModuleMapService() {
        Logger.debug(TAG, "ModuleMapService");
    }

    /**
     * A missing action or any exception leaves the client without a binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        try {
            Logger.debug(TAG, "onBind intent.getAction():" + intent.getAction());
            if (CHECK_QUEST_ACTION.equals(intent.getAction())) {
                Logger.debug(TAG, "onBind IModuleMapService");
                return this.mBinder;
            }
        } catch (Exception e) {
            Logger.debug(TAG, "onBind e :" + e);
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From here on, TripMapInfoManager pushes updates into sendCommuteMapInfo and
        // sendTripMapInfo.
        TripMapInfoManager.getInstance().registerListener(this);
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy");
        // The listener is removed first, so no push starts a broadcast on the list that kill is
        // about to clear.
        TripMapInfoManager.getInstance().unregisterListener();
        this.mCallbacks.kill();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Delivers commute info through onInfoChanged on each registered callback.
     */
    @Override
    public void sendCommuteMapInfo(String info) {
        Logger.debug(TAG, "sendCommuteMapInfo:" + info);
        this.mLock.lock();
        try {
            int count = this.mCallbacks.beginBroadcast();
            try {
                for (int i = 0; i < count; i++) {
                    this.mCallbacks.getBroadcastItem(i).onInfoChanged(info);
                }
            } catch (RemoteException e) {
                Logger.errorWithThrowable(TAG, "sendCommuteMapInfo", e);
            } finally {
                // Must always pair with beginBroadcast; otherwise the next broadcast fails.
                this.mCallbacks.finishBroadcast();
            }
        } finally {
            this.mLock.unlock();
        }
    }

    /**
     * Same broadcast pattern as sendCommuteMapInfo, but it delivers trip info through
     * onStateChanged.
     */
    @Override
    public void sendTripMapInfo(String info) {
        Logger.debug(TAG, "pushTripMapInfo:" + info);
        this.mLock.lock();
        try {
            int count = this.mCallbacks.beginBroadcast();
            try {
                ModuleMapServiceCallback cb;
                for (int i = 0; i < count; i++) {
                    cb = this.mCallbacks.getBroadcastItem(i);
                    cb.onStateChanged(info);
                }
            } catch (RemoteException e) {
                Logger.errorWithThrowable(TAG, "pushTripMapInfo", e);
            } finally {
                this.mCallbacks.finishBroadcast();
            }
        } finally {
            this.mLock.unlock();
        }
    }
}
