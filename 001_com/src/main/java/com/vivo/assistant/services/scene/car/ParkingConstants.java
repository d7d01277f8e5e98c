/*
 * Shared message codes, preference keys and default values for the parking feature. The codes 1, 2
 * and 3 match the values NetStrategyHandler switches on.
 */
package com.vivo.assistant.services.scene.car;

public class ParkingConstants {
    /**
     * MSG_CHECK_PARKING_RESULT and MSG_RLT_TIMEOUT share the value 3, so a handler cannot tell
     * them apart by the message code alone.
     */
    public static final int MSG_CHECK_PARKING_RESULT = 3;
    public static final int MSG_FAIL = 2;
    public static final int MSG_RLT_TIMEOUT = 3;
    public static final int MSG_SUCCESS = 1;
    public static final int PARK_LOC_STRATEGY_VALUE = 102100;
    public static final String PARK_LOC_STRATEGY_KEY = "park_location_strategy";
    public static final int PARK_LOC_THRESHOLD_VALUE = 600;
    public static final String PARK_LOC_THRESHOLD_KEY = "park_location_threshold";
    public static final String PARK_META_DATA_HB = "com.vivo.mirafen.support_modify_loc";
    public static final String PARK_LOC_TYPE = "parkLocType";
    public static final String PARK_CARD_TYPE = "parkCardType";
    /**
     * ParkingCarData reads this key with a default of 1000 to decide whether to convert
     * coordinates.
     */
    public static final String PARKING_CARD_ID_KEY = "parking_card_id_key";
}
