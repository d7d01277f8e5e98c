/*
 * Builds the one-line time text shown for notification cards and schedule timeline entries. The
 * parts come in this order: an optional zone label, the date, the time and an action, joined by
 * single spaces. getDateString derives each part from a NotificationCard according to its card
 * type. getDefaultTimeLineText takes the same parts prefilled on a ScheduleTimeLineData and
 * computes only the ones left unset. Both resolve a zone first: a non-local zone adds a label and
 * formats the date in that zone, while the local path may use today or tomorrow wording. Empty
 * parts are dropped together with their separator.
 */
package com.vivo.assistant.services.scene.schedule;

import android.content.Context;
import android.support.compat.R;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.controller.card.CardDateHelper;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.model.CardDetail;
import com.vivo.assistant.controller.notification.model.TravelDetail;
import com.vivo.assistant.controller.notification.model.CardData;
import com.vivo.assistant.controller.notification.model.DetailData;
import com.vivo.assistant.controller.notification.NotifyTimeUtils;
import com.vivo.assistant.model.calendar.ScheduleCardDetail;
import com.vivo.assistant.model.calendar.CalendarDetail;
import com.vivo.assistant.util.CollectionUtils;

import java.util.Calendar;
import java.util.TimeZone;

public class ScheduleData {
    private static String TAG = ScheduleData.class.getSimpleName();

    /**
     * Returns an empty string for a null context, card or card data. A card with a custom date
     * string returns that string unchanged and skips the composed parts. For example, a SCHEDULE
     * card in the local zone that starts today at 9:05 with no end time yields the today text,
     * then 09:05, then the start action.
     */
    public static String getDateString(Context context, NotificationCard scheduleNotify) {
        if (context == null) {
            return "";
        }
        if (scheduleNotify == null) {
            return "";
        }
        CardData cardData = scheduleNotify.getCardData();
        if (cardData == null) {
            return "";
        }

        if (CardDateHelper.hasCustomDateString(scheduleNotify)) {
            return CardDateHelper.getCustomDateString(context, scheduleNotify);
        }

        StringBuilder timeString = new StringBuilder();
        // Zone and city are resolved separately but from the same travel start zone. A TRAVEL card
        // whose start zone matches the local zone therefore gets the local TimeZone and a null
        // city.
        TimeZone timeZone = getTimeZone(scheduleNotify);
        String timeZoneCity = getTimeZoneCity(context, scheduleNotify);

        // 获取日期部分
        String dateString = "";
        // A non-local zone gets a label from getTimeZoneInfo and a date formatted in that zone.
        // The local branch goes through getDate, which can produce today or tomorrow wording.
        if (!NotifyTimeUtils.isLocalZone(timeZone)) {
            String timeZoneTxt = getTimeZoneInfo(context, timeZone, timeZoneCity);
            if (!TextUtils.isEmpty(timeZoneTxt)) {
                timeString.append(timeZoneTxt).append(" ");
            }
            dateString = getDateInfo(cardData, timeZone);
        } else {
            dateString = getDate(cardData.startTime);
        }
        if (!TextUtils.isEmpty(dateString)) {
            timeString.append(dateString);
        }

        // 获取时间部分
        dateString = getTimeInfo(context, scheduleNotify, timeZone);

        // The time part is empty only for HOTEL cards. An all-day CalendarDetail shows the all-day
        // text instead of a clock time.
        if (!TextUtils.isEmpty(dateString)) {
            timeString.append(" ").append(dateString);
        }

        // 获取行为描述
        dateString = getActionInfo(context, scheduleNotify);
        if (!TextUtils.isEmpty(dateString)) {
            timeString.append(" ").append(dateString);
        }
        return timeString.toString();
    }

    /**
     * A time of 0 means there is no entry, and the result is an empty string. Null fields get
     * defaults: timeZone becomes the local zone, timeZoneInfo becomes a label from
     * getTimeZoneInfo, and durationDescription becomes the HH:mm time. An empty city becomes the
     * china string. An empty but non-null timeZoneInfo or durationDescription is kept as given, so
     * it suppresses that part instead of triggering the default.
     */
    public static String getDefaultTimeLineText(ScheduleTimeLineData timeLineData) {
        if (timeLineData.time == 0) {
            return "";
        }
        StringBuilder timeString = new StringBuilder();
        String timeZoneCity = timeLineData.timeZoneCity;
        // The city only affects output when the zone is not local, because only that branch builds
        // a label from it.
        if (TextUtils.isEmpty(timeZoneCity)) {
            timeZoneCity = VivoAssistantApplication.getInstance().getString(R.string.china);
        }
        TimeZone timeZone = timeLineData.timeZone;
        if (timeLineData.timeZone == null) {
            timeZone = NotifyTimeUtils.getLocalTimeZone();
        }

        // 获取日期部分
        String dateString = "";
        if (!NotifyTimeUtils.isLocalZone(timeZone)) {
            String timeZoneTxt = "";
            if (timeLineData.timeZoneInfo == null) {
                timeZoneTxt = getTimeZoneInfo(VivoAssistantApplication.getInstance(), timeZone, timeZoneCity);
            } else {
                timeZoneTxt = timeLineData.timeZoneInfo;
            }

            if (!TextUtils.isEmpty(timeZoneTxt)) {
                timeString.append(timeZoneTxt).append(" ");
            }
            dateString = CollectionUtils.formatDateInZone(timeLineData.time, VivoAssistantApplication.getInstance().getString(
                    R.string.format_date_without_year), timeZone);
        } else {
            dateString = getDate(timeLineData.time);
        }

        if (!TextUtils.isEmpty(dateString)) {
            timeString.append(dateString);
        }

        // 获取时间部分
        String timeStr = timeLineData.durationDescription;
        if (timeStr == null) {
            timeStr = getTimeString(timeLineData.time, timeZone);
        }
        if (timeStr != null && timeStr.length() != 0) {
            timeString.append(" ").append(timeStr);
        }

        // 获取行为描述
        dateString = timeLineData.action;
        if (!TextUtils.isEmpty(dateString)) {
            timeString.append(" ").append(dateString);
        }
        return timeString.toString();
    }

    /**
     * TRAVEL with a TravelDetail uses the start city's zone id, but returns the local TimeZone
     * when isSameTimeZone matches, so later isLocalZone checks treat it as local. TRAVEL with a
     * DetailData, and FILM, MEETING and HOTEL cards, use the local zone. SCHEDULE uses its own
     * zone id when set. Everything else, including TRAVEL without a start zone, falls back to
     * TimeZone.getDefault(). An unrecognised id yields GMT, as TimeZone.getTimeZone does.
     */
    private static TimeZone getTimeZone(NotificationCard scheduleNotify) {
        CardData cardData = scheduleNotify.getCardData();
        if ("TRAVEL".equals(scheduleNotify.getCardType())) {
            CardDetail detail = scheduleNotify.getCardDetail();
            if (detail instanceof TravelDetail) {
                if (cardData != null && cardData.travelInfo != null) {
                    String tzStartStr = cardData.travelInfo.startCity_time_zone;
                    if (!TextUtils.isEmpty(tzStartStr)) {
                        TimeZone travelTimeZone = TimeZone.getTimeZone(tzStartStr);
                        if (NotifyTimeUtils.isSameTimeZone(travelTimeZone, NotifyTimeUtils.getLocalTimeZone())) {
                            return NotifyTimeUtils.getLocalTimeZone();
                        } else {
                            return travelTimeZone;
                        }
                    }
                }
            } else if (detail instanceof DetailData) {
                return NotifyTimeUtils.getLocalTimeZone();
            }
        } else if ("FILM".equals(scheduleNotify.getCardType()) ||
                "MEETING".equals(scheduleNotify.getCardType()) || "HOTEL".equals(scheduleNotify.getCardType())) {
            return NotifyTimeUtils.getLocalTimeZone();
        } else if ("SCHEDULE".equals(scheduleNotify.getCardType())) {
            CardData schedule = scheduleNotify.getCardData();
            // Precondition: the card data of a SCHEDULE card must be a ScheduleCardDetail,
            // otherwise this cast throws ClassCastException.
            ScheduleCardDetail scheduleNew = (ScheduleCardDetail) schedule;
            if (!TextUtils.isEmpty(scheduleNew.timeZone)) {
                return TimeZone.getTimeZone(scheduleNew.timeZone);
            }
        }
        return TimeZone.getDefault();
    }

    /**
     * Returns null when no city applies, and getTimeZoneInfo then falls back to the zone's display
     * name. TRAVEL with a TravelDetail returns the start city unless its start zone matches the
     * local zone or the city is empty. FILM, MEETING and HOTEL always return the china string;
     * every other type returns null.
     */
    private static String getTimeZoneCity(Context context, NotificationCard card) {
        CardData cardData = card.getCardData();
        String timeZoneCity = null;
        if ("TRAVEL".equals(card.getCardType())) {
            CardDetail detail = card.getCardDetail();
            if (detail instanceof TravelDetail && cardData != null && cardData.travelInfo != null) {
                String tzStartStr = cardData.travelInfo.startCity_time_zone;
                String timeZoneCityTravel = cardData.travelInfo.startCity;
                if (!TextUtils.isEmpty(tzStartStr)) {
                    TimeZone timeZone = TimeZone.getTimeZone(tzStartStr);
                    if (NotifyTimeUtils.isSameTimeZone(timeZone, NotifyTimeUtils.getLocalTimeZone())) {
                        return null;
                    }
                }
                if (!TextUtils.isEmpty(timeZoneCityTravel)) {
                    return timeZoneCityTravel;
                }
            }
        } else if ("FILM".equals(card.getCardType()) ||
                "MEETING".equals(card.getCardType()) ||
                "HOTEL".equals(card.getCardType())) {
            return context.getString(R.string.china);
        }
        return timeZoneCity;
    }

    /**
     * cardData is not null-checked here, because getDateString has already returned for null card
     * data. The clock time is HH:mm of startTime in the given zone, and allDay == 1 replaces it
     * with the all-day text.
     */
    private static String getTimeInfo(Context context, NotificationCard card, TimeZone timeZone) {
        String timeString = "";
        if ("HOTEL".equals(card.getCardType())) {
            return "";
        }
        CardData cardData = card.getCardData();
        timeString = getTimeString(cardData.startTime, timeZone);
        CardDetail carDetail = card.getCardDetail();
        if (carDetail instanceof CalendarDetail) {
            CalendarDetail calendarDetail = (CalendarDetail) carDetail;
            if (calendarDetail.allDay == 1) {
                timeString = context.getString(R.string.all_day);
            }
        }
        return timeString;
    }

    /**
     * HOTEL always gets the hotel start action, and only SCHEDULE cards that are not date-only can
     * get any other action. With start = end = T > 0 the first test wins, giving the start action.
     * A start of 0 with end T > 0 gives the end action. A positive start with a different positive
     * end gives an empty action.
     */
    private static String getActionInfo(Context context, NotificationCard card) {
        String action = "";
        CardData cardData = card.getCardData();
        if ("HOTEL".equals(card.getCardType())) {
            return context.getString(R.string.hotel_card_time_action_start);
        }
        if ("SCHEDULE".equals(card.getCardType())&&!card.isDateOnly()) {
            if (cardData.startTime > 0 && (cardData.endTime <= 0 || cardData.startTime == cardData.endTime)) {
                return context.getString(R.string.schedule_card_time_action_start);//将要
            } else if ((cardData.startTime <= 0 || cardData.startTime == cardData.endTime) && cardData.endTime > 0) {
                return context.getString(R.string.schedule_card_time_action_end);//已经
            }
        }
        return action;
    }

    /**
     * A non-empty city wins, and the label is the city followed by schedule_local_time. Without a
     * city, the zone's display name in the default locale is used, with a trailing 标准时间 cut off.
     * With neither a city nor a zone, the result is empty.
     */
    private static String getTimeZoneInfo(Context context, TimeZone timeZone, String timeZoneCity) {
        String timeZoneTxt = "";
        if (!TextUtils.isEmpty(timeZoneCity)) {
            timeZoneTxt = timeZoneCity + context.getString(R.string.schedule_local_time);
        } else if (timeZone != null) {
            String displayName = timeZone.getDisplayName();
            if (displayName.endsWith("标准时间")) {
                displayName = displayName.substring(0, displayName.indexOf("标准时间"));
            }
            timeZoneTxt = displayName + context.getString(R.string.schedule_local_time);
        }
        return timeZoneTxt;
    }

    /**
     * Formats the start time in the given zone with the year-less format and retries with
     * date_format if that throws. A failure in the retry propagates to the caller.
     */
    private static String getDateInfo(CardData cardData, TimeZone timeZone) {
        String dateString = "";
        try {
            dateString = CollectionUtils.formatDateInZone(cardData.startTime, VivoAssistantApplication.getInstance().getString(
                    R.string.format_date_without_year), timeZone);
        } catch (Exception e) {
            dateString = CollectionUtils.formatDateInZone(cardData.startTime, VivoAssistantApplication.getInstance().getString(
                    R.string.date_format), timeZone);
        }
        return dateString;
    }

    /**
     * getDayDiff between now and time chooses the wording: 0 gives the today text and 1 the
     * tomorrow text. Any other value gives a formatted date, with the same format fallback as
     * getDateInfo.
     */
    private static String getDate(long time) {
        int dayDiff = CollectionUtils.getDayDiff(System.currentTimeMillis(), time);
        String dateString = "";
        if (dayDiff == 0) {
            dateString = VivoAssistantApplication.getInstance().getString(R.string.date_today);
        } else if (dayDiff == 1) {
            dateString = VivoAssistantApplication.getInstance().getString(R.string.date_tomorrow);
        } else {
            try {
                dateString = CollectionUtils.formatDate(time, VivoAssistantApplication.getInstance().getString(R.string.format_date_without_year));
            } catch (Exception e) {
                dateString = CollectionUtils.formatDate(time, VivoAssistantApplication.getInstance().getString(R.string.date_format));
            }
        }
        return dateString;
    }

    /**
     * Gives the 24-hour HH:mm of the instant as seen in the given zone. For example, an instant at
     * 01:30 UTC gives 09:30 in a UTC+8 zone. Appending an empty string turns the CharSequence into
     * a String.
     */
    private static String getTimeString(long time, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(time);
        CharSequence timeString;
        timeString = DateFormat.format("HH:mm", calendar);
        return timeString + "";
    }
}
