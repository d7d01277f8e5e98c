/*
 * Derives display values for flight and travel tickets: the trip duration as text, and the number
 * of calendar days between departure and arrival. getFlyTimeText gets its milliseconds from
 * getTicketDiffTime, which picks one of two time pairs by vehicleType, then splits them into hours
 * and minutes and localizes the units only in one case. The two offset-day methods share the same
 * zone handling and day arithmetic and differ only in which timestamps they read. getFlyTimeText
 * and both offset-day methods catch exceptions and fall back to an empty string or 0.
 */
package ticket;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.vbs.R;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.beans.scene.flight.TravelTicket;

import java.io.Serializable;
import java.util.Calendar;
import java.util.TimeZone;

import app.calendar2.CalendarUtil;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.service2.SdkServiceRegistry;

public class FlightTicketUtils {
    /**
     * Null or any type other than TravelTicket or FlightTicket gives 0. TravelTicket is tested
     * first, so an object that is both takes that branch. For vehicleType below 2 the result is
     * endTime minus startTime; otherwise it is arrival minus departure millis from the ticket's
     * getters. A pair out of order gives a negative value, which getFlyTimeText treats as no
     * duration.
     */
    public static long getTicketDiffTime(int vehicleType, Serializable serializable) {
        long diffTime = 0;
        if (serializable == null) {
            JoviLog.debug("FlightBeanUtils", "getDiffTime ticket is null");
            return 0;
        } else if (serializable instanceof TravelTicket) {
            TravelTicket travelTicket = (TravelTicket) serializable;
            diffTime = travelTicket.endTime - travelTicket.startTime;
            if (vehicleType < 2) {
                return diffTime;
            }
            return travelTicket.getTicketArrivalTimeMillis() - travelTicket.getTicketDepartureTimeMillis();
        } else if (!(serializable instanceof FlightTicket)) {
            return diffTime;
        } else {
            FlightTicket flightTicket = (FlightTicket) serializable;
            diffTime = flightTicket.endTime - flightTicket.startTime;
            if (vehicleType < 2) {
                return diffTime;
            }
            return flightTicket.getTicketArrivalTimeMillis() - flightTicket.getTicketDepartureTimeMillis();
        }
    }

    /**
     * Shows total hours and the leftover minutes, dropping a zero part. For 95,400,000 ms: day 1,
     * hour 26, minute 1590 - (1440 + 2*60) = 30, giving "26h30m". Exactly 2 hours gives "2h". Days
     * only enter the minute arithmetic and are never shown on their own. A duration of 0 or less,
     * under one minute, or an exception gives "".
     */
    public static String getFlyTimeText(int vehicleType, Serializable serializable) {
        try {
            long diffTime = getTicketDiffTime(vehicleType, serializable);
            if (diffTime <= 0) {
                JoviLog.debug("FlightBeanUtils", "getFlightFlyTime diffTime<=0");
                return "";
            }
            long day = diffTime / 86400000;
            long hour = diffTime / 3600000;
            long minute = (diffTime / 60000) - ((1440 * day) + ((hour - (day * 24)) * 60));
            StringBuilder stringBuilder = new StringBuilder();
            if (hour > 0) {
                stringBuilder.append(Math.abs(hour));
                stringBuilder.append("h");
            }
            if (minute > 0) {
                stringBuilder.append(Math.abs(minute));
                stringBuilder.append("m");
            }
            // The raw "h"/"m" text is returned for vehicleType below 1, or when the default zone
            // differs from the Shanghai zone from TimeUtils. Only otherwise are the letters
            // replaced with the app's hour and minute strings.
            if (vehicleType < 1 || !TimeUtils.isSameTimeZoneAsDefault(TimeUtils.getShanghaiTimeZone())) {
                JoviLog.debug("FlightBeanUtils", "convertTimeMillisToHourAndMins,diffTime = " + diffTime + ",day = " + day + ",hour = " + hour + ",minute = " + minute + ",stringBuilder = " + stringBuilder.toString());
                return stringBuilder.toString();
            }
            Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
            return stringBuilder.toString().replace("h", appContext.getString(R.string.hour)).replace("m", appContext.getString(R.string.voice_sport_time_minute));
        } catch (Exception e) {
            JoviLog.errorWithThrowable("FlightBeanUtils", "convertTimeMillisToHourAndMins,Exception:", e);
            return "";
        }
    }

    /**
     * Counts calendar days from the planned departure date, read in the start city's zone, to the
     * planned arrival date, read in the end city's zone. A null ticket, an empty zone name, an
     * exception or a count outside -1..9 all give 0.
     */
    public static int getOffsetDays(FlightTicket flightTicket) {
        int offsetDays = 0;
        if (flightTicket != null) {
            try {
                JoviLog.info("FlightBeanUtils", "flight getOffsetDays ticket = " + flightTicket.toString());
                // Only an empty zone name yields null and skips the calculation. A non-empty but
                // unknown ID passes, because TimeZone.getTimeZone returns GMT for IDs it does not
                // know.
                TimeZone startTimeZone = !TextUtils.isEmpty(flightTicket.startCity_time_zone) ? TimeZone.getTimeZone(flightTicket.startCity_time_zone) : null;
                TimeZone endTimeZone = !TextUtils.isEmpty(flightTicket.endCity_time_zone) ? TimeZone.getTimeZone(flightTicket.endCity_time_zone) : null;
                if (startTimeZone == null || endTimeZone == null) {
                    JoviLog.info("FlightBeanUtils", "getOffsetDays timezone error netStartTimeZone = " + startTimeZone + " netEndTimeZone = " + endTimeZone);
                } else {
                    Calendar startCalendar = CalendarUtil.calendarFromMillisInZone(flightTicket.getTicketPlanStartTimeMillis(), startTimeZone);
                    Calendar endCalendar = CalendarUtil.calendarFromMillisInZone(flightTicket.getTicketPlanEndTimeMillis(), endTimeZone);
                    // Each date is re-read as 00:00:01 in UTC, so only the calendar
                    // dates count. For example, leaving late on day D and landing early on day D+1
                    // gives 1.
                    String startDateStr = CalendarUtil.formatCalendarPatternInZone(startCalendar, "yyyy-MM-dd", startTimeZone) + " 00:00:01";
                    String endDateStr = CalendarUtil.formatCalendarPatternInZone(endCalendar, "yyyy-MM-dd", endTimeZone) + " 00:00:01";
                    long startTimeInMillis = CalendarUtil.parseDateTimeInZone(startDateStr, TimeZone.getTimeZone("UTC")).getTimeInMillis();
                    long endTimeInMillis = CalendarUtil.parseDateTimeInZone(endDateStr, TimeZone.getTimeZone("UTC")).getTimeInMillis();
                    // Both parsed values fall on the same second of a UTC day, so the difference
                    // divides evenly. Dates two days apart give 172800 seconds and so 2.
                    long days = ((endTimeInMillis / 1000) - (startTimeInMillis / 1000)) / 86400;
                    // -1 lets an arrival date fall before the departure date, which a difference
                    // between the two zones can produce. Anything outside -1..9 is logged and left
                    // at 0.
                    if (days > -2 && days < 10) {
                        offsetDays = (int) days;
                    } else {
                        JoviLog.debug("FlightBeanUtils", "getOffsetDays is error ,so return 0");
                    }
                    JoviLog.debug("FlightBeanUtils", "offSetDays = " + offsetDays + ",days = " + days + ",newStartTime = " + startTimeInMillis + ",newEndTime = " + endTimeInMillis + ",newStartTimeStr = " + startDateStr + ",newEndTimeStr =" + endDateStr);
                }
            } catch (Exception e) {
                JoviLog.errorWithThrowable("FlightBeanUtils", "getOffsetDays Exception: ", e);
            }
        }
        return offsetDays;
    }

    /**
     * Uses the same day count and the same fallbacks to 0 as getOffsetDays; only the timestamps
     * that feed the count can change.
     */
    public static int getOffsetDaysByDeparture(FlightTicket flightTicket) {
        int offsetDays = 0;
        if (flightTicket != null) {
            try {
                JoviLog.info("FlightBeanUtils", "flight getOffsetDays ticket = " + flightTicket.toString());
                TimeZone startTimeZone = !TextUtils.isEmpty(flightTicket.startCity_time_zone) ? TimeZone.getTimeZone(flightTicket.startCity_time_zone) : null;
                TimeZone endTimeZone = !TextUtils.isEmpty(flightTicket.endCity_time_zone) ? TimeZone.getTimeZone(flightTicket.endCity_time_zone) : null;
                if (startTimeZone == null || endTimeZone == null) {
                    JoviLog.info("FlightBeanUtils", "getOffsetDays timezone error netStartTimeZone = " + startTimeZone + " netEndTimeZone = " + endTimeZone);
                } else {
                    Calendar startCalendar = CalendarUtil.calendarFromMillisInZone(flightTicket.getTicketPlanStartTimeMillis(), startTimeZone);
                    Calendar endCalendar = CalendarUtil.calendarFromMillisInZone(flightTicket.getTicketPlanEndTimeMillis(), endTimeZone);
                    // 计划时间与实际起降时间不一致时，改用实际起降时间
                    if (flightTicket.getTicketPlanStartTimeMillis() != flightTicket.getTicketDepartureTimeMillis() || flightTicket.getTicketPlanEndTimeMillis() != flightTicket.getTicketArrivalTimeMillis()) {
                        JoviLog.debug("FlightBeanUtils", "planStartTime=" + flightTicket.getTicketPlanStartTimeMillis() + ",planEndTime=" + flightTicket.getTicketPlanEndTimeMillis() + ",departureTime=" + flightTicket.getTicketDepartureTimeMillis() + ",arrivalTime=" + flightTicket.getTicketArrivalTimeMillis());
                        // Both replacement calendars are built in the start zone, while the end
                        // date below is still formatted in the end zone.
                        startCalendar = CalendarUtil.calendarFromMillisInZone(flightTicket.getTicketDepartureTimeMillis(), startTimeZone);
                        endCalendar = CalendarUtil.calendarFromMillisInZone(flightTicket.getTicketArrivalTimeMillis(), startTimeZone);
                    }
                    String startDateStr = CalendarUtil.formatCalendarPatternInZone(startCalendar, "yyyy-MM-dd", startTimeZone) + " 00:00:01";
                    String endDateStr = CalendarUtil.formatCalendarPatternInZone(endCalendar, "yyyy-MM-dd", endTimeZone) + " 00:00:01";
                    long startTimeInMillis = CalendarUtil.parseDateTimeInZone(startDateStr, TimeZone.getTimeZone("UTC")).getTimeInMillis();
                    long endTimeInMillis = CalendarUtil.parseDateTimeInZone(endDateStr, TimeZone.getTimeZone("UTC")).getTimeInMillis();
                    long days = ((endTimeInMillis / 1000) - (startTimeInMillis / 1000)) / 86400;
                    if (days > -2 && days < 10) {
                        offsetDays = (int) days;
                    } else {
                        JoviLog.debug("FlightBeanUtils", "getOffsetDays is error ,so return 0");
                    }
                    JoviLog.debug("FlightBeanUtils", "offSetDays = " + offsetDays + ",days = " + days + ",newStartTime = " + startTimeInMillis + ",newEndTime = " + endTimeInMillis + ",newStartTimeStr = " + startDateStr + ",newEndTimeStr =" + endDateStr);
                }
            } catch (Exception e) {
                JoviLog.errorWithThrowable("FlightBeanUtils", "getOffsetDays Exception: ", e);
            }
        }
        return offsetDays;
    }
}
