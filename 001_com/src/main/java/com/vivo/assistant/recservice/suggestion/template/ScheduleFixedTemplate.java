/*
 * Builds the card Bundle for a schedule suggestion showing the next one or two calendar event
 * instances. wrapperSuggestionTemp parses the skill parameters from JSON and picks a card title
 * from the card id. It queries the calendar Instances table for the listed event ids over a 15-day
 * window in order of start time, formats each row's time text and keeps the first rows that pass a
 * time filter. The helper methods then assemble the data and click bundles for ObrivikCardBundle.
 * The singleton keeps the chosen start times and the countdown flag from the latest call, so
 * isShowCountDown and lastIsShowCountDown reflect only the most recent wrapperSuggestionTemp run.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.annotation.Keep;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.JulianFields;
import java.util.Calendar;
import java.util.Collections;

import app.log3.DateFormatUtils;
import app.log3.DisplayUtils2;
import app.log3.JoviLog;
import app.log3.TextEllipsizer;

import org.json.JSONException;
import org.json.JSONObject;

import app.resource.ResourceUtils;

import card.bundle.ClickDataBuilder;
import card.bundle.ImageDataBuilder;
import card.bundle.ObrivikCardBundle;

import app.service2.SdkServiceRegistry;

/**
 * 日程（非轮播）
 */
public class ScheduleFixedTemplate extends AbstractTemplate {
    /**
     * Thirty minutes in milliseconds (1,800,000). A today-card instance is accepted when now minus
     * its begin is below this, so it may have started up to just under half an hour ago.
     */
    public static final long HALF_HOUR = 1000 * 60 * 30;
    private static final String TAG = "ScheduleFixedTemplate";
    public static final String TIME_TYPE_HOUR_MINUTE_24H = "HH:mm";
    public static final String TIME_TYPE_HOUR_MINUTE_12H = "a hh:mm";
    /**
     * These three patterns are read from string resources once, when the class is initialised, so
     * they follow the resources at that moment rather than at each call.
     */
    public static final String TIME_TYPE_MOTH_DAY_HOUR_MINUTE = ResourceUtils.getString(R.string.MM_dd_HH_mm);
    public static final String TIME_TYPE_MOTH_DAY_A_HOUR_MINUTE = ResourceUtils.getString(R.string.MM_dd_a_hh_mm);
    public static final String TIME_TYPE_MONTH_DAY = ResourceUtils.getString(R.string.MM_dd);
    public static final String BEGIN = "begin";
    public static final String END = "end";
    /**
     * Column name read from the instances query and treated as a meeting status code, where 1, 2
     * and 100 each map to their own short label.
     */
    public static final String INSTANCE_STATUS = "instance_status";
    @Keep
    public class ScheduleData {
        private SkillParams skillParams;
        private UiParams uiParams;
        private String uniqueId;

        public ScheduleData() {
        }

        public SkillParams getSkillParams() {
            return this.skillParams;
        }

        public UiParams getUiParams() {
            return this.uiParams;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }

        public String getUniqueId() {
            return this.uniqueId;
        }
    }

    @Keep
    public class SkillParams {
        /**
         * Expected to be wrapped in one character on each side, such as brackets; these are
         * stripped and the rest is split on commas, so "[12,34]" gives the ids "12" and "34".
         */
        private String scheduleIds;
        /**
         * Mapped to the card title by getTitle; an empty or unknown value falls back to the
         * recent-agenda title.
         */
        private String cardId;

        public SkillParams() {
        }

        public String getScheduleIds() {
            return this.scheduleIds;
        }

        public String getCardId() {
            return this.cardId;
        }
    }

    @Keep
    public class UiParams {
        /**
         * Compared with the new-agenda resource string when no event is chosen, to decide between
         * a create-event card and the stored fallback bundle.
         */
        private String title;

        public UiParams() {
        }

        public String getTitle() {
            return this.title;
        }
    }

    @Keep
    public class ScheduleInfo {
        private String title;
        private String status;
        private String desc;
        private String id;
        public String timeZoneString;
        public long begin;
        public long end;
        private int meetingStatus;

        public ScheduleInfo(String title, String status, long begin, long end, String timeZoneString, String desc, String id) {
            this.title = title;
            this.status = status;
            this.desc = desc;
            this.begin = begin;
            this.end = end;
            this.id = id;
            this.timeZoneString = timeZoneString;
        }
    }

    /**
     * Result of isShowCountDown taken just before the last card was built, returned by
     * lastIsShowCountDown.
     */
    private boolean mLastIsShowCountDown;
    /**
     * Volatile so the double-checked locking in getInstance publishes the fully constructed object
     * to other threads.
     */
    private static volatile ScheduleFixedTemplate instance;
    /**
     * Begin times of the first and second chosen instances; reset to 0 at the start of each build,
     * and left at 0 when a slot stays empty.
     */
    private long mFirstBegin;
    private long mSecondBegin;
    private Context mContext;

    /**
     * Double-checked locking: only the first caller's context is used for construction, and later
     * callers get the same object whatever context they pass.
     */
    public static ScheduleFixedTemplate getInstance(Context context) {
        if (instance == null) {
            synchronized (ScheduleFixedTemplate.class) {
                if (instance == null) {
                    instance = new ScheduleFixedTemplate(context);
                }
            }
        }

        return instance;
    }

    private ScheduleFixedTemplate(Context context) {
        mContext = context;
    }

    /**
     * Returns the card Bundle, Bundle.EMPTY for unsupported template ids, or the stored
     * "TEMP_JSON" bundle when nothing usable is found. It reports the outcome through
     * lvExecuteResult on those early-return paths.
     */
    public Bundle wrapperSuggestionTemp(Context context, String aieId, CombWdBean combWdBean, String skillParams, LvExecuteResult lvExecuteResult) {
        // The short pattern gives only the time and the longer one adds the month and day; both
        // follow the device's 24-hour setting, e.g. "HH:mm" versus "a hh:mm".
        String timeType = DateFormatUtils.is24HourFormat(mContext) ? TIME_TYPE_HOUR_MINUTE_24H : TIME_TYPE_HOUR_MINUTE_12H;
        String timeTypeString = DateFormatUtils.is24HourFormat(mContext) ? TIME_TYPE_MOTH_DAY_HOUR_MINUTE : TIME_TYPE_MOTH_DAY_A_HOUR_MINUTE;

        // The caller's context replaces the stored one; when it is null, the application context
        // from the SDK service registry is used for both.
        mContext = context;
        if (mContext == null) {
            mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
            context = mContext;
        }

        JoviLog.debug(TAG, "skillParams = " + skillParams + ", aieId = " + aieId);
        // Placeholder arguments that are replaced once the ids are split. If an exception is
        // thrown before that, these two entries remain and still count in selectionArgs.length
        // further down.
        String[] selectionArgs = {"1", "2"};

        // recent agenda by default
        String title = mContext.getString(R.string.recent_agenda);
        LocalDate today = LocalDate.now();

        // Cleared so that isShowCountDown never sees start times left over from a previous call.
        mFirstBegin = 0;
        mSecondBegin = 0;

        ScheduleInfo firstSchedule = null;
        ScheduleInfo secondSchedule = null;
        ScheduleData scheduleData = null;
        int count = 0;
        long eventId = 0;
        Cursor cursor = null;

        try {
            // A null result or missing skillParams makes the following lines throw, which lands in
            // the catch block with the default title and no chosen events.
            scheduleData = GsonTool.fromJson(skillParams, ScheduleData.class);

            // set title
            if (isTemp22(aieId) || isTemp42(aieId)) {
                // Only the two supported template ids go on; any other id is reported through
                // lvExecuteResult and gets an empty bundle.
                title = getTitle(mContext, scheduleData.getSkillParams().cardId);
            } else {
                JoviLog.debug(TAG, "wrapperSuggestionTemp is not support new UI.");
                lvExecuteResult.update(621, "service taken down");
                return Bundle.EMPTY;
            }

            // The today title selects the "started within half an hour" filter below, while the
            // tomorrow and recent-agenda titles select the "starts in the future" filter.
            boolean isRecommendSchedule = TextUtils.equals(title, ResourceUtils.getString(R.string.date_today));
            boolean isBackupSchedule = TextUtils.equals(title, ResourceUtils.getString(R.string.date_tomorrow));
            if (!isBackupSchedule) {
                isBackupSchedule = TextUtils.equals(title, ResourceUtils.getString(R.string.recent_agenda));
            }
            JoviLog.debug(TAG, " title = " + title + ", isRecommendSchedule = " + isRecommendSchedule
                    + ", isBackupSchedule = " + isBackupSchedule + ", timeType=" + timeType);

            // time range
            ContentResolver contentResolver = mContext.getContentResolver();
            Uri uri = CalendarContract.Calendars.CONTENT_URI;
            String[] projection = new String[]{
                    CalendarContract.Instances.EVENT_ID,
                    CalendarContract.Instances.TITLE,                      // 日历事件表
                    CalendarContract.Instances.EVENT_LOCATION,
                    CalendarContract.Instances.ALL_DAY,
                    CalendarContract.Instances.DISPLAY_COLOR,
                    CalendarContract.Instances.EVENT_TIMEZONE,
                    CalendarContract.Instances._ID,
                    CalendarContract.Instances.BEGIN,
                    CalendarContract.Instances.END,
                    INSTANCE_STATUS,
                    CalendarContract.Instances.HAS_ALARM
            };

            // Instances.CONTENT_BY_DAY_URI takes Julian day numbers, so today and today plus 15
            // are converted to that form for the query range.
            LocalDate plusDate = today.plusDays(15);
            long startDay = today.getLong(JulianFields.JULIAN_DAY);
            long endDay = plusDate.getLong(JulianFields.JULIAN_DAY);
            String ids = scheduleData.getSkillParams().scheduleIds.substring(1,
                    scheduleData.getSkillParams().scheduleIds.length() - 1);
            selectionArgs = ids.split(",");
            // One "?" per id, so three ids give "?, ?, ?" and the selection "(event_id IN (?, ?,
            // ?))". The ids are bound as arguments rather than pasted into the SQL.
            String placeholders = TextUtils.join(", ", Collections.nCopies(selectionArgs.length, "?"));
            String selection2 = "(" + CalendarContract.Instances.EVENT_ID + " IN (" + placeholders + "))";

            // query instances by day
            Uri.Builder builder = CalendarContract.Instances.CONTENT_BY_DAY_URI.buildUpon();
            ContentUris.appendId(builder, startDay);
            ContentUris.appendId(builder, endDay);
            // Sorting by begin in ascending order makes the first rows that pass the filter the
            // earliest upcoming instances.
            cursor = contentResolver.query(builder.build(), projection,
                    selection2, selectionArgs, CalendarContract.Instances.BEGIN + " ASC");

            JoviLog.debug(TAG, "selectionArgs len:" + selectionArgs.length);
            // The loop ends when the cursor runs out or count reaches the cap, which is 2 for the
            // two-item template and 1 otherwise. Rows rejected by the time filter do not raise
            // count, so later rows are still examined.
            for (int i = 0; cursor.moveToNext() && count < (isTemp42(aieId) ? 2 : 1); ) {
                // Read values from the column
                String scheduleTitle = cursor.getString(cursor.getColumnIndex(CalendarContract.Instances.TITLE));
                long begin = cursor.getLong(cursor.getColumnIndex(CalendarContract.Instances.BEGIN));
                long end = cursor.getLong(cursor.getColumnIndex(CalendarContract.Instances.END));
                int allDayEvent = cursor.getInt(cursor.getColumnIndex(CalendarContract.Instances.ALL_DAY));
                eventId = cursor.getLong(cursor.getColumnIndex(CalendarContract.Instances.EVENT_ID));
                int meetingStatus = cursor.getInt(cursor.getColumnIndex(INSTANCE_STATUS));

                JoviLog.debug(TAG, "eventId is:" + eventId + ", scheduleTitle:" + scheduleTitle + ", begin:" + begin + ", end:" + end + ", allDay:" + allDayEvent + ", meetingStatus:" + meetingStatus);

                String scheduleMsg;
                if(meetingStatus == 1){
                    scheduleMsg = mContext.getString(R.string.meeting_change_simple);
                }else if(meetingStatus == 2){
                    scheduleMsg = mContext.getString(R.string.meeting_cancel_simple);
                }else if(meetingStatus == 100){
                    scheduleMsg = mContext.getString(R.string.meeting_conflict_simple);
                }else {
                    scheduleMsg = "";
                }

                String timeZoneString = DateFormatUtils.getTimeZoneId();
                String description, meetingStatus_description;
                // end - 1 is used because the instance end is exclusive, so an event running from
                // 09:00 to midnight still counts as a single day.
                boolean isSingleDay = DateFormatUtils.isSameDayInZone(begin, end - 1, timeZoneString);
                boolean isRecentAgenda = TextUtils.equals(title, mContext.getString(R.string.recent_agenda));

                // For the recent-agenda card, getDayType yields a relative word (today, tomorrow
                // or the day after) for begin and end-1. When it yields an empty string, a full
                // month-day pattern is used instead.
                if (isRecentAgenda) {
                    description = getDayType(context, begin, timeZoneString);
                    meetingStatus_description = getDayType(context, end - 1, timeZoneString);
                    // All-day events show the begin day plus the all-day label when they fit in
                    // one day; otherwise they show a begin day and an end day, with the end day
                    // taken from end-1.
                    if (allDayEvent == 1) {
                        if (TextUtils.isEmpty(description)) {
                            description = DateFormatUtils.formatTimeInZone(begin, timeZoneString, TIME_TYPE_MONTH_DAY);
                        }
                        if (isSingleDay) {
                            description = description + " " + context.getString(R.string.schedule_all_day_new);
                            meetingStatus_description = "";
                        } else {
                            if (TextUtils.isEmpty(meetingStatus_description)) {
                                meetingStatus_description = DateFormatUtils.formatTimeInZone(end - 1, timeZoneString, TIME_TYPE_MONTH_DAY);
                            }
                        }
                    } else {
                        // When begin has a relative word, only the time follows that word, as in
                        // "<tomorrow> 09:00"; otherwise the time pattern that includes the month
                        // and day is used.
                        String beginTime = DateFormatUtils.formatTimeInZone(begin, timeZoneString,
                                !TextUtils.isEmpty(description) ? timeType : timeTypeString);
                        if (!TextUtils.isEmpty(description)) {
                            beginTime = description + " " + beginTime;
                        }
                        description = beginTime;

                        String endTimeType;
                        // The end time carries a date only when it has no relative word and the
                        // event spans several days. Its relative word is prefixed only for
                        // multi-day events, so a same-day event shows just the end time.
                        if (TextUtils.isEmpty(meetingStatus_description) && !isSingleDay) {
                            endTimeType = timeTypeString;
                        } else {
                            endTimeType = timeType;
                        }
                        String endTime = DateFormatUtils.formatTimeInZone(end, timeZoneString, endTimeType);
                        if (!TextUtils.isEmpty(meetingStatus_description) && !isSingleDay) {
                            endTime = meetingStatus_description + " " + endTime;
                        }
                        meetingStatus_description = endTime;

                        // On the single-item template, an end time that includes a date goes on
                        // its own line when the title fits on one line, which keeps the text
                        // within the card's lines.
                        if (isTemp22(aieId) && TextUtils.equals(endTimeType, timeTypeString)
                                && !isMainTextWrapped(context, scheduleTitle)) {
                            meetingStatus_description = "\n" + meetingStatus_description;
                        }
                    }
                } else {
                    // For the today and tomorrow cards, all-day events show only the all-day label
                    // and no end part.
                    if (allDayEvent == 1) {
                        description = mContext.getString(R.string.schedule_all_day_new);
                        meetingStatus_description = "";
                    } else {
                        // For multi-day events, the reference day is today, or today plus one day
                        // (86,400,000 ms) for the tomorrow card. Midnight from getStartOfDay,
                        // formatted with the time-only pattern, e.g. "00:00", stands in for
                        // whichever end of the event falls outside that day.
                        boolean isSameDay = DateFormatUtils.isSameDay(begin, end - 1);
                        if (!isSameDay) {
                            long tempTime = System.currentTimeMillis();
                            if (TextUtils.equals(title, mContext.getString(R.string.date_tomorrow))) {
                                tempTime += 86400000L;
                            }
                            if (DateFormatUtils.isSameDay(begin, tempTime)) {
                                description = DateFormatUtils.formatTimeInZone(begin, timeZoneString, timeType);
                                meetingStatus_description = DateFormatUtils.formatTimeInZone(getStartOfDay(), timeZoneString,
                                        timeType) + getMinutesToStart(context, begin, aieId, scheduleTitle);
                            } else if (DateFormatUtils.isSameDay(end, tempTime)) {
                                description = DateFormatUtils.formatTimeInZone(getStartOfDay(), timeZoneString, timeType);
                                meetingStatus_description = DateFormatUtils.formatTimeInZone(end, timeZoneString, timeType);
                            } else {
                                description = DateFormatUtils.formatTimeInZone(getStartOfDay(), timeZoneString, timeType);
                                meetingStatus_description = description;
                            }
                        } else {
                            // Same-day events show begin and end times, and getMinutesToStart may
                            // append a countdown or "now" suffix after the end time.
                            description = DateFormatUtils.formatTimeInZone(begin, timeZoneString, timeType);
                            meetingStatus_description = DateFormatUtils.formatTimeInZone(end, timeZoneString, timeType)
                                    + getMinutesToStart(context, begin, aieId, scheduleTitle);
                        }
                    }
                }
                // Begin and end are joined with "-", e.g. "09:00" and "10:00" give "09:00-10:00",
                // and the tomorrow card adds its tomorrow word in front. An empty end leaves only
                // the begin text.
                if (!TextUtils.isEmpty(description)) {
                    if (!TextUtils.isEmpty(meetingStatus_description)) {
                        meetingStatus_description = (TextUtils.equals(title, mContext.getString(R.string.date_tomorrow)) ? mContext.getString(R.string.schedule_tomorrow) + " " + description : description)
                                + "-" + meetingStatus_description;
                    } else {
                        meetingStatus_description = TextUtils.equals(title, mContext.getString(R.string.date_tomorrow)) ? mContext.getString(R.string.schedule_tomorrow) + " " + description : description;
                    }
                }

                String desc = "description:" + meetingStatus_description + ", index:" + i + ", timeZoneString:"+ timeZoneString;
                JoviLog.debug(TAG, desc);

                // Today filter: with now at 10:00, a 09:40 start passes (20 minutes < 30) and a
                // 09:20 start does not. The second slot also requires the start to fall on today's
                // date. The other cards accept only starts strictly after now.
                long timeStamp = System.currentTimeMillis();
                if (isRecommendSchedule) {
                    if (timeStamp - begin < HALF_HOUR) {
                        if (firstSchedule == null) {
                            firstSchedule = new ScheduleInfo(scheduleTitle, scheduleMsg, begin, end, timeZoneString, meetingStatus_description, String.valueOf(eventId));
                            count++;
                            mFirstBegin = begin;
                        } else if (secondSchedule == null && DateFormatUtils.isSameDay(timeStamp, begin)) {
                            secondSchedule = new ScheduleInfo(scheduleTitle, scheduleMsg, begin, end, timeZoneString, meetingStatus_description, String.valueOf(eventId));
                            count++;
                            mSecondBegin = begin;
                        }
                    }
                } else if (isBackupSchedule && timeStamp < begin) {
                    if (firstSchedule == null) {
                        firstSchedule = new ScheduleInfo(scheduleTitle, scheduleMsg, begin, end, timeZoneString, meetingStatus_description, String.valueOf(eventId));
                        count++;
                        mFirstBegin = begin;
                    } else if (secondSchedule == null) {
                        secondSchedule = new ScheduleInfo(scheduleTitle, scheduleMsg, begin, end, timeZoneString, meetingStatus_description, String.valueOf(eventId));
                        count++;
                        mSecondBegin = begin;
                    }
                }
                // i only feeds the log line above.
                i++;
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "scheduleData  = ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        String pkgName = "com.vivo.assistant";
        // The default link opens the calendar at today's Julian day, or at the next day for the
        // tomorrow card. It is used for both the card body click and the button click.
        String deeplink = "assistant://vivo.com/guide?to=CalendarAll&from=suggestwidget&parm=Calendar&id=";
        if (TextUtils.equals(title, mContext.getString(R.string.date_tomorrow))) {
            deeplink = deeplink + (today.getLong(JulianFields.JULIAN_DAY) + 1);
        } else {
            deeplink = deeplink + today.getLong(JulianFields.JULIAN_DAY);
        }

        // 使用默认参数填充
        Bundle clickEventBundle = ClickDataBuilder.createDeeplink(deeplink, pkgName, true, false);
        // No instance chosen: when the UI title equals the new-agenda string, the link switches to
        // event creation and an empty-state card is built. Otherwise the stored "TEMP_JSON" bundle
        // from combWdBean is returned.
        if (firstSchedule == null) {
            String content = ResourceUtils.getString(R.string.no_translate_island_new_agenda);
            if (scheduleData != null && scheduleData.getUiParams() != null
                    && TextUtils.equals(scheduleData.getUiParams().getTitle(), content)) {
                deeplink = "assistant://vivo.com/guide?to=CalendarCreate&from=suggestwidget&id=&parm=Calendar";
                // 使用默认参数填充
                clickEventBundle = ClickDataBuilder.createDeeplink(deeplink, pkgName, true, false);
            } else {
                JoviLog.debug(TAG, "wrapperSuggestionTemp schedule is deleted.");
                lvExecuteResult.update(502, "Bundle is empty.");
                return combWdBean.getBundle().getBundle("TEMP_JSON");
            }
        }

        // The two-item template returns the stored bundle when more ids were requested than were
        // accepted and the second slot is empty; for example, 3 ids with 1 accepted gives 3 - 1 >
        // 0.
        if (isTemp42(aieId) && secondSchedule == null && selectionArgs.length - count > 0) {
            JoviLog.debug(TAG, "wrapperSuggestionTemp count is different.");
            return combWdBean.getBundle().getBundle("TEMP_JSON");
        }
        Bundle firstClickBundle = new Bundle();
        if(firstSchedule != null) {
            firstClickBundle = getClickBundle(aieId, firstSchedule);
        }
        Bundle secondClickBundle = new Bundle();
        if(secondSchedule != null) {
            secondClickBundle = getClickBundle(aieId, secondSchedule);
        }
        // Computed from the begin times just chosen, so lastIsShowCountDown matches the card about
        // to be returned.
        mLastIsShowCountDown = isShowCountDown();
        // The card type number depends on the template. The remaining count passed on is the
        // number of ids minus the number of accepted instances.
        return ObrivikCardBundle.buildCardWithData(
                isTemp22(aieId) ? 109 : 108,
                1,
                getFixedDataBundle(mContext, aieId, title, firstSchedule, secondSchedule, selectionArgs.length - count),
                getFixedClickBundle(firstClickBundle, secondClickBundle, clickEventBundle));

    }

    public boolean isShowCountDown() {
        // Minutes until start, truncated and then plus one: 59 minutes 30 seconds gives 60, which
        // still passes. A begin left at 0 gives a large negative value and never passes the 1..60
        // window.
        int firstMinToStart = (int) ((mFirstBegin - System.currentTimeMillis()) / 1000 / 60) + 1;
        int secondMinToStart = (int) ((mSecondBegin - System.currentTimeMillis()) / 1000 / 60) + 1;
        JoviLog.debug(TAG,"firstMinToStart="+firstMinToStart+", secondMinToStart="+secondMinToStart);
        return (firstMinToStart > 0 && firstMinToStart <= 60) || (secondMinToStart > 0 && secondMinToStart <= 60);
    }

    public boolean lastIsShowCountDown() {
        return mLastIsShowCountDown;
    }

    /**
     * Maps the three known card ids to their titles; empty or unknown ids keep the recent-agenda
     * title.
     */
    private String getTitle(Context context, String cardId) {
        String title = context.getString(R.string.recent_agenda);
        if (TextUtils.isEmpty(cardId)) {
            return title;
        }

        switch (cardId) {
            case "TODAY_SCHEDULE":
                title = context.getString(R.string.date_today);
                break;
            case "TOMORROW_SCHEDULE":
                title = context.getString(R.string.date_tomorrow);
                break;
            case "RECENT_SCHEDULE":
                title = context.getString(R.string.recent_agenda);
                break;
            default:
                break;
        }

        return title;
    }

    private boolean isTemp22(String aieId) {
        return TextUtils.equals(aieId, "100106");
    }

    private boolean isTemp42(String aieId) {
        return TextUtils.equals(aieId, "100572");
    }

    /**
     * With no first schedule, the card gets the recent-agenda title, an add icon with the
     * new-schedule text and list type "3", and returns before any button text is set. Otherwise
     * the first entry is always filled and the second only outside the single-item template.
     */
    private Bundle getFixedDataBundle(Context context, String aieId, String title,
                                      ScheduleInfo firstSchedule, ScheduleInfo secondSchedule, int remainingNum) {
        Bundle mainContent = new Bundle();
        mainContent.putCharSequence("lv.service.card.title", title);
        final Bundle tagIcon = ImageDataBuilder.createAppIconImageData("com.evmerel.calendar", null);
        mainContent.putBundle("lv.service.card.icon", tagIcon);

        if (firstSchedule == null) {
            final Bundle listAddIcon = ImageDataBuilder.createDrawableDataWithMinimalist(
                    "com.vivo.assistant", "add_schedule_ic",
                    "add_schedule_ic", "add_schedule_ic_min", null);
            mainContent.putCharSequence("lv.service.card.title", context.getString(R.string.recent_agenda));
            mainContent.putBundle("lv.service.card.list.add.icon", listAddIcon);
            mainContent.putCharSequence("lv.service.card.list.add.content", context.getString(R.string.new_schedule));
            mainContent.putCharSequence("lv.service.card.list.type", "3");
            return mainContent;
        } else {
            mainContent.putCharSequence("lv.service.card.list.first.title", firstSchedule.title);
            mainContent.putCharSequence("lv.service.card.list.first.label", firstSchedule.status);
            mainContent.putCharSequence("lv.service.card.list.first.content", firstSchedule.desc);
            if (!isTemp22(aieId) && secondSchedule != null) {
                mainContent.putCharSequence("lv.service.card.list.second.title", secondSchedule.title);
                mainContent.putCharSequence("lv.service.card.list.second.label", secondSchedule.status);
                mainContent.putCharSequence("lv.service.card.list.second.content", secondSchedule.desc);
            }
        }

        mainContent.putCharSequence("lv.service.card.btn.content",
                getBtnContent(context, title, aieId, remainingNum));
        // List type is "" on the single-item template, "1" when a second entry exists and "0"
        // otherwise.
        mainContent.putCharSequence("lv.service.card.list.type",
                isTemp22(aieId) ? "" : (secondSchedule != null ? "1" : "0"));

        JoviLog.debug(TAG, "getFixedDataBundle title=" + title + ", firstTitle=" + firstSchedule.title
                + ", firstDesc=" + firstSchedule.desc + ", secondSchedule="+secondSchedule+", remainingNum:" + remainingNum );
        return mainContent;
    }

    /**
     * On the two-item template, the remaining count fills the format string, e.g. 2 gives the "2
     * remaining" text, and 0 or less gives the no-more text. The recent-agenda card shows "show
     * more" only when ids remain; other cards get the no-other text.
     */
    private String getBtnContent(Context context, String title, String aieId, int remainingNum) {
        String result;
        if(isTemp42(aieId)){
            if(remainingNum>0){
                result = String.format(context.getString(R.string.remaining_schedule), remainingNum);
            }else {
                result = context.getString(R.string.no_more_schedules);
            }
        } else if(TextUtils.equals(title,context.getString(R.string.recent_agenda))){
            result = remainingNum > 0 ? context.getString(R.string.notranslate_show_more) :
                    context.getString(R.string.last_week_no_schedules);
        } else{
            result = context.getString(R.string.no_other_schedules);
        }
        return result;
    }

    /**
     * The link carries the event id and a JSON object such as {"begin":...,"end":...} appended as
     * text. A JSON error only logs, so the link may carry a partly filled object.
     */
    private Bundle getClickBundle(String aieId,ScheduleInfo scheduleInfo){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(BEGIN,scheduleInfo.begin);
            jsonObject.put(END,scheduleInfo.end);
        } catch (JSONException e) {
            JoviLog.debug(TAG,"error :" + e.getMessage());
        }
        JoviLog.debug(TAG,"jsonObject ="+jsonObject);
        String deeplink = "assistant://vivo.com/guide?to=CalendarDetail&from=suggestwidget&id=" + scheduleInfo.id + "&parm=" + jsonObject;
        Bundle clickBundle = ClickDataBuilder.createDeeplink(deeplink, "com.vivo.assistant", true, false);
        return clickBundle;
    }

    /**
     * The same default link serves both the content click and the button click. A missing schedule
     * slot gets an empty Bundle rather than no entry.
     */
    private Bundle getFixedClickBundle(Bundle firstSchedule, Bundle secondClickBundle, Bundle defaultClickBmdle) {
        // 点击事件
        Bundle clickEventBundle = new Bundle();
        clickEventBundle.putBundle("lv.service.card.list.first.click", firstSchedule);
        clickEventBundle.putBundle("lv.service.card.list.second.click", secondClickBundle);
        clickEventBundle.putBundle("lv.service.card.content.click.event", defaultClickBmdle);
        // 按钮点击事件
        clickEventBundle.putBundle("lv.service.card.btn.click.event", defaultClickBmdle);
        return clickEventBundle;
    }

    /**
     * Midnight at the start of the current day in the default time zone, as epoch milliseconds.
     */
    public long getStartOfDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Both instants are reduced to dates in the given zone and compared in whole calendar days. At
     * 23:50, an event at 00:10 the next day gives 1 and the tomorrow word; negative differences or
     * differences above 2 give "".
     */
    private String getDayType(Context context, long timeInMillis, String timeZoneString) {
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        String nowDate = DateFormatUtils.formatTimeInZone(System.currentTimeMillis(), timeZoneString, "yyyy-MM-dd");
        LocalDate nowLocalDate = LocalDate.parse(nowDate, dateTimeFormatter);
        String otherDate = DateFormatUtils.formatTimeInZone(timeInMillis, timeZoneString, "yyyy-MM-dd");
        LocalDate otherLocalDate = LocalDate.parse(otherDate, dateTimeFormatter);
        int between = (int) ChronoUnit.DAYS.between(nowLocalDate, otherLocalDate);
        switch (between) {
            case 0:
                return context.getString(R.string.schedule_today);
            case 1:
                return context.getString(R.string.schedule_tomorrow);
            case 2:
                return context.getString(R.string.schedule_day_after_tomorrow);
            default:
                return "";
        }
    }

    /**
     * Measures the text at 12 dp against a 113 dp width and returns true when it does not fit on
     * one line.
     */
    private boolean isMainTextWrapped(Context context, String mainText) {
        TextPaint textPaint = new TextPaint();
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                Resources.getSystem().getDisplayMetrics());
        textPaint.setTextSize(textSize);

        return !TextEllipsizer.INSTANCE.fitsOnOneLine(mainText, DisplayUtils2.dpToPx(context, 113), textPaint);
    }

    /**
     * Minutes are truncated and then increased by one, so a start 4 minutes 10 seconds away shows
     * 5. Starts more than 60 minutes away give "". The two-item template, or a title that wraps,
     * puts a space before the text; otherwise it goes on a new line.
     */
    private String getMinutesToStart(Context context, long begin, String aieId, String title) {
        String minutesAfterStart = "";
        long deltaMills = begin - System.currentTimeMillis();
        int minutes = deltaMills <= 0 ? 0 : (int) (deltaMills / 1000 / 60) + 1;

        if (minutes > 0 && minutes <= 60) {
            // 使用测量判断
            if (isTemp22(aieId) && !isMainTextWrapped(context, title)) {
                minutesAfterStart = minutesAfterStart + '\n'
                        + String.format(context.getString(R.string.minutes_after_start), minutes);
            } else {
                minutesAfterStart = " " + String.format(context.getString(R.string.minutes_after_start), minutes);
            }
        }

        if (minutes <= 0) { // 0 means set this schedule right now and minValue is 1 (means 1 min later).
            minutesAfterStart = " " + context.getString(R.string.notranslate_now);
        }

        return minutesAfterStart;
    }

}
