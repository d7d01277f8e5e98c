/*
 * Pairs boarding-stage int codes 3 to 6, with -1 as the default substate, with display labels.
 * STRING_IS_BOARDING has no int partner.
 */
package com.vivo.assistant.vbs.utils;

public interface FlightBoardingStatusUtils {
    int INT_END_BOARDING = 4;
    int INT_LEFT_GATE = 6;
    int INT_START_BOARDING = 3;
    int INT_SUBSTATE_DEFAULT = -1;
    int INT_URGE_BOARDING = 5;
    String STRING_END_BOARDING = "登机结束";
    String STRING_IS_BOARDING = "正在登机";
    String STRING_LEFT_GATE = "离开登机口";
    String STRING_START_BOARDING = "开始登机";
    String STRING_URGE_BOARDING = "催促登机";
}
