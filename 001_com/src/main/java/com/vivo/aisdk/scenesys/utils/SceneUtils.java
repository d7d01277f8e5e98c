package com.vivo.aisdk.scenesys.utils;

import android.text.TextUtils;

import com.vivo.aisdk.scenesys.model.base.TimePair;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SceneUtils {

    /** Api names of the scene requests and the api types reported to AISdkApiCallback. */
    public static final String API_GET_WAKE_TIME = "getWakeTime";
    public static final String API_GET_SLEEP_TIME = "getSleepTime";
    public static final int API_TYPE_UNKNOWN = 0;
    public static final int API_TYPE_WAKE_TIME = 2001;
    public static final int API_TYPE_SLEEP_TIME = 2002;

    /** The api type of an api name, API_TYPE_UNKNOWN for a name this SDK does not serve. */
    public static int toApiName(String apiName) {
        if (API_GET_WAKE_TIME.equals(apiName)) {
            return API_TYPE_WAKE_TIME;
        } else if (API_GET_SLEEP_TIME.equals(apiName)) {
            return API_TYPE_SLEEP_TIME;
        }
        return API_TYPE_UNKNOWN;
    }

    /** Hour and minute of a time in millis in the default zone; null for no time (0 or less). */
    public static TimePair toTimePair(long timeMillis) {
        if (timeMillis <= 0) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        return new TimePair(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    /** Hour and minute of a time text in the given pattern; null when empty or unparsable. */
    public static TimePair parseTimePair(String time, String pattern) {
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(pattern)) {
            return null;
        }
        try {
            Date date = new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
            if (date == null) {
                return null;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return new TimePair(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        } catch (ParseException | IllegalArgumentException e) {
            return null;
        }
    }
}
