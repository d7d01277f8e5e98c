/*
 * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss using android.icu SimpleDateFormat, which
 * needs API level N. The Calendar only turns the millis into a Date; the formatter applies its own
 * default time zone.
 */
package time;

import android.annotation.TargetApi;
import android.icu.text.SimpleDateFormat;
import android.os.Build;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeFormat {
	
	@TargetApi(Build.VERSION_CODES.N)
	public static String formatTimestamp(long time) {
	    SimpleDateFormat sdf = new SimpleDateFormat(
	            "yyyy-MM-dd HH:mm:ss");
	    Calendar calendar = Calendar.getInstance(TimeZone.getDefault(),
	                        Locale.CHINA);
	    calendar.setTimeInMillis(time);
	    return sdf.format(calendar.getTime());
	}

}
