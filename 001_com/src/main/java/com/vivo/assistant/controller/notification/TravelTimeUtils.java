/*
 * Static helpers that turn a travel ticket's times into card text and day counts. getOffsetDays
 * picks one of two day-offset routines by UI version. Both routines move start and end to the
 * start of their local day, parse them again in UTC and divide the difference by the seconds in a
 * day. buildTimeText builds a card's time line from makeStartDateTime and makeEndDateTime, then
 * adds old times in struck-through parentheses and an optional extra suffix. The three text
 * builders share the static context and the today, tomorrow and date-format strings, and each
 * reloads those strings from resources before using them.
 */
package com.vivo.assistant.controller.notification;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.controller.notification.model.CardBaseInfo2;
import com.vivo.assistant.vbs.beans.scene.flight.TravelTicket;

import app.calendar2.CalendarUtil;
import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.travel.util.UiVersionUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TravelTimeUtils {
    /**
     * Captured once, when the class is first loaded, from the application object; every resource
     * lookup below goes through it.
     */
    public static Context context = VivoAssistantApplication.getAppFrameApplication().getApplicationContext();
    /**
     * These three statics are shared, mutable state: each text builder overwrites them on every
     * call, so their values are whatever the last call loaded.
     */
    public static String todayText;
    public static String tomorrowText;
    /**
     * Holds calendarDateFormat, or dateyMdformat when looking up calendarDateFormat throws.
     */
    public static String dateFormat;

    /**
     * UI version 0 uses the non-flight routine, which also handles flights with city zones; any
     * other version uses the flight routine, which also uses actual departure and arrival times.
     */
    public static int getOffsetDays(TravelTicket ticket) {
        int uiVersion = UiVersionUtils.getInstance().getUiVersion();
        if (uiVersion == 0) {
            return getOffsetDaysNonFlight(ticket);
        }
        return getFlightOffsetDays(ticket);
    }

    /**
     * Returns how many local days the trip spans, or 0 for a null ticket, a missing zone, an
     * out-of-range result or any exception. Non-flight tickets ignore the city zones and use the
     * Shanghai zone for both ends.
     */
    public static int getOffsetDaysNonFlight(TravelTicket ticket) {
        int offsetDays = 0;
        if (ticket != null) {
            JoviLog.info("TravelTimeUtils", "getOffsetDays ticket = " + ticket);
            try {
                boolean isNotFlight = !ticket.isFlight();
                TimeZone endTimeZone = null;
                // TimeZone.getTimeZone returns GMT for an ID it does not know, so a zone is null
                // here only when the field is empty.
                TimeZone startTimeZone = TextUtils.isEmpty(ticket.startCity_time_zone) ? null : TimeZone.getTimeZone(ticket.startCity_time_zone);
                if (!TextUtils.isEmpty(ticket.endCity_time_zone)) {
                    endTimeZone = TimeZone.getTimeZone(ticket.endCity_time_zone);
                }
                if (isNotFlight) {
                    startTimeZone = TimeUtils.getShanghaiTimeZone();
                    endTimeZone = TimeUtils.getShanghaiTimeZone();
                }
                // For non-flight tickets both zones were set just above, so this check can only
                // return early for flights.
                if (startTimeZone == null || endTimeZone == null) {
                    JoviLog.info("TravelTimeUtils", "getOffsetDays timezone error netStartTimeZone = " + startTimeZone + " netEndTimeZone = " + endTimeZone);
                    return 0;
                }
                // Both dates are moved to the start of their local day before the days are counted
                String newStartTimeStr = CalendarUtil.formatCalendarPatternInZone(
                        CalendarUtil.calendarFromMillisInZone(ticket.getTicketPlanStartTimeMillis(), startTimeZone), "yyyy-MM-dd", startTimeZone) + " 00:00:01";
                String newEndTimeStr = CalendarUtil.formatCalendarPatternInZone(
                        CalendarUtil.calendarFromMillisInZone(ticket.getTicketPlanEndTimeMillis(), endTimeZone), "yyyy-MM-dd", endTimeZone) + " 00:00:01";
                // Both strings are parsed in the same UTC zone, so the zone offset cancels and
                // only the day numbers differ. The extra second keeps each value just past
                // midnight.
                long newStartTime = CalendarUtil.parseDateTimeInZone(newStartTimeStr, TimeZone.getTimeZone("UTC")).getTimeInMillis();
                long newEndTime = CalendarUtil.parseDateTimeInZone(newEndTimeStr, TimeZone.getTimeZone("UTC")).getTimeInMillis();
                // Example: a start at 23:30 on day D and an end at 01:10 on day D+1 give D
                // 00:00:01 and D+1 00:00:01, which are 86400 seconds apart, so days is 1. Both
                // values sit exactly on day boundaries, so the division leaves no remainder.
                long days = ((newEndTime / 1000) - (newStartTime / 1000)) / 86400;
                // Only -1 to 9 are accepted; a 10-day span or a 2-day negative span gives 0.
                if (days > -2 && days < 10) {
                    offsetDays = (int) days;
                } else {
                    JoviLog.debug("TravelTimeUtils", "getOffsetDays is error ,so return 0");
                }
                JoviLog.debug("TravelTimeUtils", "offsetdays = " + offsetDays + ",days = " + days + ",newStartTime = " + newStartTime + ",newEndTime = " + newEndTime + ",newStartTimeStr = " + newStartTimeStr + ",newEndTimeStr =" + newEndTimeStr);
            } catch (Exception e) {
                JoviLog.errorWithThrowable("TravelTimeUtils", "getOffsetDays Exception: ", e);
            }
        }
        return offsetDays;
    }

    /**
     * Same day count as the non-flight routine, but it always uses the ticket's city zones and
     * needs both of them. When either actual time differs from its planned time, the departure and
     * arrival times replace the planned ones.
     */
    public static int getFlightOffsetDays(TravelTicket ticket) {
        int offSetDays = 0;
        if (ticket != null) {
            try {
                JoviLog.info("TravelTimeUtils", "flight getOffsetDays ticket = " + ticket.toString());
                TimeZone netStartTimeZone = TextUtils.isEmpty(ticket.startCity_time_zone) ? null : TimeZone.getTimeZone(ticket.startCity_time_zone);
                TimeZone netEndTimeZone = TextUtils.isEmpty(ticket.endCity_time_zone) ? null : TimeZone.getTimeZone(ticket.endCity_time_zone);
                // An empty zone on either end stops the count with 0, because without it the local
                // day cannot be found.
                if (netStartTimeZone == null || netEndTimeZone == null) {
                    JoviLog.info("TravelTimeUtils", "getOffsetDays timezone error netStartTimeZone = " + netStartTimeZone + " netEndTimeZone = " + netEndTimeZone);
                    return 0;
                }
                Calendar calendarStart = CalendarUtil.calendarFromMillisInZone(ticket.getTicketPlanStartTimeMillis(), netStartTimeZone);
                Calendar calendarEnd = CalendarUtil.calendarFromMillisInZone(ticket.getTicketPlanEndTimeMillis(), netEndTimeZone);
                // When the actual times differ from the planned ones, the actual times are used
                if (!(ticket.getTicketPlanStartTimeMillis() == ticket.getTicketDepartureTimeMillis() && ticket.getTicketPlanEndTimeMillis() == ticket.getTicketArrivalTimeMillis())) {
                    JoviLog.debug("TravelTimeUtils", "planStartTime=" + ticket.getTicketPlanStartTimeMillis() + ",planEndTime=" + ticket.getTicketPlanEndTimeMillis() + ",departureTime=" + ticket.getTicketDepartureTimeMillis() + ",arrivalTime=" + ticket.getTicketArrivalTimeMillis());
                    calendarStart = CalendarUtil.calendarFromMillisInZone(ticket.getTicketDepartureTimeMillis(), netStartTimeZone);
                    calendarEnd = CalendarUtil.calendarFromMillisInZone(ticket.getTicketArrivalTimeMillis(), netStartTimeZone);
                }
                String newStartTimeStr = CalendarUtil.formatCalendarPatternInZone(calendarStart, "yyyy-MM-dd", netStartTimeZone) + " 00:00:01";
                String newEndTimeStr = CalendarUtil.formatCalendarPatternInZone(calendarEnd, "yyyy-MM-dd", netEndTimeZone) + " 00:00:01";
                long newStartTime = CalendarUtil.parseDateTimeInZone(newStartTimeStr, TimeZone.getTimeZone("UTC")).getTimeInMillis();
                long newEndTime = CalendarUtil.parseDateTimeInZone(newEndTimeStr, TimeZone.getTimeZone("UTC")).getTimeInMillis();
                // Example: a departure on local day D and an arrival on local day D+2 in the end
                // zone give 172800 seconds, so days is 2.
                long days = ((newEndTime / 1000) - (newStartTime / 1000)) / 86400;
                if (days > -2 && days < 10) {
                    offSetDays = (int) days;
                } else {
                    JoviLog.debug("TravelTimeUtils", "getOffsetDays is error ,so return 0");
                }
                JoviLog.debug("TravelTimeUtils", "offSetDays = " + offSetDays + ",days = " + days + ",newStartTime = " + newStartTime + ",newEndTime = " + newEndTime + ",newStartTimeStr = " + newStartTimeStr + ",newEndTimeStr =" + newEndTimeStr);
            } catch (Exception e) {
                JoviLog.errorWithThrowable("TravelTimeUtils", "getOffsetDays Exception: ", e);
            }
        }
        return offSetDays;
    }

    /**
     * Builds a card's time line: the start date and time, an optional struck-through old start
     * time, the end part, an optional struck-through old end time and the extra text. A result
     * might read like the today text, then 08:30(08:00)  -  10:45 followed by two spaces and the
     * extra text. An old time of 0, or one equal to the shown time, adds nothing.
     */
    public static SpannableStringBuilder buildTimeText(CardBaseInfo2 info, String describe, long startTimeShow, long invalidStarTimeShow, long endTimeShow, long InvalidEndTimeShow, CharSequence extra, boolean isAddWeek, boolean isShowStartTime) {
        String startTimeText;
        tomorrowText = context.getString(R.string.vivo_notification_tomorrow);
        todayText = context.getString(R.string.vivo_notification_today);
        try {
            dateFormat = context.getString(R.string.calendarDateFormat);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("TravelTimeUtils", "getTimeAndDescription Exception: ", e);
            dateFormat = context.getString(R.string.dateyMdformat);
        }
        Date startTimeShowDate = new Date(startTimeShow);
        Date endTimeShowDate = new Date(endTimeShow);
        Date currentDate = new Date(TimeManager.getStandardCurrentTime());
        TimeZone startTimeZone = TimeZone.getDefault();
        TimeZone endTimeZone = TimeZone.getDefault();
        // Start zone: a flight with a start-city zone uses that zone, a non-flight ticket uses
        // Shanghai, and a null info, a null ticket or a flight without a zone keeps the device
        // default.
        if (info == null || info.travelTicket == null || TextUtils.isEmpty(info.travelTicket.startCity_time_zone) || !info.travelTicket.isFlight()) {
            if (info != null && info.travelTicket != null && !info.travelTicket.isFlight()) {
                startTimeZone = TimeUtils.getShanghaiTimeZone();
            } else {
                JoviLog.info("TravelTimeUtils", " TimeZone error get a default = " + startTimeZone);
            }
        } else {
            startTimeZone = TimeZone.getTimeZone(info.travelTicket.startCity_time_zone);
        }
        String startTime = TimeUtils.formatHourMinute(startTimeShow, startTimeZone);
        // The two calls differ only in whether the hour and minute are appended after the date.
        if (isShowStartTime) {
            startTimeText = makeStartDateTime(startTimeZone, info, currentDate, startTimeShowDate, startTimeShow, startTime, isAddWeek, true);
        } else {
            startTimeText = makeStartDateTime(startTimeZone, info, currentDate, startTimeShowDate, startTimeShow, startTime, isAddWeek, false);
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(startTimeText);
        // The old start time is added only when it is set and differs from the shown start time.
        if (!(invalidStarTimeShow == 0 || startTimeShow == invalidStarTimeShow)) {
            stringBuilder.append("(").append(TimeUtils.formatHourMinute(invalidStarTimeShow, startTimeZone)).append(")");
            String redLineResult = stringBuilder.toString();
            // The span covers only the time between the parentheses, so the brackets themselves
            // stay unstruck.
            stringBuilder.setSpan(new StrikethroughSpan(), redLineResult.indexOf("(") + 1, redLineResult.indexOf(")"), 34);
        }
        // End zone follows the same rule as the start zone.
        if (info != null && !(info.travelTicket == null || TextUtils.isEmpty(info.travelTicket.endCity_time_zone) || !info.travelTicket.isFlight())) {
            endTimeZone = TimeZone.getTimeZone(info.travelTicket.endCity_time_zone);
        } else if (!(info == null || info.travelTicket == null || info.travelTicket.isFlight())) {
            endTimeZone = TimeUtils.getShanghaiTimeZone();
        }
        CharSequence endTimeText = makeEndDateTime(endTimeZone, info, currentDate, startTimeShowDate, endTimeShowDate, startTimeShow, endTimeShow, TimeUtils.formatHourMinute(endTimeShow, endTimeZone));
        if (!TextUtils.isEmpty(endTimeText)) {
            stringBuilder.append(endTimeText);
        }
        if (!(InvalidEndTimeShow == 0 || endTimeShow == InvalidEndTimeShow)) {
            String time = TimeUtils.formatHourMinute(InvalidEndTimeShow, endTimeZone);
            stringBuilder.append("(").append(time).append(")");
            String redLineResult2 = stringBuilder.toString();
            // Searching for "(" followed by the time skips an earlier parenthesis from the old
            // start time; lastIndexOf finds the bracket just appended.
            stringBuilder.setSpan(new StrikethroughSpan(), redLineResult2.indexOf("(" + time) + 1, redLineResult2.lastIndexOf(")"), 34);
        }
        // Two spaces separate the extra text from the times; null or empty extra text adds
        // nothing.
        if (!TextUtils.isEmpty(extra)) {
            stringBuilder.append("  ").append(extra);
        }
        return stringBuilder;
    }

    /**
     * Returns the end part of the time line: empty when there is no end time or it equals the
     * start time. Otherwise it is a dash followed by the end time, with a date in front only when
     * the end falls on another day than the start.
     */
    public static String makeEndDateTime(TimeZone endCityTimeZone, CardBaseInfo2 info, Date currentDate, Date startDate, Date endDate, long startTime, long endTime, String endTimeStr) {
        if (endTime == 0 || startTime == endTime) {
            return "";
        }
        String endDateText = "";
        tomorrowText = context.getString(R.string.vivo_notification_tomorrow);
        todayText = context.getString(R.string.vivo_notification_today);
        try {
            dateFormat = context.getString(R.string.calendarDateFormat);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("TravelTimeUtils", "makeEndDateTime Exception: ", e);
            dateFormat = context.getString(R.string.dateyMdformat);
        }
        // Day counts are taken in the end zone's calendar, or in the default zone when none is
        // given.
        Calendar calendar = Calendar.getInstance();
        if (endCityTimeZone != null) {
            calendar = Calendar.getInstance(endCityTimeZone);
        }
        // The end date is only shown when it falls on another day than the start
        int dayDiff = TimeUtils.daysBetween(startDate, endDate, calendar);
        if (dayDiff != 0) {
            boolean isSame = TimeUtils.isSameTimeZoneAsDefault(endCityTimeZone);
            int days = TimeUtils.daysBetween(currentDate, endDate, calendar);
            // Today and tomorrow words are used only when the end zone matches the device zone;
            // otherwise the date is written out with dateFormat, even for today or tomorrow.
            if (isSame && days == 0) {
                endDateText = todayText;
            } else if (isSame && days == 1) {
                endDateText = tomorrowText;
            } else {
                endDateText = DateFormatUtils.formatPatternOrDefault(endTime, dateFormat, endCityTimeZone);
            }
        }
        if (!TextUtils.isEmpty(endDateText)) {
            return new StringBuffer("  -  ").append(endDateText).append(" ").append(endTimeStr).toString();
        }
        // Same day as the start: only the time follows the dash.
        return new StringBuffer("  -  ").append(endTimeStr).toString();
    }

    /**
     * Returns the start date text followed by a space and, when isNeedTime is true, the time. The
     * date is the today or tomorrow text when tz matches the device zone and the day count is 0 or
     * 1. Otherwise it is the date in dateFormat, plus a weekday when isAddWeek is true. When no
     * time is needed the result still ends with that space.
     */
    public static String makeStartDateTime(TimeZone tz, CardBaseInfo2 entry, Date currentDate, Date startDate, long startTime, String startTimeStr, boolean isAddWeek, boolean isNeedTime) {
        tomorrowText = context.getString(R.string.vivo_notification_tomorrow);
        todayText = context.getString(R.string.vivo_notification_today);
        try {
            dateFormat = context.getString(R.string.calendarDateFormat);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("TravelTimeUtils", "makeStartDateTime Exception: ", e);
            dateFormat = context.getString(R.string.dateyMdformat);
        }
        CharSequence startDateTime;
        Calendar calendar = Calendar.getInstance();
        if (tz != null) {
            calendar = Calendar.getInstance(tz);
        }
        boolean isSame = TimeUtils.isSameTimeZoneAsDefault(tz);
        int dayDiff = TimeUtils.daysBetween(currentDate, startDate, calendar);
        if (isSame && dayDiff == 0) {
            startDateTime = todayText;
        } else if (!isSame || dayDiff != 1) {
            startDateTime = DateFormatUtils.formatPatternOrDefault(startTime, dateFormat, tz);
            if (isAddWeek) {
                // The calendar is already in tz, so the weekday is the one in the start's own
                // zone.
                calendar.setTime(new Date(startTime));
                Locale locale = Locale.getDefault();
                // The zh_CN locale gets the long weekday name, and every other locale gets the
                // short one (DAY_OF_WEEK with LONG or SHORT).
                startDateTime = startDateTime + " " + ("zh_CN".equals(locale.toString()) ? calendar.getDisplayName(7, 2, locale) : calendar.getDisplayName(7, 1, locale));
            }
        } else {
            startDateTime = tomorrowText;
        }
        String appendStr = isNeedTime ? startTimeStr : "";
        return new StringBuffer(startDateTime).append(" ").append(appendStr).toString();
    }
}
