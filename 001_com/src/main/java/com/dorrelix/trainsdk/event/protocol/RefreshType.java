package com.dorrelix.trainsdk.event.protocol;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Description: 刷新的类型
 */
@IntDef({RefreshType.EVENT_TIMEZONE_CHANGE,
        RefreshType.EVENT_TIME_CHANGE,
        RefreshType.EVENT_LOCATION_CHANGE,
        RefreshType.EVENT_SCREEN_CHANGE,
        RefreshType.EVENT_NIGHT_SCREEN_CHANGE,
        RefreshType.EVENT_JIJIAN_MODE_CHANGE
})
@Retention(RetentionPolicy.SOURCE)
public @interface RefreshType {
    /**
     * 时区变化导致的刷新事件
     */
    int EVENT_TIMEZONE_CHANGE = 1;
    /**
     * 时间变化导致的刷新事件
     */
    int EVENT_TIME_CHANGE = 2;
    /**
     * 定位变化导致的刷新事件
     */
    int EVENT_LOCATION_CHANGE = 4;
    /**
     * 屏幕模式变化导致的刷新事件
     */
    int EVENT_SCREEN_CHANGE = 5;

    /**
     * 夜间模式刷新事件
     */
    int EVENT_NIGHT_SCREEN_CHANGE = 6;

    /**
     * 极简模式刷新事件
     */
    int EVENT_JIJIAN_MODE_CHANGE = 7;
}
