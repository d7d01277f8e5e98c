/*
 * Holds the shared constants of the scene module: the registration success code, module ids, JSON
 * key names for API responses and result data, and event ids. Every value is static final, grouped
 * in nested classes by area.
 */
package com.vivo.aisdk.scenesys.base;

public class SceneSysConstant {

    /**
     * Success value for the int returned by event registration and pull-up; scene query results
     * use a separate code, checked as 200 in ISceneResult.
     */
    public static final int RESULT_OK = 0;

    public static class ModuleId {
        public static final int HOME_AND_OFFICE = 1;
        public static final int WEATHER = 2;
        public static final int WAKE_SLEEP = 3;
    }

    /**
     * Key names of an API response JSON: result code, message, payload and API type.
     */
    public static class ApiResponseKey {
        public static final String CODE = "code";
        public static final String MSG = "msg";
        public static final String DATA = "data";
        public static final String API_TYPE = "apiType";
    }

    /**
     * Event ids are grouped by hundreds per area: 100s for home and office, 200s for geofences,
     * 300s for city changes, 400s for POI, 500s for wake and 600s for car mode, with the JPS ids 1
     * and 2 below them.
     */
    public static class EventId {
        public static final int JPS_EVENT = 1;
        public static final int JPS_POI_EVENT = 2;

        public static final int ENTER_HOME = 101;
        public static final int LEAVE_HOME = 102;
        public static final int ENTER_OFFICE = 103;
        public static final int LEAVE_OFFICE = 104;
        public static final int PREDICT_HOME_DISTANCE = 105;
        public static final int PREDICT_OFFICE_DISTANCE = 106;


        /**
         * Exit is declared before enter but keeps the higher id: 201 is enter and 202 is exit.
         */
        public static final int FENCE_EXIT = 202;
        public static final int FENCE_ENTER = 201;

        public static final int WAKE_EVENT = 501;

        public static final int CAR_MODE_ENTER = 601;
        public static final int CAR_MODE_EXIT = 602;

        /**     POI 事件 **/
        public static final int POI_EVENT = 400;
        /**
         * POI ids pair up after the base 400: odd ids are enter and even ids are leave, as in 401
         * and 402 for metro.
         */
        public static final int POI_METRO_ENTER = 401; //poi 地铁事件
        public static final int POI_METRO_LEAVE = 402; //poi 地铁事件
        public static final int POI_CBD_ENTER = 403;
        public static final int POI_CBD_LEAVE = 404;
        public static final int POI_AIRPORT_ENTER = 405;
        public static final int POI_AIRPORT_LEAVE = 406;

        //城市位置变化事件
        public static final int CITY_CHANGED = 301;

        /**
         * One above CITY_CHANGED, so 302.
         */
        public static final int CITY_CHANGED_HOME_OFFICE = CITY_CHANGED + 1;
    }

    public static class HomeAndOfficeKey {
        public static final String IS_AT_HOME = "isAtHome";
        public static final String IS_AT_OFFICE = "isAtOffice";
        public static final String COORD = "coordinate";
        public static final String LAT = "lat";
        public static final String LNG = "lng";
        public static final String WIFI_BSSID = "wifiBSSID";
        public static final String WIFI_BSSID_LIST = "wifiBSSIDList";
        public static final String RADIUS = "radius";
        public static final String ENTER_TIME = "enterTime";
        public static final String LEAVE_TIME = "leaveTime";
    }

    public static class WeatherKey {
        public static final String SUNRISE = "sunrise";
        public static final String SUNSET = "sunset";
        public static final String TYPE = "type";
    }

    public static class WakeSleepKey {
        public static final String YEAR = "year";
        public static final String MONTH = "month";
        public static final String DATE = "date";
        public static final String HOUR = "hour";
        public static final String MINUTE = "minute";
        public static final String SECOND = "second";
        public static final String TIME_ZONE = "timezone";
        public static final String OVER_DAY = "overDay";
    }

    /**
     * Values for the "level" key, rising with area size from district 1 to country 4.
     */
    public static class CityChanged {
        public static final String KEY_LEVEL = "level";
        public static final int LEVEL_DISTRICT = 1;
        public static final int LEVEL_CITY = 2;
        public static final int LEVEL_PROVINCE = 3;
        public static final int LEVEL_COUNTRY = 4;
    }
}
