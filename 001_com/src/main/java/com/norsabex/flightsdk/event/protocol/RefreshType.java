/*
 * Defines the int codes 1 to 7 that RefreshEventData.refreshType carries and DevRefreshEvent
 * switches on. The @IntDef with SOURCE retention lets lint flag other ints where the annotation is
 * applied but leaves no trace at runtime, so parsed JSON can still hold any int.
 */
package com.norsabex.flightsdk.event.protocol;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({RefreshType.EVENT_TIMEZONE_CHANGE, RefreshType.EVENT_TIME_CHANGE,
        RefreshType.EVENT_NORSABEX_APP_STATE, RefreshType.EVENT_LOCATION_CHANGE,
        RefreshType.EVENT_SCREEN_CHANGE, RefreshType.EVENT_NIGHT_SCREEN_CHANGE,
        RefreshType.EVENT_JIJIAN_MODE_CHANGE})
@Retention(RetentionPolicy.SOURCE)
public @interface RefreshType {
    /**
     * 时区变化
     */
    int EVENT_TIMEZONE_CHANGE = 1;
    /**
     * 时间变化
     */
    int EVENT_TIME_CHANGE = 2;
    /**
     * 应用与用户交互状态
     */
    int EVENT_NORSABEX_APP_STATE = 3;
    /**
     * 位置变化
     */
    int EVENT_LOCATION_CHANGE = 4;
    /**
     * 屏幕变化
     */
    int EVENT_SCREEN_CHANGE = 5;
    /**
     * 夜间屏幕变化
     */
    int EVENT_NIGHT_SCREEN_CHANGE = 6;
    /**
     * 极简模式变化
     */
    int EVENT_JIJIAN_MODE_CHANGE = 7;


}
