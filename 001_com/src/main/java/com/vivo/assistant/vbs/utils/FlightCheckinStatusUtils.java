/*
 * Pairs check-in codes 1 and 2, which sit below the boarding codes, with display labels.
 */
package com.vivo.assistant.vbs.utils;

public interface FlightCheckinStatusUtils {
    String END_CHECKIN = "值机结束";
    int INT_END_CHECKIN = 2;
    int INT_START_CHECKIN = 1;
    String START_CHECKIN = "开始值机";
}
