package util.time;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.icu.text.SimpleDateFormat;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    @TargetApi(24)
    public static String formatTime(long val) {
        String result;
        Calendar c = Calendar.getInstance(TimeZone.getDefault(), Locale.CHINA);
        c.setTimeInMillis(val);
        // A new formatter is built on each call.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        result = format.format(c.getTime());
        return result;
    }
}
