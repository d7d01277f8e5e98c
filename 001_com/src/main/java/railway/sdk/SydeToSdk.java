/*
 * Static entry point through which callers drive the high-speed rail feature. init builds one
 * RailwaySdk wrapper from the business type, listener, context and host, stores it, and sets the
 * initialized flag; every other method forwards to that wrapper. Most methods first check two
 * gates in order, the initialized flag and then isSydeToEnabled, and return false, null or nothing
 * when either fails. isSydeToAvailable, isSydeToBound, isBoundItOnceBefore, hasBindCache and
 * updateAuthCode check only the flag, and isSydeToEnabled checks neither. enableSydeTo writes the
 * switch into the wrapper and the same value into the flag, so turning it off closes the first
 * gate for every guarded method.
 */
package railway.sdk;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import railway4.RailwayCardData;
import com.vivo.railwaysdk.common.BusinessType;

import datacallback.RailwayHost;
import datacallback.RailwayListener;
import datacallback.RailwaySdk;
import datacallback.RailwayStateCallback;
import app.util.RailwayLogTool;
import utils.AssistantDeviceUtils;
import com.vivo.railwaysdk.business.data.CardCommonData;
import business.wrapper.BusinessWrapperFactory2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @Description 高铁
 */
public class SydeToSdk {
    private static final String TAG = "SydeToSdk";
    /**
     * Single process-wide wrapper, created once by init. Public methods check initialized and
     * null before using it, and otherwise return false, null or nothing.
     */
    public static RailwaySdk businessWrapper = null;
    /**
     * Set true only at the end of init and overwritten by enableSydeTo. While it is false,
     * most methods are no-ops and init may run again.
     */
    public static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * 获取当前sdk的版本号
     */
    public static int getSdkVersion() {
        return 275;
    }

    /**
     * 当前组件是否可用
     *
     * @return true：表示可用，false：表示不可用
     */
    public static boolean isSydeToAvailable() {
        // isSydeToEnabled is not consulted here, so the result is whatever the wrapper reports
        // once the flag is set.
        if (!initialized.get()) {
            RailwayLogTool.debug(TAG, "isSydeToAvaiable sdk has not init.");
            return false;
        }
        RailwayLogTool.debug(TAG, "isSydeToAvaiable");
        if (businessWrapper != null) {
            return businessWrapper.isSydeToAvailable();
        }
        return false;
    }

    /**
     * Unlike the other entry points, this does not check initialized. It answers from
     * businessWrapper even after enableSydeTo(false). Most action methods call it as their
     * second gate.
     */
    public static boolean isSydeToEnabled() {
        // The log line includes the wrapper itself, so a call before init logs null and returns
        // false.
        RailwayLogTool.debug(TAG, "isSydeToEnabled businessWrapper : " + businessWrapper);
        if (businessWrapper != null) {
            return businessWrapper.isSydeToEnabled();
        }
        return false;
    }

    /**
     * 是否已绑定高铁
     */
    public static boolean isSydeToBound() {
        if (!initialized.get()) {
            RailwayLogTool.debug(TAG, "isSydeToBound sdk has not init.");
            return false;
        }
        if (businessWrapper != null) {
            return businessWrapper.isSydeToBound();
        }
        return false;
    }

    /**
     * Called with no arguments, ids is an empty array; it is still passed on to deleteData.
     */
    public static void deleteData(String... ids) {
        if (!initialized.get()) {
            RailwayLogTool.debug(TAG, "deleteData sdk has not init.");
            return;
        }
        if (!isSydeToEnabled()) {
            RailwayLogTool.debug(TAG, "deleteData railway sdk is disabled.");
            return;
        }
        RailwayLogTool.debug(TAG, "deleteData deleteData size :" + ids.length);
        if (businessWrapper != null) {
            businessWrapper.deleteData(ids);
        }
    }

    /**
     * 创建用于展示高铁动态信息的UI
     */
    public static RailwayCardData getUIView(int width, String cardId, CardCommonData cardData) {
        if(!initialized.get()) {
            RailwayLogTool.error(TAG, "getUIView sdk has not init.");
            return null;
        }
        if (!isSydeToEnabled()) {
            RailwayLogTool.error(TAG, "getUIView railway sdk is disabled.");
            return null;
        }
        // TextUtils.isEmpty is true for both null and empty text, so either kind of cardId returns
        // null before the wrapper is touched; width and cardData are passed through as given.
        if (TextUtils.isEmpty(cardId)) {
            RailwayLogTool.warn(TAG, "getUIView cardId:" + cardId);
            return null;
        }
        RailwayLogTool.debug(TAG, "getUIView: " + businessWrapper);
        if (businessWrapper != null) {
            return businessWrapper.createView(width, cardId, cardData);
        }
        return null;
    }

    /**
     * 提供一个接口供外部查询是否绑定过高铁
     */
    public static boolean isBoundItOnceBefore() {
        if (!initialized.get()) {
            RailwayLogTool.debug(TAG, "isBoundItOnceBefore sdk has not init.");
            return false;
        }
        if (businessWrapper != null) {
            return businessWrapper.isBoundItOnceBefore();
        }
        return false;
    }

    /**
     * 绑定高铁
     *
     * @param callback 绑定结果回调
     */
    public static void querySydeToBindState(RailwayStateCallback callback) {
        if(!initialized.get()) {
            RailwayLogTool.debug(TAG, "querySydeToBindState sdk has not init.");
            return;
        }
        if (!isSydeToEnabled()) {
            RailwayLogTool.debug(TAG, "railway sdk is disabled.");
            return;
        }
        // A null callback is dropped here and never reaches queryBindState.
        if (callback == null) {
            RailwayLogTool.debug(TAG, "callback is null.");
            return;
        }
        if (businessWrapper != null) {
            RailwayLogTool.debug(TAG, "querySydeToBindState");
            businessWrapper.queryBindState(callback);
        }
    }

    /**
     * Pushes the bind flag into the wrapper. Unlike the bind queries, it needs both gates, so it
     * has no effect before init or while the switch is off.
     */
    public static void updateSydeToBindState(boolean isBind) {
        if (!initialized.get()) {
            RailwayLogTool.debug(TAG, "updateSydeToBindState sdk has not init.");
            return;
        }
        if (!isSydeToEnabled()) {
            RailwayLogTool.debug(TAG, "railway sdk is disabled.");
            return;
        }
        if (businessWrapper != null) {
            businessWrapper.updateBindState(isBind);
        }
    }

    /**
     * 解绑高铁
     *
     * @param callback 解绑结果回调
     */
    public static void unbindSydeTo(RailwayStateCallback callback) {
        if (!initialized.get()) {
            RailwayLogTool.debug(TAG, "unBindSydeTo sdk has not init.");
            return;
        }
        if (!isSydeToEnabled()) {
            RailwayLogTool.debug(TAG, "railway sdk is disabled.");
            return;
        }
        if (businessWrapper != null) {
            // callback is passed on without a null check, unlike in querySydeToBindState.
            businessWrapper.unbindRailway(callback);
        }
    }

    /**
     * 是否至少绑定过一次高铁
     */
    public static boolean hasBindCache() {
        if(!initialized.get()) {
            RailwayLogTool.debug(TAG, "hasBindCache sdk has not init.");
            return false;
        }
        if (businessWrapper != null) {
            return businessWrapper.hasBindCache();
        }
        return false;
    }

    /**
     * 目前高铁的授权变更通知接口
     *
     * @param appName
     */
    public static void updateAuthCode(String appName) {
        // Only the flag is checked, so auth-code changes still reach the wrapper when
        // isSydeToEnabled would answer false.
        if(!initialized.get()) {
            RailwayLogTool.debug(TAG, "updateAuthCode sdk has not init.");
            return;
        }
        RailwayLogTool.debug(TAG, "updateAuthCode businessWrapper=" + businessWrapper);
        if (businessWrapper != null) {
            businessWrapper.updateAuthCode(appName);
        }
    }

    public static void init(Application application, BusinessType businessType, RailwayListener
            notification, RailwayHost host) {
        // A null application or businessType returns before the flag is read and leaves the SDK
        // uninitialized; notification and host may be null and are handed to the factory as they
        // are.
        if (application == null || businessType == null) {
            RailwayLogTool.debug(TAG, "init exception application=" + application + ", type=" + businessType);
            return;
        }
        RailwayLogTool.debug(TAG, "hasInited: " + initialized.get());
        // A second call after a successful init is ignored, so the listener and host from the
        // first call stay in force. After enableSydeTo(false) the flag is false again, and a new
        // call here builds a fresh wrapper.
        if (initialized.get()) {
            RailwayLogTool.warn(TAG, "already init");
            return;
        }
        // The factory gets the application context, while the Application object itself goes to
        // the wrapper's init.
        businessWrapper = BusinessWrapperFactory2.create(businessType, notification,
                application.getApplicationContext(), host);
        businessWrapper.init(application);
        // The flag is set only after the wrapper's init returns, so guarded methods keep returning
        // early until then. If create or init throws, the flag stays false and init can be called
        // again.
        initialized.set(true);
    }

    /**
     * 同步高铁开关状态
     *
     * @param isOpen
     */
    public static void enableSydeTo(boolean isOpen) {
        // This check reads the same flag that enableSydeTo(false) clears, so a later
        // enableSydeTo(true) returns here and only init can set the flag true again.
        if (!initialized.get()) {
            RailwayLogTool.debug(TAG, "enableSydeTo sdk has not init.");
            return;
        }
        RailwayLogTool.debug(TAG, "enableSydeTo: " + isOpen);
        // When businessWrapper is null, neither the switch nor the flag changes.
        if (businessWrapper != null) {
            // Once isOpen is false, every method guarded by initialized returns early, and init
            // can run again and replace businessWrapper.
            businessWrapper.setRailwayEnabled(isOpen);
            // 初始化标记同时记录开关状态
            initialized.set(isOpen);
        }
    }

    /**
     * 获取高铁网络数据
     *
     * @param bundle
     */
    public static void syncSydeToNetData(Bundle bundle) {
        if (!initialized.get()) {
            RailwayLogTool.debug(TAG, "syncSydeToNetData sdk has not init.");
            return;
        }
        if (!isSydeToEnabled()) {
            RailwayLogTool.debug(TAG, "syncSydeToNetData railway sdk is disabled.");
            return;
        }
        if (businessWrapper != null) {
            RailwayLogTool.debug(TAG, "syncSydeToNetData");
            // The bundle is forwarded without any check, including when it is null.
            businessWrapper.syncNetData(bundle);
        }
    }

    /**
     * 获取高铁本地数据
     *
     * @param userId
     */
    public static void syncSydeToLocalData(String userId) {
        if (!initialized.get()) {
            RailwayLogTool.debug(TAG, "syncSydeToLocalData sdk has not init.");
            return;
        }
        if (!isSydeToEnabled()) {
            RailwayLogTool.debug(TAG, "syncSydeToLocalData railway sdk is disabled.");
            return;
        }
        if (businessWrapper != null) {
            RailwayLogTool.debug(TAG, "syncSydeToLocalData");
            businessWrapper.syncLocalData(userId);
        }
    }

    /**
     * 刷新高铁界面
     */
    public static void refreshSydeToUI() {
        if (!initialized.get()) {
            RailwayLogTool.debug(TAG, "refreshSydeToUI sdk has not init.");
            return;
        }
        if (!isSydeToEnabled()) {
            RailwayLogTool.debug(TAG, "railway sdk is disabled.");
            return;
        }
        if (businessWrapper != null) {
            businessWrapper.refreshSydeToUI();
        }
    }

    /**
     * 通知中国高铁位置信息发生变化
     *
     * @param location
     */
    public static void onLocationChanged(Location location) {
        if (!initialized.get()) {
            RailwayLogTool.debug(TAG, "onLocationChangeSydeTo sdk has not init.");
            return;
        }
        // Location updates are dropped, not queued, while either gate is closed, so the wrapper
        // sees only locations reported while both are open.
        if (!isSydeToEnabled()) {
            RailwayLogTool.debug(TAG, "onLocationChangeSydeTo railway sdk is disabled.");
            return;
        }
        RailwayLogTool.debug(TAG, "onLocationChangeSydeTo: " + businessWrapper);
        if (businessWrapper != null) {
            businessWrapper.updateLocation(location);
        }
    }

    /**
     * Which train channels this phone has, as the callers read it: 1 this (12306) component only,
     * 2 the railway (GT) SDK only, 3 both, 0 neither. Callers treat 1 and 3 as 12306 support.
     * romVersion is the ROM version the caller read; it is only logged.
     */
    public static int getRomSupportType(Context context, float romVersion) {
        // The && short-circuits, so isSydeToEnabled is not asked while the flag is false.
        // railway.RailwaySdk is written out in full because the imported RailwaySdk is the wrapper
        // type.
        boolean sydeTo = initialized.get() && isSydeToEnabled();
        boolean gt = railway.RailwaySdk.isRailwayEnabled();
        // Example: flag true, switch on and isRailwayEnabled false give sydeTo true, gt false and
        // type 1; with both false the result is 0, and with both true it is 3.
        int type = sydeTo ? (gt ? 3 : 1) : (gt ? 2 : 0);
        RailwayLogTool.debug(TAG, "getRomSupportType romVersion=" + romVersion + ", type=" + type);
        return type;
    }

}
