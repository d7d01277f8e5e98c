package app.altatia;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class DateUtils2 {
    /**
     * Both bounds are parsed once at class load in the device's default time zone.
     */
    public static final long END_TIME = parseDateToMillis("2068-01-01 00:00:00.000", "yyyy-MM-dd HH:mm:ss.SSS");
    public static final long START_TIME = parseDateToMillis("2018-01-01 00:00:00.000", "yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
     */
    public static long parseDateToMillis(String str, String pattern) {
        if (str != null) {
            try {
                return new SimpleDateFormat(pattern).parse(str).getTime();
            } catch (ParseException e) {
                HdLog.logError("stringToLong,e:" + e);
                return 1514736000000L;
            }
        } else {
            return 1514736000000L;
        }
    }
}
