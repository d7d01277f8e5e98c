/*
 * Static helpers that map GPS status and sport type to integer codes and check today's summary
 * data and sport state.
 */
package com.vivo.assistant.compat;

import com.vivo.health.sport.compat.bean.GPSStatus;
import com.vivo.health.sport.compat.bean.SportState;
import com.vivo.health.sport.compat.bean.SportType;
import com.vivo.health.sport.compat.bean.TodaySportAIDLBean;

public class SportDataUtils {
    /**
     * Example: CLOSED gives 1, BAD 2, NORMAL 3, LOW 4; null returns before the switch, which would
     * otherwise throw on a null enum.
     */
    public static int toGpsLevel(GPSStatus status) {
        if (status == null) {
            return 5;
        }
        // GPS 状态转换为等级，其他情况为 5
        switch (status) {
            case LOW:
                return 4;
            case BAD:
                return 2;
            case CLOSED:
                return 1;
            case NORMAL:
                return 3;
            default:
                return 5;
        }
    }

    /**
     * A null on either side counts as different, so a missing value is never treated as unchanged.
     */
    public static boolean isSameTodayData(TodaySportAIDLBean newData, TodaySportAIDLBean currentData) {
        return newData != null && currentData != null &&
                (newData.getTodayCalorie() == currentData.getTodayCalorie() &&
                        newData.getTodayStepCount() == currentData.getTodayStepCount() &&
                        newData.getTodayDistance() == currentData.getTodayDistance());
    }

    /**
     * Zero in any field passes; one negative field or a null bean fails.
     */
    public static boolean isValidTodayData(TodaySportAIDLBean bean) {
        return bean != null && bean.getTodayStepCount() >= 0 &&
                bean.getTodayCalorie() >= 0 && bean.getTodayDistance() >= 0;
    }

    /**
     * 骑行标志
     */
    public static int toCyclingFlag(SportType sportType) {
        if (sportType == SportType.TYPE_OUTDOOR_CYCLING || sportType == SportType.TYPE_INDOOR_CYCLING) {
            return 1;
        }
        return 0;
    }

    /**
     * Same four states that BaseSportListenerTranslator treats as active when replaying data to a
     * new listener.
     */
    public static boolean isSportActive(SportState sportState) {
        if (sportState == null) {
            return false;
        }
        return sportState == SportState.PAUSED || sportState == SportState.PAUSED_LOCKED ||
                sportState == SportState.SPORTING || sportState == SportState.SPORTING_LOCKED;
    }


}
