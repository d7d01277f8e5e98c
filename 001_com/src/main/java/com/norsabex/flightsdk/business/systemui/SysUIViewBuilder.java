/*
 * Defines what each system UI location builder supplies: a view for a bean, a check on whether the
 * bean may show there, the key for a button's jump link, and an island bundle that is null by
 * default.
 */
package com.norsabex.flightsdk.business.systemui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.norsabex.flightsdk.business.data.NorsabexFlightBean;

/**
 * 系统环境（多场景）View 构造适配器，用以控制各自的View 的具体区域样式
 */
public interface SysUIViewBuilder {
    /**
     * Time-area values that SysUINorsabexUiView compares by equality against the result of
     * NotificationRowBuilder.calculateCurrentTimeStampArea.
     */
    int TIMESTAMP_24H_MORE = 1;
    int TIMESTAMP_5H_24H_BETWEEN = 16;
    int TIMESTAMP_5H_LESS = 256;

    /**
     * 通知场景View 定义
     */
    View makeView(NorsabexFlightBean bean, Context mContext, View parentView,
        ViewGroup divider);

    /**
     * 控制当前卡片是否允许在本场景出现
     */
    boolean allowDisplayOnLocation(NorsabexFlightBean bean);

    /**
     * 获取跳转链接关键key
     */
    String getJumpLinkKey(Context context, View v);

    default Bundle makeIslandView(NorsabexFlightBean bean, Context context,
        View parent, ViewGroup divider, Bundle extra) {
        return null;
    }
}
