/*
 * Short reason codes attached to parking-failure reports. NetCheckParkingStrategy uploads
 * "netOverTime" as a bare code and joins "netAcc" and "netGat" with numbers using '#'. With source
 * retention, only the string constants matter once the code is compiled.
 */
package com.vivo.assistant.services.scene.car;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ParkFailReason {
    public static final String PARK_FAIL_CARMODE_OFF = "carModeOff";
    public static final String PARK_FAIL_BLUE_OFF = "blueOff";
    public static final String PARK_FAIL_LOC_GPS_SPEED = "gpsSp";
    public static final String PARK_FAIL_LOC_SWITCH_OFF = "locOff";
    public static final String PARK_FAIL_QUERY_DAO = "queryDao";
    public static final String PARK_FAIL_LOC_GEO = "locGeo";
    public static final String PARK_FAIL_LOC_NET_OVER_TIME = "netOverTime";
    public static final String PARK_FAIL_LOC_GPS_OVER_TIME = "gpsOverTime";
    public static final String PARK_FAIL_LOC_LOW_SIGNAL = "lowSignal";
    public static final String PARK_FAIL_NET_ACC = "netAcc";
    public static final String PARK_FAIL_NET_GAT = "netGat";

}
