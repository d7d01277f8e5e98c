/*
 * Builds the time text shown for a flight: the timestamp is formatted in its own zone. The zone's
 * short display name goes in front only when that zone differs from the device default.
 * buildDisplayTime drives the flow through parseTimeZone, getTimeZoneName and formatTimeString.
 * Both formatting paths need the ISdkContext service to be registered, since they call it without
 * checking.
 */
package app.util4;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import java.util.Locale;
import java.util.TimeZone;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.service2.SdkServiceRegistry;

/**
 * 航旅时间工具类
 *
 */
public class FlightTimeUtils {
    /**
     * 将时间戳按给定时区格式化为时间字符串
     * @param timeInMillis 时间戳
     * @param timeZone 时区信息
     * @return 时间格式
     */
    public static String formatTimeString(long timeInMillis, TimeZone timeZone) {
        // The registered ISdkContext supplies the app context that the range formatter needs for
        // resources and locale.
        ISdkContext sdkContext = SdkServiceRegistry.getService(ISdkContext.class);
        Context context = sdkContext.getAppContext();
        // The returned string is this formatter's result unchanged; the builder only copies it.
        String elapsedTimeString = DateFormatUtils.formatDateTimeRange(context, timeInMillis, timeZone);
        StringBuilder sb = new StringBuilder();
        sb.append(elapsedTimeString);
        JoviLog.debug("FlightNotificationUtils", "getTimeString,time = " + sb.toString());
        return sb.toString();
    }

    /**
     *
     * @param timezone 时间戳对应的时区信息
     * @param formatTime 时间戳对应的时间
     * @param timeInMillis 时间戳
     * @return 显示的时间
     */
    public static String buildDisplayTime(String timezone, String formatTime, long timeInMillis) {
        ISdkContext sdkContext = SdkServiceRegistry.getService(ISdkContext.class);
        sdkContext.getAppContext();
        StringBuilder sb = new StringBuilder();
        TimeZone timeZone = FlightTimeUtils.parseTimeZone(timezone);
        JoviLog.debug("FlightNotificationUtils", "timeZone: " + timeZone);
        // For a flight whose zone differs from the device default, the text becomes "<zone name>
        // <time>"; otherwise it is just the time.
        if (!TimeUtils.isSameTimeZoneAsDefault(timeZone)) {
            String timeZoneName = FlightTimeUtils.getTimeZoneName(timeZone);
            JoviLog.debug("FlightNotificationUtils", "timeZoneInfo: " + timeZoneName);
            if (!TextUtils.isEmpty(timeZoneName)) {
                sb.append(timeZoneName).append(" ");
            }
        }
        // The time is always formatted in the flight's zone, whether or not the name prefix was
        // added.
        String timeString = formatTimeString(timeInMillis, timeZone);
        if (!TextUtils.isEmpty(timeString)) {
            sb.append(timeString);
        }

        return sb.toString();
    }

    /**
     * 获取时区信息
     * @param timeZone 时间戳对应时区
     * @return 时区信息
     */
    public static TimeZone parseTimeZone(String timeZone) {
        if (!TextUtils.isEmpty(timeZone)) {
            // An unrecognized ID resolves to GMT rather than null.
            return TimeZone.getTimeZone(timeZone);
        }
        // A null or empty ID means the device's own zone.
        return TimeZone.getDefault();
    }

    /**
     * 获取时区显示名称
     * @param timeZone 时区信息
     * @return 时区显示名称
     */
    public static String getTimeZoneName(TimeZone timeZone) {
        // false selects the standard-time name even while daylight saving is in force, and 0 is
        // TimeZone.SHORT, giving a short form such as an abbreviation or "GMT+08:00".
        return timeZone.getDisplayName(false, 0, Locale.getDefault());
    }
}
