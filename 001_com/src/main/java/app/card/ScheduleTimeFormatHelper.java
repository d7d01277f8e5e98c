package app.card;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.annotation.NonNull;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.model.CardBaseInfo2;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.log3.TimeUtils;

import calendar.NotificationCardInfo;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class ScheduleTimeFormatHelper {

    // Uses the card's time zone id when present, otherwise the device default.
    public static TimeZone resolveTimeZone(@NonNull Object info) {
        TimeZone resolved = null;
        // Any non-empty title is used as the zone id whether or not the card is all-day. An
        // unknown id yields GMT from TimeZone.getTimeZone, and any other info type gets the device
        // default.
        if (info instanceof NotificationCardInfo) {
            NotificationCardInfo notificationCardInfo = (NotificationCardInfo) info;
            if (notificationCardInfo.isAllDay() && !TextUtils.isEmpty(notificationCardInfo.title)) {
                resolved = TimeZone.getTimeZone(notificationCardInfo.title);
            } else if (!TextUtils.isEmpty(notificationCardInfo.title)) {
                resolved = TimeZone.getTimeZone(notificationCardInfo.title);
            }
        }
        return resolved != null ? resolved : TimeZone.getDefault();
    }

    public static String formatDateTime(long timeMillis, @NonNull CardBaseInfo2 info) {
        TimeZone tz = resolveTimeZone(info);
        // Passes the same instant as begin and end, so a single point in time is formatted.
        return DateFormatUtils.formatDateSpan(
                VivoAssistantApplication.getAppFrameApplication().getApplicationContext(),
                timeMillis, timeMillis, tz);
    }

    public static String formatEndTimeSuffix(Context context, AINotification notification,
                                             long timeMillis, long beginMillis, long endMillis) {
        CardBaseInfo2 cardBaseInfo = notification.getCardBaseInfo();
        String endTimeInfo = "";
        // A zero end, or an end equal to begin, produces no suffix.
        if (endMillis != 0 && beginMillis != endMillis) {
            TimeZone timeZone = resolveTimeZone(cardBaseInfo);
            // Only show end-time date if multi-day
            boolean isMultiDay = TimeUtils.daysBetween(beginMillis, endMillis, timeZone) != 0;
            if (isMultiDay) {
                endTimeInfo = DateFormatUtils.formatDateSlash(context, endMillis, timeZone) + " ";
            }
        }
        return endTimeInfo;
    }

    public static String formatStartTime(AINotification notification, long beginMillis, long endMillis) {
        CardBaseInfo2 cardBaseInfo = notification.getCardBaseInfo();
        String startTimeInfo = "";
        // This uses the same guard as the end suffix: without a distinct non-zero end, the start
        // comes back empty.
        if (endMillis != 0 && beginMillis != endMillis) {
            TimeZone timeZone = resolveTimeZone(cardBaseInfo);
            Calendar calendar = Calendar.getInstance();
            if (timeZone != null) {
                calendar = Calendar.getInstance(timeZone);
            }
            calendar.setTimeInMillis(beginMillis);
            startTimeInfo = DateFormat.format("", calendar).toString();
        }
        return startTimeInfo;
    }

    public static String formatTimeOnly(Context context, AINotification notification, long timeMillis) {
        CardBaseInfo2 cardBaseInfo = notification.getCardBaseInfo();
        String dateStr = DateFormatUtils.formatDateSlash(context, timeMillis, resolveTimeZone(cardBaseInfo));
        // A space is always appended, even when the date string is empty.
        return dateStr + " ";
    }

    // Prefixes the time with the zone name when it differs from the device zone;
    // otherwise appends a day label, on a new line for large fonts or other languages.
    public static String formatTimeWithWeekday(Context context, AINotification notification, long timeInMills) {
        TimeZone timeZone = resolveTimeZone(notification.getCardBaseInfo());
        TimeZone displayZone = timeZone;
        // A zone whose short name in the Chinese locale is "UTC" is replaced by GMT+0, both for
        // display and for the day calculations below.
        if (displayZone.getDisplayName(false, TimeZone.SHORT, Locale.CHINA).equals("UTC")) {
            JoviLog.debug("ScheduleTimeFormatHelper", "get timeZone UTC");
            displayZone = TimeZone.getTimeZone("GMT+0");
        }
        String timeZoneInfo = "";

        // When the card zone differs from the device zone, its short name plus a line break comes
        // before the time, and no day label is added.
        if (!TimeUtils.isSameTimeZoneAsDefault(displayZone)) {
            timeZoneInfo = displayZone.getDisplayName(false, TimeZone.SHORT, Locale.getDefault());
            JoviLog.debug("ScheduleTimeFormatHelper", "timeZoneInfo: " + timeZoneInfo);
            if (!TextUtils.isEmpty(timeZoneInfo)) {
                timeZoneInfo += "\n";
            }
        }

        if (TextUtils.isEmpty(timeZoneInfo)) {

            String weekDayStr = "";
            // Counts the day difference from now. A difference of 0 or less gives no label, 1
            // gives a fixed resource string, and more gives a weekday name from a string array.
            int diffDay = TimeUtils.calendarDaysBetween(System.currentTimeMillis(), timeInMills);
            if (diffDay != 0) {
                if (diffDay == 1) {
                    weekDayStr = context.getString(2131231838);
                } else if (diffDay > 1) {
                    Calendar calendar = Calendar.getInstance(displayZone);
                    calendar.setTimeInMillis(timeInMills);
                    int nDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                    String[] strDays = context.getResources().getStringArray(2131296324);
                    // DAY_OF_WEEK runs from 1 for Sunday to 7, so Wednesday, value 4, picks
                    // strDays[3]. The bounds check keeps the index within 0 to 6.
                    if (nDayOfWeek > 0 & nDayOfWeek < 8) {
                        weekDayStr = strDays[nDayOfWeek - 1];
                    }
                }
            }

            if (!TextUtils.isEmpty(weekDayStr)) {
                // A font scale above 1.2, such as 1.3, or a failed language check puts the label
                // on its own line. Otherwise one space separates it from the time.
                boolean largeFontScale = context.getResources().getConfiguration().fontScale > 1.2f;
                if (largeFontScale ||
                        !TextUtils.equals("", Locale.getDefault().getLanguage())) {
                    weekDayStr = "\n" + weekDayStr;
                } else {
                    weekDayStr = " " + weekDayStr;
                }
            }

            return DateFormatUtils.formatDateTimeRange(context, timeInMills, displayZone) + weekDayStr;

        } else {
            String timeInfo = timeZoneInfo + DateFormatUtils.formatDateTimeRange(context, timeInMills, displayZone);
            return timeInfo;
        }
    }

    /**
     * Formats the end instant in the resolved zone with no begin or end checks, unlike
     * formatStartTime.
     */
    public static String formatDateOnly(AINotification notification, long endMillis) {
        CardBaseInfo2 cardInfo = notification.getCardBaseInfo();
        TimeZone timeZone = resolveTimeZone(cardInfo);
        Calendar calendar = Calendar.getInstance();
        if (timeZone != null) {
            calendar = Calendar.getInstance(timeZone);
        }
        calendar.setTimeInMillis(endMillis);
        return DateFormat.format("", calendar).toString();
    }
}
