/*
 * Formats timestamps for a named time zone and compares calendar days in that zone. It offers an
 * hour-and-minute clock text, an ICU skeleton format, a short UTC-offset label, a today/tomorrow
 * label and a different-day check. Each method stands alone and takes the zone as an ID string,
 * and none keeps state besides the shared offset pattern.
 */
package app.util4;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.vivo.assistant.component.utils.R;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.log3.JoviLog;

public class DateTimeUtils {
    /**
     * Matches whole-hour offset IDs such as "+08:00" or "-10:00" with group 1 holding the signed
     * hours, or "Z", where group 1 is null.
     */
    public static final Pattern OFFSET_PATTERN = Pattern.compile("([+-]?\\d{1,2})(?::00)?|Z");

    public static String formatTime(long timeInMillis, String zoneId, boolean is24Hour) {
        // Zero is treated as "no time" and yields an empty string.
        if (timeInMillis == 0) {
            return "";
        }
        TimeZone timeZone = null;
        if (!TextUtils.isEmpty(zoneId)) {
            // getTimeZone falls back to GMT for an unknown ID rather than returning null, so the
            // default zone is used only when zoneId is null or empty.
            timeZone = TimeZone.getTimeZone(zoneId);
        }
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        Calendar calendar = Calendar.getInstance();
        if (timeZone != null) {
            calendar = Calendar.getInstance(timeZone);
        }
        // "a hh:mm" puts the AM/PM marker first, so 15:05 shows as "PM 03:05" in an English
        // locale, while 24-hour mode gives "15:05".
        String format = is24Hour ? "HH:mm" : "a hh:mm";
        calendar.setTimeInMillis(timeInMillis);
        CharSequence time = DateFormat.format(format, calendar);
        return time.toString();
    }

    public static String formatWithSkeleton(long timestamp, String zoneId, String skeleton) {
        Date date = new Date(timestamp);
        // The skeleton lists only the wanted fields; ICU picks their order and separators for the
        // default locale.
        android.icu.text.DateFormat formatter = android.icu.text.DateFormat.getInstanceForSkeleton(skeleton, Locale.getDefault());
        formatter.setTimeZone(android.icu.util.TimeZone.getTimeZone(zoneId));

        String formattedDate = formatter.format(date);
        JoviLog.debug("TimeZoneUtils","formattedDate:"+formattedDate+"  timestamp:"+timestamp+"  zoneId:"+zoneId);
        return formattedDate;
    }

    public static String getZoneOffsetId(String zoneId) {
        // ZoneId.of throws DateTimeException for an unknown or malformed ID. The offset is the one
        // in force right now, so daylight saving changes the result.
        ZoneId zone = ZoneId.of(zoneId);
        Instant now = Instant.now();
        ZoneOffset offset = zone.getRules().getOffset(now);
        String originalOffsetId = offset.getId();// 获取时区偏移量
        Matcher matcher = OFFSET_PATTERN.matcher(originalOffsetId);
        // Examples: "+08:00" gives group "+08", trimmed to "+8"; "-10:00" stays "-10"; "Z" matches
        // with a null group and returns "". A minute offset such as "+05:30" does not match and is
        // returned unchanged.
        if(matcher.matches()){
            String group = matcher.group(1);
            if(group == null){
                return "";
            }else{
                if(group.startsWith("+") || group.startsWith("-")){
                    // Checks the character after the sign, so "+08" becomes "+8" but "+10" is
                    // kept.
                    if(group.startsWith("0",1)){
                        group = group.substring(0,1)+group.substring(2);//去掉符号后面的0
                    }
                }else{
                    // An unsigned value such as "08" becomes "8"; a lone "0" is kept.
                    if(group.startsWith("0") && group.length() > 1){
                        group = group.substring(1);//去掉开头的0
                    }
                }
                return group;
            }
        }
        return originalOffsetId;
    }

    /**
     * 传入时间戳，返回该时区下相对是今天还是明天
     * @param nowInMillis 传进来的时间戳
     * @param timezoneId 时间戳的zoneId
     * @param context 上下文
     * @return 今天或明天对应的文字，其它情况返回空串
     */
    public static String getRelativeDayLabel(long nowInMillis, String timezoneId,Context context) {
        Calendar inputTime = Calendar.getInstance(TimeZone.getTimeZone(timezoneId));
        inputTime.setTimeInMillis(nowInMillis);
        int year = inputTime.get(Calendar.YEAR);
        int month = inputTime.get(Calendar.MONTH);
        int day = inputTime.get(Calendar.DAY_OF_MONTH);

        // Calendar.getInstance starts at the current time, and both calendars use the same zone,
        // so "today" is the date in that zone, not the device's.
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone(timezoneId));
        int curYear = today.get(Calendar.YEAR);
        int curMonth = today.get(Calendar.MONTH);
        int curDay = today.get(Calendar.DAY_OF_MONTH);

        // MONTH is zero-based on both sides, so the field-by-field comparison still holds.
        if (year == curYear && month == curMonth && day == curDay) {
            return context.getResources().getString(R.string.date_today);
        }

        // Adding to DAY_OF_YEAR rolls over month and year, so 31 December becomes 1 January of the
        // next year.
        today.add(Calendar.DAY_OF_YEAR, 1);
        int tomYear = today.get(Calendar.YEAR);
        int tomMonth = today.get(Calendar.MONTH);
        int tomDay = today.get(Calendar.DAY_OF_MONTH);

        if (year == tomYear && month == tomMonth && day == tomDay) {
            return context.getResources().getString(R.string.date_tomorrow);
        }
        // Any other day, past days included, gives an empty label.
        return "";
    }

    public static boolean isDifferentDay(long departureTimeVenueMillis,long millis,String timeZoneId){
        // A zero in either argument counts as missing, and the method reports the same day.
        if (departureTimeVenueMillis == 0 || millis == 0) {
            return false;
        }
        // SHORT_IDS lets abbreviations such as "EST" resolve (to "-05:00") instead of throwing.
        final ZoneId tz = ZoneId.of(timeZoneId, ZoneId.SHORT_IDS);
        LocalDate departureDay = Instant.ofEpochMilli(departureTimeVenueMillis).atZone(tz).toLocalDate();
        LocalDate nowDay = Instant.ofEpochMilli(millis).atZone(tz).toLocalDate();
        // Example: 23:30 and 00:30 the next morning in the zone are only one hour apart but fall
        // on different dates, so the result is true.
        return !departureDay.equals(nowDay);
    }

}
