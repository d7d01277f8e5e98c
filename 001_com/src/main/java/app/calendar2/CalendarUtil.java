/*
 * Formats and parses dates with a new SimpleDateFormat on each call, mostly with the "yyyy-MM-dd
 * HH:mm:ss" pattern and either the device zone or a given zone, and decides whether a day is a
 * free day from holiday tables held in static sets. isFreeDay fills those sets lazily from the
 * "holiday" shared preference, or a built-in default string, through parseHolidayConfig, then
 * calls scheduleHolidayUpdate. That check runs at most once a minute and, if a day has passed
 * since the stored update time, posts a background task that queries a content provider. A newer
 * file from the provider is written over the "holiday" preferences file, its version is saved in
 * "holiday_ver", and it is re-parsed into the same sets.
 */
package app.calendar2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.sdk.IThread;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.prefs.GenericPrefs;
import app.service2.SdkServiceRegistry;

/**
 * All state here is static and shared across the process; isFreeDay, parseHolidayConfig and
 * scheduleHolidayUpdate read and replace the three sets and lastUpdateCheck.
 */
public class CalendarUtil {
	/**
	 * Entries are "<year>.<day of year>" strings as cut out by parseHolidayConfig; isFreeDay
	 * builds its lookup key in the same form, so both sides must stay in step.
	 */
	public static HashSet<String> freeDays = new HashSet<String>();
	public static HashSet<String> workDays = new HashSet<String>();
	/**
	 * Years the tables cover; for any other year isFreeDay decides by day of week alone.
	 */
	public static HashSet<String> years = new HashSet<String>();
    /**
     * Epoch millis of the last check that scheduleHolidayUpdate let through, used for its
     * one-minute throttle; the initial 0 lets the first call through.
     */
    public static long lastUpdateCheck = 0;
    public static class ShanghaiZone {
        public static final TimeZone SHANGHAI = TimeZone.getTimeZone("Asia/Shanghai");
    }


    /**
     * Each formatter builds its own SimpleDateFormat, so no instance is shared between threads;
     * methods without a zone argument use the device's default zone.
     */
    public static String formatTimestamp(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(time);
    }
	public static String formatCurrentDateTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(Calendar.getInstance().getTime());
    }
	public static String formatHourMinute(long timestamp) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
            return format.format(new Date(timestamp));
        } catch (IllegalArgumentException e) {
            JoviLog.errorWithThrowable("CalendarUtil", "Invalid timestamp: " + timestamp, e);
            return "";
        }
    }

	public static String formatCalendarPattern(Calendar cal,String pattern){
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(cal.getTime());
    }
	public static String formatCalendar(Calendar cal){
		return formatCalendarPattern(cal,"yyyy-MM-dd HH:mm:ss");
	}
	public static String formatDateTime(long timestamp){
        Date date = new Date(timestamp);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return formatter.format(date);
	}

    /**
     * On a ParseException the error is only logged and the returned Calendar still holds the
     * current time, so callers cannot tell a failed parse from "now".
     */
    public static Calendar parseDateWithPattern(String aString, String pattern){
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            calendar.setTime(sdf.parse(aString));
        } catch (ParseException e) {
            JoviLog.error("CalendarUtil", "parse error:" + e);
        }
        return calendar;
    }

	public static Calendar parseDateTime(String aString){
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		try {
			calendar.setTime(sdf.parse(aString));
		} catch (ParseException e) {
			JoviLog.error("CalendarUtil", "parse error:" + e);
		}
		return calendar;
	}
	/**
	 * Both the Calendar and the parser use the given zone, so the wall-clock text is read in that
	 * zone rather than the device's.
	 */
	public static Calendar parseDateWithPatternInZone(String aString, String pattern, TimeZone zone){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(zone);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        simpleDateFormat.setTimeZone(zone);
        try {
            calendar.setTime(simpleDateFormat.parse(aString));
        } catch (ParseException e) {
            JoviLog.error("CalendarUtil", "stringToCalendarFormat error:" + e);
        }
        return calendar;
    }

    // the hotel card's name for parseDateWithPatternInZone
    public static Calendar parseCalendar(String aString, String pattern, TimeZone zone) {
        return parseDateWithPatternInZone(aString, pattern, zone);
    }

    /**
     * Unlike the other parsers, a parse failure returns null; an empty or null string is not
     * parsed at all and yields a Calendar set to the current time in the given zone.
     */
    @Nullable
    public static Calendar parseDateOrNull(String aString, String pattern, TimeZone zone){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(zone);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        simpleDateFormat.setTimeZone(zone);
        try {
            if (!TextUtils.isEmpty(aString)) {
                Date date = simpleDateFormat.parse(aString);
                calendar.setTime(date);
            }
        } catch (ParseException e) {
            JoviLog.errorWithThrowable("CalendarUtil", "stringToCalendarFormat ParseException:", e);
            calendar = null;
        }
        return calendar;
    }
	public static Calendar parseDateTimeInZone(String aString, TimeZone zone){
		Calendar calendar = Calendar.getInstance(zone);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
		sdf.setTimeZone(zone);
		try {
			calendar.setTime(sdf.parse(aString));
		} catch (ParseException e) {
			JoviLog.error("CalendarUtil", "parse error:" + e);
		}
		return calendar;
	}

    /**
     * Formatting failures inside the try are logged and become a null result, so callers must
     * handle null.
     */
    public static String formatLongInZone(long aLong,String pattern,TimeZone timeZone) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        simpleDateFormat.setTimeZone(timeZone);
        try {
            Date date = new Date(aLong);
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            JoviLog.error("CalendarUtil", "longToStringFormat error:" + e);
            return null;
        }
    }
	public static String formatCalendarPatternInZone(Calendar cal,String pattern,TimeZone timeZone){
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(timeZone);
        return format.format(cal.getTime());
    }
	public static String formatCalendarInZone(Calendar cal,TimeZone timeZone){
		return formatCalendarPatternInZone(cal,"yyyy-MM-dd HH:mm:ss",timeZone);
	}
	/**
	 * Output is in the Shanghai zone from TimeUtils, whatever zone the Calendar itself carries.
	 */
	public static String formatCalendarShanghai(Calendar cal,int flag,String pattern){
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeUtils.getShanghaiTimeZone());
        return format.format(cal.getTime());
    }

	/**
	 * Uses the device's default zone together with Locale.CHINA.
	 */
	public static Calendar calendarFromMillis(long time) {
		Calendar cal = Calendar.getInstance(TimeZone.getDefault(), Locale.CHINA);
		cal.setTimeInMillis(time);
		return cal;
	}
	public static Calendar calendarFromMillisInZone(long time,TimeZone timeZone) {
		Calendar cal = Calendar.getInstance(timeZone);
		cal.setTimeInMillis(time);
		return cal;
	}
	
	/**
	 * Returns the fixed Shanghai zone, not the device's zone.
	 */
	public static TimeZone getDefaultTimeZone(){
		return ShanghaiZone.SHANGHAI;
	}

	/**
	 * Only type 3 is checked; every other type counts as valid. For type 3 the time must be
	 * strictly after now and no later than now plus 15,552,000,000 ms, which is 180 × 86,400,000.
	 */
	public static boolean isValidDateRange(int type,long time){
		boolean isValidDate = true;
		if (type == 3) {
			// 180天
			BigDecimal hoursMillis = new BigDecimal(String.valueOf(15552000000L));
			BigDecimal maxMillis = new BigDecimal(String.valueOf(System.currentTimeMillis())).add(hoursMillis);
			if (new BigDecimal(String.valueOf(time)).longValue() > maxMillis.longValue() || time <= System.currentTimeMillis()) {
				isValidDate = false;
			}
		}
		return isValidDate;
	}

	/**
	 * Returns the stored "holiday" string or, when none is stored, the built-in default in the
	 * "{year:...,workday:{...},freeday:{...}}" layout that parseHolidayConfig reads.
	 */
	public static String getHolidayConfig(){
		ISdkContext context = SdkServiceRegistry.getService(ISdkContext.class);
		SharedPreferences idSharedPreferences = context.getAppContext().getSharedPreferences("holiday", 0);
		if(idSharedPreferences != null){
			return idSharedPreferences.getString("holiday", "{year:2017,workday:{2017.22,2017.35,2017.91,2017.147,2017.273},freeday:{2017.1,2017.2,2017.27,2017.28,2017.29,2017.30,2017.31,2017.32,2017.33,2017.92,2017.93,2017.94,2017.119,2017.120,2017.121,2017.148,2017.149,2017.150,2017.274,2017.275,2017.276,2017.277,2017.278,2017.279,2017.280,2017.281,2017.364,2017.365}},{year:2018,workday:{2018.42,2018.55,2018.98,2018.118,2018.272,2018.273},freeday:{2018.1,2018.46,2018.47,2018.48,2018.49,2018.50,2018.51,2018.52,2018.95,2018.96,2018.97,2018.119,2018.120,2018.121,2018.167,2018.168,2018.169,2018.265,2018.266,2018.267,2018.274,2018.275,2018.276,2018.277,2018.278,2018.279,2018.280}},{year:2019,workday:{2019.33,2019.34,2019.118,2019.125,2019.272,2019.285},freeday:{2019.1,2019.35,2019.36,2019.37,2019.38,2019.39,2019.40,2019.41,2019.95,2019.96,2019.97,2019.121,2019.122,2019.123,2019.124,2019.158,2019.159,2019.160,2019.256,2019.257,2019.258,2019.274,2019.275,2019.276,2019.277,2019.278,2019.279,2019.280}}");
		}
		// Reached only if getSharedPreferences returns null.
		return null;
	}
	/**
	 * The millis are read in the device's default zone before the holiday lookup.
	 */
	public static boolean isFreeDayMillis(long time){
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		return isFreeDay(cal);
    }


    /**
     * When the stored "yyyy:MM:dd" string differs from today, today is saved and true is returned,
     * so this gives true once per new day. The default "0:0:0" never matches, so the first call
     * with nothing stored returns true. The second isDateChanged compares the same unchanged
     * locals, so it agrees with the first.
     */
    public static boolean shouldRequestToday(Context context) {
        String today = DateFormatUtils.formatWithPatternSafe(System.currentTimeMillis(), "yyyy:MM:dd");
        String last_request_time = (String) GenericPrefs.getDefaultPref(context, "assistant_request_last_times", "0:0:0");
        if(isDateChanged(today,last_request_time)){
            GenericPrefs.putDefaultPref(context, "assistant_request_last_times", today);
        }
        return isDateChanged(today,last_request_time);
    }
	public static boolean isDateChanged(String today,String last_request_time){
        return !TextUtils.equals(today,last_request_time);
    }
    /**
     * Lookup order: a key in freeDays gives true, then a key in workDays gives false, otherwise
     * the result of isWeekday is used. For example, day 46 of a loaded year gives the key
     * "<year>.46". Years outside the tables go straight to isWeekday.
     */
    public static boolean isFreeDay(Calendar cal){
    	boolean result = false;
    	int year=cal.get(Calendar.YEAR);
		int date=cal.get(Calendar.DAY_OF_YEAR);
		int week=cal.get(Calendar.DAY_OF_WEEK);
		// Reloads when any set is empty, so the first call, or any call after a parse that left
		// the sets empty, reads the preferences again.
		if(freeDays.size() == 0 || workDays.size() == 0 || years.size() == 0){
			String s = getHolidayConfig();
			parseHolidayConfig(s);
		}
        // 看是否需要更新freeday数据
        scheduleHolidayUpdate(year);
		// The update check above runs on every call but is throttled inside; the provider query
		// runs on a background task, so new data only affects later calls.
		if(years.contains(String.valueOf(year))){
			String key = String.valueOf(year) + "." + String.valueOf(date);
			if(freeDays.contains(key)){
				result = true;
			}else if(workDays.contains(key)){
				result = false;
			}else{
				if(isWeekday(week))
					result = true;
			    else
			    	result = false;
			}
		}else{
			if(isWeekday(week))
				result = true;
		    else
		    	result = false;
		}
 
    	return result;
    }
    
    /**
     * Returns false only for Saturday and Sunday.
     */
    public static boolean isWeekday(int weekInDays){
    	switch(weekInDays){
    	case Calendar.SATURDAY:
    	case Calendar.SUNDAY:
    		return false;
    	default:
    		return true;
    	}
    }

	/**
	 * Parsing is purely positional. For each record the year is the text after "year:" up to the
	 * next comma; then the first brace list goes to freeDays and the second to workDays, each
	 * located by the fixed lengths of the key text between them.
	 */
	public static void parseHolidayConfig(String config) {
		if (TextUtils.isEmpty(config)) {
			return;
		}
		// An empty or null config returns early and keeps the current sets; otherwise the sets are
		// cleared first, so a config without "year:" leaves them empty.
		int posi = 0;
		years.clear();
		freeDays.clear();
		workDays.clear();
		posi = config.indexOf("year:", posi);
		// The loop needs a match past index 0; the built-in default starts with "{", so its first
		// key is at index 1.
		while (posi > 0) {
			int freeStart = config.indexOf(",", posi);
			String yearString = config.substring(posi + "year:".length(), freeStart);
			years.add(yearString);

			int workEnd = config.indexOf("}", freeStart);
			// The offsets depend on the exact text: any space after the year's comma or after a
			// closing brace shifts every substring.
			String freeString = config.substring(freeStart + ",workday:{".length(), workEnd);
			freeDays.addAll(Arrays.asList(freeString.split(",")));

			int workNext = config.indexOf("}", workEnd + 1);
			String workString = config.substring(workEnd + "},freeday:{".length(), workNext);
			// split(",") keeps entries exactly as written, so each must match "<year>.<day>" with
			// no padding.
			workDays.addAll(Arrays.asList(workString.split(",")));

			// Searching from the end of the second list moves to the next record; -1 when none
			// remains ends the loop.
			posi = config.indexOf("year:", workNext);
		}
	}

    /**
     * Synchronized so that the throttle check and the write of lastUpdateCheck happen together
     * across threads.
     */
    public static synchronized void scheduleHolidayUpdate(int year) {
        long current = System.currentTimeMillis();
        // 一分钟内只检查一次
        if (Math.abs(lastUpdateCheck - current) < 60 * 1000L) {
            return;
        }
        // Updated before the preference check, so any call within the next minute returns early
        // even if this one posted no request.
        lastUpdateCheck = current;

        final Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("holiday_ver", 0);
        // updateHolidayFromProvider writes "update_time" after every query attempt, successful or
        // not, so a failed query also waits another day. Math.abs lets a stored time more than a
        // day in the future trigger a request too.
        long preUpdate = sharedPreferences.getLong("update_time", 0);
        final String fileVersion = sharedPreferences.getString("file_version", "");
        // 距上次更新超过一天时才请求
        if (Math.abs(preUpdate - current) > 24 * 3600 * 1000L) {
            // The provider query runs as an IThread CPU task, so isFreeDay does not wait for it.
            SdkServiceRegistry.getService(IThread.class).
                postCpuTask(new Runnable() {
                    @Override
                    public void run() {
                        // The requested version is year minus 2013 plus ".0", so 2013 maps to
                        // "0.0" and each later year adds one.
                        int reqParam = year - 2013;
                        String fileVer = String.valueOf(reqParam) + ".0";
                        String uri = UnifiedConfigUtils.getUnifiedConfigUri(context);
                        updateHolidayConfig(context, uri, "Calendar", "1", fileVer, fileVersion);
                    }
                });
        }
    }
    
    public static void updateHolidayConfig(Context context, String uri, String type, String fileType, String newFileVer, String fileVersion) {
        updateHolidayFromProvider(context, uri, type, fileType, newFileVer, fileVersion);
    }

    /**
     * Type, file type and version are passed as selection arguments with a null selection; if
     * several rows come back, the last row's version and content are kept.
     */
    @SuppressLint("Range")
    public static void updateHolidayFromProvider(Context context, String uri, String type, String fileType, String newFileVer, String fileVersion) {
        String fileVer = null;
        byte[] fileContent = null;
        Cursor cursor = null;
        String[] whereArgs = new String[] {type, fileType, newFileVer};
        try {
            cursor = context.getContentResolver().query(Uri.parse(uri), null, null, whereArgs, null);
            if (cursor != null) {
                cursor.moveToFirst();
                while (cursor.getCount() > 0 && !(cursor.isAfterLast())) {
                    cursor.getString(cursor.getColumnIndex("id"));
                    cursor.getString(cursor.getColumnIndex("identifier"));
                    fileVer = cursor.getString(cursor.getColumnIndex("fileversion"));
                    fileContent = cursor.getBlob(cursor.getColumnIndex("filecontent"));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            JoviLog.error("CalendarUtil", "updateHolidayConfig Error: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // If the query fails or returns no rows, fileVer and fileContent stay null and only
        // update_time changes. Content is applied only when the returned version differs from the
        // one saved under "file_version".
        SharedPreferences.Editor edit = context.getSharedPreferences("holiday_ver", 0).edit();
        // 仅当请求到的结果中版本号发生变化后，开始更新值
        if (fileVer != null && fileContent != null && !TextUtils.equals(fileVer, fileVersion)) {
            // The bytes replace the "holiday" preferences file, so they must form a preferences
            // file holding a "holiday" string for getHolidayConfig to find new data.
            writeHolidayConfigFile(context, fileContent);
            // Reload the "holiday" preferences from disk so getHolidayConfig sees the new file.
            context.getSharedPreferences("holiday", Context.MODE_MULTI_PROCESS);
            edit.putString("file_version", fileVer);
            // Re-parsing here refreshes the static sets at once, instead of waiting for isFreeDay
            // to find them empty.
            parseHolidayConfig(getHolidayConfig());
        }
        // commit writes synchronously; this method runs on the background task posted by
        // scheduleHolidayUpdate.
        edit.putLong("update_time", System.currentTimeMillis());
        edit.commit();
    }

    /**
     * FileOutputStream truncates and rewrites the file in place. Errors are logged and not thrown,
     * so the caller still records the new version even if the write failed.
     */
    public static void writeHolidayConfigFile(Context context, byte[] bytes) {
        FileOutputStream fos = null;
        try {
            // The path is relative and built from the package name; the file name matches the
            // "holiday" preferences name that getHolidayConfig reads.
            File file = new File("data/data/" + context.getPackageName() + "/shared_prefs/holiday.xml");
            if (!file.exists())
                file.createNewFile();
            fos = new FileOutputStream(file);
            fos.write(bytes);
            fos.flush();
        } catch (Exception e) {
            JoviLog.error("CalendarUtil", "Exception: writeHolidayConfigFile");
            JoviLog.errorWithThrowable("CalendarUtil", "writeHolidayConfigFile Exception:", e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                JoviLog.errorWithThrowable("CalendarUtil", "writeHolidayConfigFile Exception:", e);
            }
        }
    }
}
