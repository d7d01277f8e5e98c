package app.timezone;

import java.util.TimeZone;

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
}
