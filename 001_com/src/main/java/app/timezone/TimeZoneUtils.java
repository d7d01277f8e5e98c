package app.timezone;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import app.log3.CityTimeZoneMap;

/**
 * TimeZone 相关工具类
 */
public class TimeZoneUtils {

    /**
     * 获取以半小时为单位的偏移量，例如 +05:30 取 11，不足半小时的部分向零截断。
     */
    public static int getHalfHourOffset(TimeZone tz, long millis) {
        // Doubling before dividing keeps half hours exact; -03:30 (-12,600,000 ms) gives -7.
        return tz.getOffset(millis) * 2 / (3600 * 1000);
    }

    /**
     * 获取时区真实偏移量（毫秒）
     */
    public static int getOffset(TimeZone tz, long millis) {
        return tz.getOffset(millis);
    }

    public static TimeZone getShanghaiTimeZone() {
        return TimeZone.getTimeZone("Asia/Shanghai");
    }

    /**
     * Zone of a flight end: looked up by the city, or by the airport name when the city is empty;
     * the default zone when neither is known (see CityTimeZoneMap.findTimeZone).
     */
    public static TimeZone getTimeZone(Context context, String airport, String city) {
        String name = !TextUtils.isEmpty(city) ? city : airport;
        if (TextUtils.isEmpty(name)) {
            return TimeZone.getDefault();
        }
        return CityTimeZoneMap.getInstance().findTimeZone(name);
    }

    /** The zone with this id, or the city's zone when the id is empty. */
    public static TimeZone getTimeZoneOrDefault(String zoneId, String city) {
        if (!TextUtils.isEmpty(zoneId)) {
            return TimeZone.getTimeZone(zoneId);
        }
        return TextUtils.isEmpty(city) ? TimeZone.getDefault() : CityTimeZoneMap.getInstance().findTimeZone(city);
    }

    /** Millis of a "yyyy-MM-dd HH:mm" time read in the zone, or -1 when it does not parse. */
    public static long parseTimeInZone(Context context, String time, TimeZone zone) {
        if (TextUtils.isEmpty(time)) {
            return -1;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        format.setLenient(false);
        format.setTimeZone(zone == null ? TimeZone.getDefault() : zone);
        try {
            return format.parse(time.trim()).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
