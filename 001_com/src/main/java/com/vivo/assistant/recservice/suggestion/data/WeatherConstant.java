/*
 * Collects shared weather constants in one class: string keys for reading fields by name, integer
 * state and error codes, integer identifiers for detail items, and action and link prefixes.
 * Nothing here has behavior. Callers compare against these values, so changing any of them changes
 * what matching code on both sides must agree on.
 */
package com.vivo.assistant.recservice.suggestion.data;

public class WeatherConstant {

    public static final String ACTION_WEATHER_CHANGE = "com.vivo.weather.data.change";
    public static final String KEY_ISDAY = "isDay";
    public static final String KEY_CITYID = "cityId";
    public static final String KEY_CITYNAME = "cityName";
    public static final String KEY_TIPCONTENT = "tipscontent";
    public static final String KEY_STATE = "state";
    public static final String KEY_RAIN_TREND = "raintrend";
    public static final String KEY_TYPE = "type";
    public static final String KEY_TEMP_GRADIENT = "tempGradient";
    public static final String KEY_CONDITION = "condition";
    public static final String KEY_NEWICON = "newIcon";
    public static final String KEY_NEWBG = "newBg";
    public static final String KEY_LOW_TEMP = "lowTemp";
    public static final String KEY_HIGH_TEMP = "highTemp";
    public static final String KEY_TEMP = "temp";
    /**
     * State codes run from 0 to 5, with STATE_INSTALL set apart at -1 so it never collides with
     * them.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_NORMAL = 1;
    public static final int STATE_AUTH = 2;
    public static final int STATE_LOCATION_CLOSE = 3;
    public static final int STATE_LOCATION_OPEN = 4;
    public static final int STATE_NODATA = 5;
    public static final int STATE_INSTALL = -1;
    public static final String KEY_REFRESH_DATA = "refreshData";
    public static final String KEY_JUMPINFO = "cardjumpUrl";
    public static final String KEY_MOBILELINK = "mobileLink";

    /**
     * These detail identifiers are ints from 1 to 7 despite the KEY_ prefix, unlike the string
     * keys around them.
     */
    public static final int KEY_AIRINFO = 1;
    public static final int KEY_BODY_TEMP = 2;
    public static final int KEY_UVINDEX_LEVEL = 3;
    public static final int KEY_WIND_DIR = 4;
    public static final int KEY_VISIBILITY = 5;
    public static final int KEY_HUMIDITY = 6;
    public static final int KEY_PRESSURE = 7;

    public static final String KEY_AIR_TYPE = "airType";
    public static final String KEY_AIR_LEVEL = "airLevel";

    public static final String KEY_GREE_TTITLE = "greetTitle";
    public static final String KEY_GREE_CONTENT = "greetContent";

    /**
     * Morning and night types are the strings "0" and "1". They must be compared with equals
     * against string values, not against integer codes.
     */
    public static final String TYPE_MORNING = "0";
    public static final String TYPE_NIGHT = "1";

    public static final String KEY_IS_WEATHER_DEFAULT = "isWeatherDefault";

    /**
     * The prefix ends with an open query parameter, so whatever is appended becomes that
     * parameter's value. Characters such as & or = in the appended text need percent-encoding to
     * stay inside it.
     */
    public static final String DP_HOST = "weather://vivoweather.webactivity?come_from=com.vivo.assistant&url=";

    public static final String KEY_TREND_URL = "trendUrl";
    public static final String KEY_ALERT_URL = "alertUrl";
    public static final String KEY_TREND_INFO = "trendInfo";
    public static final String KEY_ALERT_INFO = "alertInfo";
    public static final String KEY_AIR_INFO = "airInfo";
    public static final String KEY_AIR_QUALITY_INFO = "airQulityInfo";

    public static final String KEY_AIR_VALUE = "value";
    public static final String KEY_AIR_NAME = "name";
    public static final String KEY_ALERT_LEVEL = "alertLevel";
    public static final String KEY_ALERT_TYPE = "alertType";

    public static final String KEY_DATE_INFO = "dateInfo";
    public static final String KEY_DRESS_INFO = "dressInfo";
    public static final String KEY_DRESS_DETAILS = "dressDetails";
    public static final String KEY_IS_PREDICT = "isPredict";

    public static final String KEY_DOUBLE_ONE = "double_one";
    public static final String KEY_DOUBLE_TWO = "double_two";

    public static final String KEY_CONTENT = "content";
    public static final String KEY_DEST_DATE = "destDate";

    /**
     * The error codes are static but not final, so they are not compile-time constants: they
     * cannot be switch case labels, and callers read the current field value at run time. Values
     * run from 0 to 5 and then from 7 to 9; 6 is not assigned here.
     */
    public static int ERROR_CODE_DEFAULT = 0;

    public static int ERROR_CODE_UNINSTALLED = 1;
    public static int ERROR_CODE_UNAUTHORIZIED = 2;
    public static int ERROR_CODE_NO_CIITY = 3;
    public static int ERROR_CODE_NO_NET = 4;
    public static int ERROR_CODE_READ_NATIVE = 5;

    public static int ERROR_CODE_PARAMS_ERROR = 7;
    public static int ERROR_CODE_NULL = 8;
    public static int ERROR_CODE_FREQ_LIMIT = 9;

    public static final String ACTION_WEATHER_PREDICT_CHANGE = "com.vivo.weather.ACTION_RAINFALL_UPDATE";
}
