package cn.com.xy.sms.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	/**
	 * The current time in the given SimpleDateFormat pattern, e.g. "MMddhhmmss".
	 */
	public static String getCurrentTimeString(String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(new Date());
	}
}
