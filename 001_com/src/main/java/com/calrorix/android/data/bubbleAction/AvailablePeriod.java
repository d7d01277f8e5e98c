/*
 * Parses a "start-end" range of yyyy.MM.dd dates into millisecond bounds and reports whether the
 * current time lies outside it.
 */
package com.calrorix.android.data.bubbleAction;

import android.text.TextUtils;

import com.calrorix.android.utils.TedSDKLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AvailablePeriod {
	private static final String TAG = AvailablePeriod.class.getSimpleName();
	private String strValue;
	private long startDate;
	private long endDate;
	
	public static AvailablePeriod from(String dateString) {
		if (TextUtils.isEmpty(dateString)) {
			return null;
		}
		// With no "-" in the text, dates[1] throws ArrayIndexOutOfBoundsException, which is not
		// caught here; only a ParseException yields null.
		String[] dates = dateString.split("-");
		try {
			long start = parse(dates[0]);
			// Adding one day moves the end to the next midnight, so the whole end day counts as
			// inside the period.
			long end = parse(dates[1]) + TimeUnit.DAYS.toMillis(1);
			AvailablePeriod period = new AvailablePeriod();
			period.strValue = dateString;
			period.startDate = start;
			period.endDate = end;
			return period;
		} catch (ParseException e) {
			TedSDKLog.e(TAG, "Parse date from string " + "to long failed. e: " + e);
		}
		return null;
	}
	
	private static long parse(String dateString) throws ParseException {
		// Uses the default time zone, so both bounds are local midnights.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd", Locale.ROOT);
		Date date = sdf.parse(dateString);
		return date.getTime();
	}
	
	public boolean isExpired() {
		long current = System.currentTimeMillis();
		// Also true before the period: the start instant itself counts as expired, while the end
		// instant still counts as valid.
		return startDate >= current || current > endDate;
	}
	
	public String toString() {
		return strValue;
	}
}
