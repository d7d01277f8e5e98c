/*
 * Static entry point over a business wrapper chosen by business type. init stores the device
 * ability, builds the wrapper through BusinessWrapperFactory and records in hasInited whether the
 * wrapper's own init succeeded. Each other method except showUnBindHintDialog first checks
 * hasInited and does nothing, or returns a fixed fallback, when it is false. Most also require
 * isNorsabexEnabled, which reads the switch live from the wrapper on every call; connect,
 * disconnect, isNorsabexBind and enableNorsabex check only the init flag. init must run before
 * anything else, and again after the switch is turned off.
 */
package com.norsabex.flightsdk.init;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.norsabex.flightsdk.business.api.IBindCallback;
import com.norsabex.flightsdk.business.api.IBusinessWrapper;
import com.norsabex.flightsdk.business.api.IDevAbility;
import com.norsabex.flightsdk.business.api.IModuleCallback;
import com.norsabex.flightsdk.business.data.EnvironmentConfig;
import com.norsabex.flightsdk.business.utils.CommonUtils;
import business.BusinessWrapperFactory;
import com.norsabex.flightsdk.business.ui.NorsabexUiView;
import com.norsabex.flightsdk.common.BusinessType;
import com.norsabex.flightsdk.common.LogTool;
import com.norsabex.flightsdk.common.ResTool;
import com.norsabex.flightsdk.controller.NorsabexController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 星空盟SDK初始化对外统一接口类
 * 提供首次使用SDK调用{@link #init} 注册业务平台与星空盟相关接口的适配访问，
 * @see IModuleCallback
 * <p>
 *  提供机票UI View获取
 * @see com.norsabex.flightsdk.business.data.EnvironmentConfig
 * <p>
 *     提供同步机票订单数据接口
 * @see #syncNorsabexNetData(String)
 * <p>
 *     提供位置信息回传接口
 * @see #onLocationChange
 * <p>
 *     提供星空盟开关接口
 * @see #enableNorsabex(boolean)
 * @hide
 */

public class NorsabexSdk {

    private static final String TAG = "NorsabexSdk";

    /**
     * Assigned by init before the wrapper's init result is known, so it can be non-null while
     * hasInited is false; the hasInited checks keep guarded methods from using it then. A later
     * init replaces it.
     */
    private static IBusinessWrapper businessWrapper;
    /**
     * Holds the result of the last init attempt. enableNorsabex clears it when the switch ends up
     * off, which turns every guarded method into a no-op until init runs again.
     */
    private static AtomicBoolean hasInited = new AtomicBoolean(false);

    /**
     * 初始化UmetripSDK，同步调用。
     *
     * @param application Application.
     */
    public static void init(Application application, BusinessType businessType, IModuleCallback moduleCallback, IDevAbility devAbility) {
        // Bad arguments return without touching any state, so a later valid call can still
        // initialise.
        if (application == null || businessType == null) {
            LogTool.e(TAG, "init exception application=" + application + ", type=" + businessType);
            return;
        }
        // Only a successful earlier init blocks this; after a failed init, or after the switch
        // cleared the flag, a new wrapper is built.
        if (hasInited.get()) {
            LogTool.w(TAG, "already init");
            return;
        }
        // The device ability is stored globally in CommonUtils as well as handed to the factory.
        CommonUtils.setDevAbility(devAbility);
        businessWrapper = BusinessWrapperFactory.createBusinessWrapperByBusinessType(businessType, moduleCallback, application.getApplicationContext(),devAbility);
        boolean isInitSucc = businessWrapper.init(application);
        // A false result from the wrapper leaves the SDK uninitialised, and every guarded method
        // takes its fallback.
        hasInited.set(isInitSucc);
        LogTool.d(TAG,"hasInited: "+hasInited+",isInitSucc:"+isInitSucc);
    }

    /**
     * 初始化是否成功
     * @return true 初始化sdk成功
     */
    public static boolean isInitSucc(){
        return hasInited.get();
    }

    /**
     * 是否显示提醒卡片
     * @return 未初始化或开关关闭时返回true
     */
    public static boolean isShowManualCard(long flightDate) {
        if (!hasInited.get()) {
            LogTool.e(TAG,"isShowManualCard sdk has not init.");
            // Each fallback here returns true (not initialised, switched off, or no wrapper), so
            // callers show the manual card whenever the SDK cannot decide.
            return true;
        }
        if (!isNorsabexEnabled()) {
            LogTool.e(TAG,"isShowManualCard norsabex sdk is disabled.");
            return true;
        }
        LogTool.d(TAG,"isShowManualCard: " + businessWrapper);
        if (businessWrapper != null) {
            return businessWrapper.isShowManualCard(flightDate);
        }
        return true;
    }
    /**
     * 获取机票UI View对象
     *
     * @param type        卡片类型
     * @param cardId        卡片ID
     * @param environmentConfig params
     * @return NorsabexUiView
     * @hide
     */
    public static NorsabexUiView getUIView(final int type, final String cardId, EnvironmentConfig environmentConfig) {
        if (!hasInited.get()) {
            LogTool.e(TAG,"getUIView sdk has not init.");
            return null;
        }
        if (!isNorsabexEnabled()) {
            LogTool.e(TAG,"getUIView norsabex sdk is disabled.");
            return null;
        }
        // A null or empty cardId returns null without reaching the wrapper.
        if (TextUtils.isEmpty(cardId)) {
            LogTool.w(TAG,"getUIView cardId:" + cardId);
            return null;
        }
        LogTool.d(TAG,"getUIView: " + businessWrapper);
        if (businessWrapper != null) {
            return businessWrapper.getUIView(type, cardId, environmentConfig);
        }
        return null;
    }

    /**
     * 设置定位信息
     *
     * @param location location
     */
    public static void onLocationChange(Location location) {
        if (!hasInited.get()) {
            LogTool.e(TAG,"onLocationChange sdk has not init.");
            return;
        }
        if (!isNorsabexEnabled()) {
            LogTool.e(TAG,"onLocationChange norsabex sdk is disabled.");
            return;
        }
        LogTool.d(TAG,"onLocationChange: " + businessWrapper);
        if (businessWrapper != null) {
            businessWrapper.onLocationChange(location);
        }
    }


    /**
     * 刷新数据
     */
    public static void refreshUI() {
        if (!hasInited.get()) {
            LogTool.e(TAG,"refreshUI sdk has not init.");
            return;
        }
        if (!isNorsabexEnabled()) {
            LogTool.e(TAG,"norsabex sdk is disabled.");
            return;
        }
        if (businessWrapper != null) {
            businessWrapper.refreshUI();
        }
    }

    /**
     * 同步机票订单信息
     * @param json 机票订单信息
     */
    public static void syncNorsabexNetData(String json) {
        if (!hasInited.get()) {
            LogTool.e(TAG,"syncNorsabexNetData sdk has not init.");
            return;
        }
        if (!isNorsabexEnabled()) {
            LogTool.e(TAG,"syncNorsabexNetData norsabex sdk is disabled.");
            return;
        }
        if (businessWrapper != null) {
            LogTool.d(TAG,"syncNorsabexNetData");
            businessWrapper.syncNorsabexNetData(json);
        }
    }

    /**
     * 删除单个或者全部基础数据库数据
     *
     * @param dep 航司
     */
    public static void deleteSingle(String... dep) {
        if (!hasInited.get()) {
            LogTool.e(TAG,"deleteSingle sdk has not init.");
            return;
        }
        if (!isNorsabexEnabled()) {
            LogTool.e(TAG,"deleteSingle norsabex sdk is disabled.");
            return;
        }
        if (businessWrapper != null) {
            businessWrapper.deleteSingle(dep);
        }
    }

    /**
     * 删除单个或者全部基础数据库数据
     * @param airline 航司
     * @param leg     航段
     */
    public static void deleteSingle(String airline, String leg) {
        if (!hasInited.get()) {
            LogTool.e(TAG,"deleteSingle sdk has not init.");
            return;
        }
        if (!isNorsabexEnabled()) {
            LogTool.e(TAG,"deleteSingle norsabex sdk is disabled.");
            return;
        }
        if (businessWrapper != null) {
            businessWrapper.deleteSingle(airline, leg);
        }
    }

    /**
     * 查询出改签前后的机票CardID集合
     * @param depDate 起飞时间
     * @param arrDate 到达时间
     * @param depCity 起飞城市
     * @param arrCity 到达城市
     * @param cardId  卡片ID
     * @return 未初始化或开关关闭时返回空集合
     */
    public static List<String> queryCardIds(long depDate, long arrDate, String depCity, String arrCity,String cardId) {
        // Each early exit returns this fresh empty list; otherwise the wrapper's list is returned
        // as it is.
        List<String> result = new ArrayList<>();
        if (!hasInited.get()) {
            LogTool.e(TAG,"syncNorsabexNetData sdk has not init.");
            return result;
        }
        if (!isNorsabexEnabled()) {
            LogTool.e(TAG,"syncNorsabexNetData norsabex sdk is disabled.");
            return result;
        }
        if (businessWrapper != null) {
            return businessWrapper.queryCardIds(depDate, arrDate, depCity, arrCity, cardId);
        }
        return result;
    }
    /**
     * 连接服务
     */
    public static void connect() {
        if (!hasInited.get()) {
            LogTool.e(TAG,"connect sdk has not init.");
            return;
        }
        // Unlike the data methods, only the init flag is checked here, so a connect request can
        // reach the wrapper while the wrapper reports the switch off.
        if (businessWrapper != null) {
            businessWrapper.connect();
        }
    }


    /**
     * 断开服务
     */
    public static void disconnect() {
        if (!hasInited.get()) {
            LogTool.e(TAG,"disconnect sdk has not init.");
            return;
        }
        if (businessWrapper != null) {
            businessWrapper.disconnect();
        }
    }

    /**
     * 开关
     *
     * @param bl 判断开关是否关闭，false关，true 开
     */
    public static void enableNorsabex(boolean bl) {
        // After the SDK is switched off, this guard rejects a later enableNorsabex(true), so init
        // has to run again first.
        if (!hasInited.get()) {
            LogTool.e(TAG,"enableNorsabex sdk has not init.");
            return;
        }
        LogTool.d(TAG,"enableNorsabex: " + bl);
        if (businessWrapper != null) {
            businessWrapper.enableNorsabex(bl);
            // The switch state is read back through a NorsabexController built from the ASSISTANT
            // wrapper's context rather than from businessWrapper. For enableNorsabex(false), the
            // controller reports false, hasInited becomes false, isInitSucc then returns false and
            // getUIView returns null.
            boolean enabled = NorsabexController.getInstance(BusinessWrapperFactory.getBusinessWrapperByBusinessType(BusinessType.ASSISTANT)
                    .getContext()).isNorsabexEnabled();
            if (!enabled) {
                hasInited.set(false);
            }
        }
    }


    /**
     * 是否已绑定
     *
     * @return 绑定状态
     */
    public static boolean isNorsabexBind() {
        if (!hasInited.get()) {
            LogTool.e(TAG,"isNorsabexBind sdk has not init.");
            return false;
        }
        if (businessWrapper != null) {
            return businessWrapper.isNorsabexBind();
        }
        return false;
    }

    /**
     * 获取机票开关状态
     *
     * @return 开关状态
     */
    public static boolean isNorsabexEnabled() {
        // The guarded methods call this too, so the switch is re-read from the wrapper on each
        // call rather than cached here.
        if (!hasInited.get()) {
            LogTool.e(TAG,"isNorsabexEnabled sdk has not init.");
            return false;
        }
        if (businessWrapper != null) {
            return businessWrapper.isNorsabexEnabled();
        }
        return false;
    }

    /**
     * 对外提供接口用来主动发起绑定操作
     */
    public static void bindNorsabex(IBindCallback callback, String mobile) {
        if (!hasInited.get()) {
            LogTool.e(TAG,"bindNorsabex sdk has not init.");
            return;
        }
        // The callback and mobile go to the wrapper unchecked; only queryBindState rejects a null
        // callback.
        if (!isNorsabexEnabled()) {
            LogTool.e(TAG,"norsabex sdk is disabled.");
            return;
        }
        if (businessWrapper != null) {
            businessWrapper.bindNorsabex(callback, mobile);
        }
    }

    /**
     * 对外提供接口用来主动发起解绑操作
     */
    public static void unBindNorsabex(IBindCallback callback, String userId) {
        if (!hasInited.get()) {
            LogTool.e(TAG,"unBindNorsabex sdk has not init.");
            return;
        }
        if (!isNorsabexEnabled()) {
            LogTool.e(TAG,"norsabex sdk is disabled.");
            return;
        }
        if (businessWrapper != null) {
            businessWrapper.unbindNorsabex(callback, userId);
        }
    }

    /**
     * 对外提供接口用来查询绑定关系
     */
    public static void queryBindState(IBindCallback callback, String mobile) {
        if (!hasInited.get()) {
            LogTool.e(TAG,"queryBindState sdk has not init.");
            return;
        }
        if (!isNorsabexEnabled()) {
            LogTool.e(TAG,"norsabex sdk is disabled.");
            return;
        }
        // The callback is checked only after the init and switch checks; those earlier exits
        // return without invoking it.
        if (callback==null) {
            LogTool.e(TAG,"callback is null.");
            return;
        }
        if (businessWrapper != null) {
            businessWrapper.queryBindState(callback, mobile);
        }
    }

    /**
     * 未绑定机票服务，提示开启对话框
     */
    public static void showUnBindHintDialog(Context context) {
        // Works regardless of init state; any exception, including a missing string resource, is
        // caught and only logged.
        try{
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog.setTitle(context.getString(ResTool.getStringId(context, "norsabex_unbind_push_title")));
            NorsabexController controller = NorsabexController.getInstance(context);
            String phoneNum = controller.getMobile();
            LogTool.d(TAG,"showUnBindHintDialog");
            StringBuilder phoneNumStr = new StringBuilder("");
            // The length check uses the trimmed number, but the substrings are taken from the
            // untrimmed string: "12345678901" becomes "123****8901". A null number, or one under
            // 11 trimmed characters, leaves the text empty.
            if (!TextUtils.isEmpty(phoneNum) && phoneNum.trim().length() >= 11) {
                phoneNumStr.append(phoneNum.substring(0, 3));
                phoneNumStr.append("****");
                phoneNumStr.append(phoneNum.substring(7, 11));
            }
            // The message resource's format argument receives the masked number, or an empty
            // string.
            String message = String.format(context.getString(ResTool.getStringId(context, "norsabex_unbind_push_message")), phoneNumStr.toString());
            dialog.setMessage(message);
            dialog.setCancelable(false);
            // A null listener means the button only dismisses the dialog; with
            // setCancelable(false), back presses and outside taps do not close it.
            dialog.setPositiveButton(context.getString(ResTool.getStringId(context, "express_i_known")), null);
            Dialog alterDialog = dialog.create();
            Window win = alterDialog.getWindow();
            if (null != win) {
                // The window is switched to the system-alert type before show; if create gives no
                // window, nothing is shown.
                win.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                alterDialog.show();
            }
        }catch (Exception e){
            LogTool.w(TAG,"showUnBindHintDialog exception: "+e.getMessage());
        }
    }
}
