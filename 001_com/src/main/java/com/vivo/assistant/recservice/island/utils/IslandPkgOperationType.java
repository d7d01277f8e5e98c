/*
 * Groups island string constants into three nested holders: intent ids, operation ids and package
 * names. They are plain strings compared by content, so each one matters only for its value. Some
 * names in OperationId share one value, so those names cannot be told apart once stored.
 */
package com.vivo.assistant.recservice.island.utils;

public class IslandPkgOperationType {
    /**
     * Both ids are fixed-width twelve-digit strings, not numbers, so leading zeros are kept.
     */
    public static class IntentId {
        public static final String INTENTID_CREATE_SCHEDULE = "010703010000";
        public static final String INTENTID_JOIN_MEETING = "010807010000";
    }

    /**
     * Operation names passed as strings; comparisons must use equals, since these are values
     * rather than types.
     */
    public static class OperationId {
        public static final String OPERATIONID_ADDRESS_TO_CAR = "sendAddressToCar";
        public static final String OPERATIONID_ADDRESS_TO_MAP = "dlOpenCommute";
        public static final String OPERATIONID_ADDRESS_TO_TAXI = "dlOrderTaxi";
        public static final String OPERATIONID_CALL_PHONE = "intentDialPhone";
        public static final String OPERATIONID_COMMUTE_DRIVING = "getDrivingCondition";
        public static final String OPERATIONID_CREAT_SCHEDULE = "intentCreateMultiSchedule";
        public static final String OPERATIONID_GET_FLIGHT = "getFlightInfo";
        public static final String OPERATIONID_GET_TRAIN = "getTrainTime";
        public static final String OPERATIONID_JUMP_FLIGHT = "dlOpenFlight";
        public static final String OPERATIONID_JUMP_PASSWORD = "atomicPassword";
        public static final String OPERATIONID_JUMP_SCREEN_AGENT = "startCaptionVoiceService";
        public static final String OPERATIONID_JUMP_SCREEN_DINGDING = "dlOpenAttendance";
        /**
         * Same value as OPERATIONID_JUMP_SCREEN_DINGDING, so the two cannot be distinguished by
         * value.
         */
        public static final String OPERATIONID_JUMP_SCREEN_V_MSG = "dlOpenAttendance";
        public static final String OPERATIONID_JUMP_TRAIN_GAOTIE_H5 = "h5OpenGTGJTrainInfo";
        public static final String OPERATIONID_JUMP_WX_FLIGHT = "wxOpenFlight";
        public static final String OPERATIONID_New_Contact = "intentNewContact";
        public static final String OPERATIONID_New_Sms = "intentNewSms";
        public static final String OPERATIONID_OPEN_WEBSITE = "deeplink_view";
        /**
         * Same value as OPERATIONID_CREAT_SCHEDULE.
         */
        public static final String OPERATIONID_PARSE_TIME = "intentCreateMultiSchedule";
        public static final String OPERATIONID_SEND_BIRTHDAY_BLESS = "dlBirthdayBless";
        public static final String OPERATIONID_TRANSLATION = "dlOpenFloatTextTranslate";
        public static final String OPERATIONID_jump_TRAIN_APP = "dlOpenGTrainInfo";
        public static final String OPERATIONID_jump_TRAIN_H5 = "h5OpenGTrainInfo";
        public static final String OPERATIONID_jump_TRAIN_WX = "openWxMiniAppGTDetail";
    }

    public static class PkgName {
        public static final String PACKAGE_NAME_PASSWORD = "com.vivo.ai.gptagent";
        /**
         * Holds the single word system rather than a dotted package name.
         */
        public static final String PACKAGE_NAME_WEBSITE = "system";
    }
}
