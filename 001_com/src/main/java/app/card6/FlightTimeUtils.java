/*
 * Converts airport-local times: it finds a time zone by city name, then reads a "yyyy-MM-dd HH:mm"
 * string in that zone as epoch milliseconds. A separate helper formats milliseconds in the default
 * zone through CalendarUtil.
 */
package app.card6;

import android.content.Context;
import android.text.TextUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.log3.CityTimeZoneMap;
import app.log3.JoviLog;

public class FlightTimeUtils {

    public static final String tag = "f";

    public static volatile FlightTimeUtils instance;

    /**
     * The "00" pattern pads to at least two digits, so 7 becomes "07"; the fixed symbols keep
     * digits the same under any device locale.
     */
    public static DecimalFormat twoDigitFormat = new DecimalFormat("00", new DecimalFormatSymbols(Locale.CHINA));


    /**
     * 获取机场的时区，按城市名查找，找不到时使用默认时区
     */
    public static TimeZone getAirportTimeZone(Context context, String airPortName, String cityName) {
        JoviLog.info(tag, "getSimpleTimeZone  airPortName:" + airPortName + ",cityName:" + cityName);
        TimeZone timeZone = null;
        // Only cityName drives the lookup. A null or empty city, or a city that CityTimeZoneMap
        // does not find, falls back to the device default zone, so the result is never null.
        if (!TextUtils.isEmpty(cityName)) {
            timeZone = CityTimeZoneMap.getInstance().findTimeZone(cityName);
        }
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        JoviLog.debug(tag, "getSimpleTimeZone  timeZone:" + timeZone.getDisplayName());
        return timeZone;
    }

    /**
     * 根据机场的时区，获取时间long值
     *
     * @return long，失败时返回-1
     */
    public static long parseAirportTime(String formatTime, TimeZone timeZone) {
        JoviLog.info(tag, "getLongTimeByAirPortName formatTime:" + formatTime + "  timeZone:" + timeZone);
        // Empty text, a null zone and unparsable text all give -1. Text with trailing seconds
        // still parses, because DateFormat.parse stops once the pattern is used up.
        if (TextUtils.isEmpty(formatTime) || timeZone == null) {
            return -1;
        }
        Date date = null;
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        format.setTimeZone(timeZone);
        try {
            date = format.parse(formatTime);
        } catch (Exception e) {
            JoviLog.warnWithThrowable(tag, "getLongTimeByAirPortName ParseException:", e);
        }
        if (date == null) {
            JoviLog.debug(tag, "getLongTimeByAirPortName the date is null");
            return -1;
        }

        return date.getTime();
    }

    public static String formatDateTime(long ticketTime) {
        Calendar calendar = CalendarUtil.createCalendar(ticketTime);
        return CalendarUtil.formatDefault(calendar);
    }

}
