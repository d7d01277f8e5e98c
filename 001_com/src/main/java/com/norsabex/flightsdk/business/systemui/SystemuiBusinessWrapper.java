/*
 * Converts a flight bean into system UI display models keyed by location. generateView asks the
 * capsule, notification and keyguard builders from SysUIViewBuilderProvider whether the bean may
 * show in each place. It adds a new SysUINorsabexUiView for every location that is allowed.
 * Failures are logged, and the map built so far is returned.
 */
package com.norsabex.flightsdk.business.systemui;

import android.content.Context;

import com.norsabex.flightsdk.business.api.IDevAbility;
import com.norsabex.flightsdk.business.api.IModuleCallback;
import com.norsabex.flightsdk.business.data.NorsabexFlightBean;
import business.DefaultBusinessWrapper;
import com.norsabex.flightsdk.business.ui.NorsabexUiView;
import com.norsabex.flightsdk.common.BusinessType;
import com.norsabex.flightsdk.common.LogTool;

import java.util.HashMap;
import java.util.Map;

/**
 * 联合画布封装业务处理 继承自默认业务处理类 内部实现实体数据到UI 实体数据的转换
 */
public class SystemuiBusinessWrapper extends DefaultBusinessWrapper {

    private static final String TAG = "SystemuiBusinessWrapper";

    /**
     * Location keys used in the generateView result; LOC_PANEL is also the value that
     * SysUINorsabexUiView.getLayoutId checks for.
     */
    public static final String LOC_BAR = "BAR";//联合画布 场景
    public static final String LOC_BAR_LOCKSCREEN = "BAR_LOCKSCREEN";//悬浮窗 场景
    public static final String LOC_PANEL = "PANEL"; //横幅场景
    public static final String LOC_LOCKSCREEN = "LOCKSCREEN";//锁屏场景
    public static final String LOC_LOCKSCREEN_OS2 = "OS2LOCKSCREEN";//os2锁屏场景

    /**
     * Adds no state of its own; every argument is passed on to DefaultBusinessWrapper.
     */
    public SystemuiBusinessWrapper(BusinessType businessType,
        IModuleCallback moduleCallbackAdapter, Context context, IDevAbility devAbility) {
        super(businessType, moduleCallbackAdapter, context, devAbility);
    }

    /**
     * 生成指定业务场景的UI 显示模型
     */
    @Override
    public Map<String, NorsabexUiView> generateView(NorsabexFlightBean srcData) {
        // Each accepted location gets its own SysUINorsabexUiView, so timestamps and remove times
        // are computed per entry. BAR and BAR_LOCKSCREEN share the capsule builder's gate, and
        // both lockscreen keys share the keyguard builder's gate, so each pair is present or
        // absent together.
        Map<String, NorsabexUiView> result = new HashMap<>();

        // An exception from any gate or constructor ends the checks. Entries added before it stay
        // in the returned map and later locations are skipped, so a failure in the notification
        // builder leaves at most the two capsule keys.
        try {
            // srcData is passed on without a null check, so a null bean reaches each builder's
            // allowDisplayOnLocation.
            if (SysUIViewBuilderProvider
                .getInstance()
                .getCapsuleViewBuilder()
                .allowDisplayOnLocation(srcData)) {
                result.put(LOC_BAR, new SysUINorsabexUiView(srcData));
            }
            if (SysUIViewBuilderProvider
                .getInstance()
                .getCapsuleViewBuilder()
                .allowDisplayOnLocation(srcData)) {
                result.put(LOC_BAR_LOCKSCREEN, new SysUINorsabexUiView(srcData));
            }
            if (SysUIViewBuilderProvider
                .getInstance()
                .getNotificationViewBuilder()
                .allowDisplayOnLocation(srcData)) {
                result.put(LOC_PANEL, new SysUINorsabexUiView(srcData));
            }
            if (SysUIViewBuilderProvider
                .getInstance()
                .getKeyguardViewBuilder()
                .allowDisplayOnLocation(srcData)) {
                result.put(LOC_LOCKSCREEN, new SysUINorsabexUiView(srcData));
            }
            if (SysUIViewBuilderProvider
                .getInstance()
                .getKeyguardViewBuilder()
                .allowDisplayOnLocation(srcData)) {
                result.put(LOC_LOCKSCREEN_OS2, new SysUINorsabexUiView(srcData));
            }
        } catch (Exception e) {
            LogTool.d(TAG, "generateView failed ==" + e.getMessage());
        }
        return result;
    }
}
