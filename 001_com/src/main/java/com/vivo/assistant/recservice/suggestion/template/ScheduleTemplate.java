/*
 * Builds a suggestion card bundle that lists up to two upcoming calendar event instances, or a
 * "new schedule" prompt when none qualify. wrapperSuggestionTemp parses the JSON skill parameters
 * into the nested ScheduleData, UiParams and SkillParams classes and maps the incoming title to a
 * display title. It then queries calendar instances from today through fifteen days ahead, keeping
 * only the listed event ids, and formats each row's time range with getDayType and makeTime. Rows
 * that qualify become ScheduleInfo objects, which getscheduleLayout and getscheduleData turn into
 * list-row bundles. The helpers read mContext, so they depend on wrapperSuggestionTemp having set
 * it first, and isTemp22 picks between two card variants throughout.
 */
package com.vivo.assistant.recservice.suggestion.template;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;

import androidx.annotation.Keep;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.corewidget.R;
import com.vivo.assistant.datachannel.donate.AbstractTemplate;
import com.vivo.assistant.datachannel.donate.LvExecuteResult;

import app.calendar2.ComponentUtils;

import app.service2.SdkServiceRegistry;

import app.resource.ResourceUtils;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.log3.StringUtils;

import card.bundle.ClickDataBuilder;
import card.bundle.EmptyLayoutBundles;
import card.bundle.ImageDataBuilder;
import card.bundle.InfoAreaBuilder;
import card.bundle.ListCardBundles;
import card.bundle.ObrivikCardBundle;
import card.bundle.TextWidgetBundles;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.time.temporal.JulianFields;
import java.util.Calendar;
import java.util.Collections;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日常日程的智能推荐建议
 */
public class ScheduleTemplate extends AbstractTemplate {
    private static final String TAG = "ScheduleTemplate";
    public static final String TIME_TYPE_HOUR_MINUTE = "HH:mm";
    /**
     * Resolved once, when the class is initialized, so later locale changes do not alter these
     * patterns.
     */
    public static final String TIME_TYPE_MOTH_DAY_HOUR_MINUTE = ResourceUtils.getString(R.string.MM_dd_HH_mm);
    public static final String TIME_TYPE_MONTH_DAY = ResourceUtils.getString(R.string.MM_dd);
    /**
     * Start placeholder for an event that spans days and did not begin today, in the non-recent
     * formatting branch.
     */
    private static final String TIME_ZERO = "00:00";

    /**
     * Default end shown for an event that spans days, unless that event ends today.
     */
    private static final String TIME_DAY_END = "24:00";

    /**
     * Instance status value that is shown as a conflict label, next to the values 1 (changed) and
     * 2 (cancelled).
     */
    private static final int INSTANCE_STATUS_100 = 100;

    private static final String TIME_SPLIT = "-";


    /**
     * Set at the start of every wrapperSuggestionTemp call; getscheduleData and getscheduleLayout
     * read it, so they must run after that assignment.
     */
    private Context mContext;
    public static final String BEGIN = "begin";
    public static final String END = "end";
    public static final String INSTANCE_STATUS = "instance_status";
    /**
     * 30 minutes in milliseconds (1,800,000); in today mode an event that began less than this
     * long ago still counts as upcoming.
     */
    public static final long HALF_HOUR = 30 * 60 * 1000;

    /**
     * 2个标题,日程标题和日程内容
     * 1.有日程, 展示最多两条日程, 点击跳转到对应日程内容界面
     * 2.无日程, 点击跳转到日程新建界面
     */
    public Bundle wrapperSuggestionTemp(Context context, String aieId, String skillParams, String uiParams, LvExecuteResult executeResult) {
        // Hold the first and second qualifying events; declared outside the try because the code
        // after finally decides between the list card and the empty card by checking
        // firstschedule.
        ScheduleInfo firstschedule = null;
        ScheduleInfo secondschedule = null;
        mContext = context;
        // A null context falls back to the application context taken from the SDK service
        // registry.
        if (context == null) {
            mContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        }
        Bundle scheduleTotalLayout = null;
        Bundle scheduleTotalData = null;
        JoviLog.debug(TAG, "skillParams = " + skillParams);
        JoviLog.debug(TAG, "aieId = " + aieId);
        Bundle titleLayout = TextWidgetBundles.twoLineTextLayout();
        // Used as the header if parsing throws before the title is reassigned; any exception is
        // only logged, and the empty "new schedule" card is built instead.
        String title = mContext.getString(R.string.recent_agenda);
        // Declared outside the try so that the finally block can close it whatever path is taken.
        Cursor calendarsCursor = null;
        // Stays 0 if an exception occurs before the query range is computed; it still goes into
        // the CalendarAll deeplink below.
        long dayId = 0;

        try {
            ScheduleData scheduleData = GsonTool.fromJson(skillParams, ScheduleData.class);
            // Only the two accepted aieId values continue; any other value records code 600 on
            // executeResult and returns null with no card.
            if (!"100105".equals(aieId) && !isTemp22(aieId)) {
                executeResult.update(600, "invalid aieId " + aieId);
                return null;
            }
            UiParams resultUiParams = scheduleData.getUiParams();
            title = resultUiParams.getTitle();
            // The raw title is compared with untranslated resource strings, and the two flags set
            // here later decide which events count as upcoming.
            boolean isTodaySchedule = TextUtils.equals(title, ResourceUtils.getString(R.string.no_translate_today_schedule));
            boolean isNextDaySchedule = TextUtils.equals(title, ResourceUtils.getString(R.string.no_translate_recent_agenda)) || TextUtils.equals(title, ResourceUtils.getString(R.string.no_translate_tomorrow_agenda)) || TextUtils.equals(title, ResourceUtils.getString(R.string.no_translate_next_day_schedule));
            // Replaces the known raw titles with localized display titles; a title that matches
            // none of them is shown exactly as received.
            if (isTodaySchedule) {
                title = mContext.getString(R.string.today_schedule);
            } else if (TextUtils.equals(title, ResourceUtils.getString(R.string.no_translate_island_new_agenda))) {
                title = mContext.getString(R.string.island_new_agenda);
            } else if (isNextDaySchedule) {
                title = mContext.getString(R.string.recent_agenda);
            }

        //查询日程
        ContentResolver resolver = mContext.getContentResolver();
        Uri calendarsUri = CalendarContract.Calendars.CONTENT_URI;
        // Values are later read by column name through getColumnIndex, so only the presence of
        // each name matters here, not its position.
        String[] projection = new String[]{
                CalendarContract.Instances.EVENT_ID,      // 0
                CalendarContract.Instances.TITLE,         // 1
                CalendarContract.Instances.EVENT_LOCATION, // 2
                CalendarContract.Instances.ALL_DAY, // 3
                CalendarContract.Instances.DISPLAY_COLOR, // 4
                CalendarContract.Instances.EVENT_TIMEZONE, // 5
                CalendarContract.Calendars._ID,
                BEGIN,
                END,
                INSTANCE_STATUS,
                CalendarContract.Instances.HAS_ALARM,
        };
        // CONTENT_BY_DAY_URI takes a start and an end Julian day number; if today is Julian day N,
        // the query covers days N through N+15.
        LocalDate localDate = LocalDate.now();
        LocalDate afterDate = localDate.plusDays(15);
        dayId = localDate.getLong(JulianFields.JULIAN_DAY);
        long endTime = afterDate.getLong(JulianFields.JULIAN_DAY);
        // The ids string is expected to be a bracketed comma list: "[12,34]" loses its first and
        // last characters and splits into "12" and "34", which become the query's selection
        // arguments.
        String ids = SkillParams.getScheduleIds2(scheduleData.getSkillParams());
        String[] selection3 = ids.substring(1, ids.length() - 1).split(",");
        JoviLog.debug(TAG, "selection3[0] :"+selection3[0]);


        // 构建查询条件，查询事件 ID 属于指定ids列表的事件
        String selection = "(" + CalendarContract.Instances.EVENT_ID + " IN (" + TextUtils.join(", ", Collections.nCopies(selection3.length, "?")) + "))";
        Uri.Builder builder = CalendarContract.Instances.CONTENT_BY_DAY_URI.buildUpon();
        ContentUris.appendId(builder, dayId);
        ContentUris.appendId(builder, endTime);
        // Ascending begin order makes the first rows that qualify the earliest instances.
        String sortOrder = CalendarContract.Instances.BEGIN + " ASC";
        // Counts accepted events; the loop stops once it reaches 2.
        int firstEffe = 0;
        calendarsCursor = resolver.query(builder.build(), projection, selection, selection3,sortOrder);
        int scheduleIndex = 0;
        while (calendarsCursor.moveToNext() && firstEffe < 2) {
            String scheduleTitle = calendarsCursor.getString(calendarsCursor.getColumnIndex(CalendarContract.Instances.TITLE));//标题
            JoviLog.debug(TAG, "scheduleTitle :"+ scheduleTitle);
            String eventLocation = calendarsCursor.getString(calendarsCursor.getColumnIndex(CalendarContract.Instances.EVENT_LOCATION));//地点
            long begin = calendarsCursor.getLong(calendarsCursor.getColumnIndex(BEGIN));//开始时间
            long end = calendarsCursor.getLong(calendarsCursor.getColumnIndex(END));//结束时间
            int allDay = calendarsCursor.getInt(calendarsCursor.getColumnIndex(CalendarContract.Instances.ALL_DAY));//是否全天事件
            long eventId = calendarsCursor.getLong(calendarsCursor.getColumnIndex(CalendarContract.Instances.EVENT_ID));//事件ID
            JoviLog.debug(TAG, "eventId is:" + eventId + ", begin:" + begin + ", end:" + end + ", allDay:" + allDay);
            String meetingStatus = "";
            // Status 1 maps to a changed label, 2 to cancelled and 100 to conflict; any other
            // value leaves meetingStatus empty, so no status label is shown.
            int status = calendarsCursor.getInt(calendarsCursor.getColumnIndex(INSTANCE_STATUS));
            if (status == 1) {
                meetingStatus = mContext.getString(R.string.meeting_change_simple);
            } else if (status == 2) {
                meetingStatus = mContext.getString(R.string.meeting_cancel_simple);
            } else if (status == INSTANCE_STATUS_100) {
                meetingStatus = mContext.getString(R.string.meeting_conflict_simple);
            }

            // Passed to makeTime so that times are shown in the event's own time zone when one is
            // set.
            String eventTimezone = calendarsCursor.getString(calendarsCursor.getColumnIndex(CalendarContract.Instances.EVENT_TIMEZONE));

            String time = "";
            String title1 = "";
            // True when the display title ended up as the localized recent-agenda string, which
            // includes every next-day title mapped above.
            boolean isRecentAgenda = TextUtils.equals(title, mContext.getString(R.string.recent_agenda));
            if (isRecentAgenda) {
               // Gives a today, tomorrow or day-after label, or an empty string for any other day.
               String dayType =  getDayType(mContext, begin);
                // All-day events show the day label, or a month-day date when the event is further
                // away, followed by the all-day text.
                if (allDay == 1) {
                    if (TextUtils.isEmpty(dayType)) {
                        dayType = makeTime(begin, eventTimezone, TIME_TYPE_MONTH_DAY);
                    }
                    time = dayType + " " +  mContext.getString(R.string.schedule_all_day);
                } else {
                    // A labelled day needs only HH:mm after the label, for example "<tomorrow>
                    // 09:00"; an unlabelled day uses the month-day-time pattern.
                    String timeHM = TIME_TYPE_MOTH_DAY_HOUR_MINUTE;
                    if (!TextUtils.isEmpty(dayType)) {
                        timeHM = TIME_TYPE_HOUR_MINUTE;
                    }
                    time = makeTime(begin, eventTimezone, timeHM);
                    if (!TextUtils.isEmpty(dayType)) {
                        time = dayType + " " +  time;
                    }

                    // When the event ends on a different day from its start, the end time includes
                    // the date as well.
                    String endFormat = TIME_TYPE_HOUR_MINUTE;
                    if (!DateFormatUtils.isSameDay(begin, end)) {
                        endFormat = TIME_TYPE_MOTH_DAY_HOUR_MINUTE;
                    }
                    title1 = makeTime(end, eventTimezone, endFormat);

                    // In the non-Temp22 variant a status label replaces the range: only the text
                    // before the first space stays, so "<tomorrow> 09:00" becomes "<tomorrow>",
                    // and the end time is dropped.
                    if (!TextUtils.isEmpty(meetingStatus) && !isTemp22(aieId)) {
                        //有会议状态时只保留第一段时间
                        int spaceIndex = time.indexOf(" ");
                        if (spaceIndex != -1) {
                            time = time.substring(0, spaceIndex);
                        }
                        title1 = "";
                    }
                }

            } else {
                //兼容ts2.0
                if (allDay == 1) {
                    // In this branch all-day events show only the all-day text, with no date.
                    time = mContext.getString(R.string.schedule_all_day);
                } else {
                    long currentTime = System.currentTimeMillis();
                    // Same-day events show start and end as HH:mm, for example "09:00" and
                    // "10:00".
                    if (DateFormatUtils.isSameDay(begin, end)) {//同一天日程
                        time = makeTime(begin, eventTimezone, TIME_TYPE_HOUR_MINUTE );
                        title1 = makeTime(end, eventTimezone, TIME_TYPE_HOUR_MINUTE);
                    } else {
                        // Events that span days: one that starts today runs from its start to
                        // "24:00"; otherwise it starts at "00:00" and ends at its real end time if
                        // that falls today, so yesterday 20:00 to today 10:00 shows "00:00-10:00".
                        title1 = TIME_DAY_END;
                        if (DateFormatUtils.isSameDay(begin, currentTime)) {//开始时间是当天
                            time = makeTime(begin, eventTimezone, TIME_TYPE_HOUR_MINUTE);
                        } else {
                            if (DateFormatUtils.isSameDay(end, currentTime)) {//结束时间是当天
                                title1 = makeTime(end, eventTimezone, TIME_TYPE_HOUR_MINUTE);
                            }
                            time = TIME_ZERO;
                        }
                    }
                }
            }

            // Joins start and end as "time-title1", for example "09:00-10:00"; an empty or
            // identical end leaves just the start. The result becomes the row description, and an
            // empty time leaves title1 as it was.
            if (!TextUtils.isEmpty(time)) {//兼容2.0 time title1
                if (!TextUtils.isEmpty(title1)) {
                    if (!TextUtils.equals(title1, time)) {
                        time += TIME_SPLIT + title1;
                    }
                }
                title1 = time;
            }

            boolean isnext = false;
            JoviLog.debug(TAG, "description :"+ title1 + ", index: " + scheduleIndex);
            long scheduletime = System.currentTimeMillis();
            // begin in the future makes the difference negative, so it qualifies; with now at
            // 10:00, a 09:40 start qualifies (20 minutes) and a 09:20 start does not (40 minutes).
            if (isTodaySchedule) {//今日日程
                if (scheduletime - begin < HALF_HOUR) {
                    isnext = true;
                }
            } else {//近期日程
                // Next-day titles need a start strictly after now; a title that sets neither flag,
                // such as the island title, never qualifies, which leads to the empty card.
                if (isNextDaySchedule) {
                    if (scheduletime < begin) {
                        isnext = true;
                    }
                }
            }
            if (isnext) {
                // The first qualifying row fills firstschedule; a later one fills secondschedule,
                // and in today mode only if it starts on today's date. Each fill raises firstEffe,
                // which ends the loop at 2.
                if (firstschedule != null) {
                    if (secondschedule == null) {
                        //今日日程的第二条需与当前时间在同一天
                        boolean isSame = !isTodaySchedule || DateFormatUtils.isSameDay(scheduletime, begin);
                        if (isSame) {
                            secondschedule = new ScheduleInfo(scheduleTitle, meetingStatus, begin, end, eventTimezone, title1, String.valueOf(eventId));
                            firstEffe++;
                        }
                    }

                } else {
                    firstschedule = new ScheduleInfo(scheduleTitle, meetingStatus, begin, end, eventTimezone, title1, String.valueOf(eventId));
                    firstEffe++;
                }
            }
            // Used only in the debug log above.
            scheduleIndex++;

        }

        if (firstschedule != null) {
            // Drops any suffix after '#' so that the isTemp22 checks below compare the bare id.
            if (aieId.contains("#")) {
                aieId = aieId.split("#")[0];
            }
            JoviLog.debug(TAG, "secondschedule = " + secondschedule);
            Bundle firstscheduleLayout = null;
            Bundle secondscheduleLayout = null;
            Bundle firstscheduleData = null;
            Bundle secondscheduleData = null;
            int firstlineMaxline = 1;
            int secondlineMaxline = 1;
            // A second row gets a layout only in the Temp22 variant; otherwise
            // secondscheduleLayout stays null.
            if (secondschedule != null) {
                if (isTemp22(aieId)) {
                    secondscheduleLayout = getscheduleLayout(ScheduleInfo.getStatus(secondschedule), 1, 1);
                }

            } else {
                // A lone Temp22 event gets more room: up to 3 lines for the title and 2 for the
                // description.
                if (isTemp22(aieId)) {
                    firstlineMaxline = 3;
                    secondlineMaxline = 2;
                }
            }
            firstscheduleLayout = getscheduleLayout(ScheduleInfo.getStatus(firstschedule), firstlineMaxline, secondlineMaxline);
            // With a two-line description, if the text after the first "-" contains the per-month
            // string, a line break goes after the dash: "A-B<per month>" becomes "A-\nB<per
            // month>". Only the first two pieces of the split are kept.
            if (secondlineMaxline == 2 && ScheduleInfo.getDesc(firstschedule).indexOf("-") != -1) {
                String[] split = ScheduleInfo.getDesc(firstschedule).split("-");
                if (split.length > 1) {
                    String twoLineDesc = split[1];
                    if (twoLineDesc.contains(ResourceUtils.getString(R.string.per_month))) {
                        ScheduleInfo.setDesc(firstschedule, split[0] + "-" + "\n" + twoLineDesc);
                    }
                }
            }
            // If either shown title contains an emoji, both rows' data get 1 instead of 0 as their
            // maxLines argument.
            boolean text2HasEmoji = false;
            String firstText1 = "";
            String secondText1 = "";
            if (firstscheduleLayout != null) {
                firstText1 = ScheduleInfo.getTitle(firstschedule);
            }
            if (secondschedule != null) {
                if (secondscheduleLayout != null) {
                    secondText1 = ScheduleInfo.getTitle(secondschedule);
                }
            }
            if (StringUtils.hasEmoji(firstText1) || StringUtils.hasEmoji(secondText1)) {
                text2HasEmoji = true;
            }

            firstscheduleData = getscheduleData(aieId, firstschedule, text2HasEmoji ? 1 : 0);
            if (secondschedule != null) {
                secondscheduleData = getscheduleData(aieId, secondschedule, text2HasEmoji ? 1 : 0);
            }
            JoviLog.debug(TAG, "firstscheduleLayout = " + firstscheduleLayout + "   +  firstscheduleData = " + firstscheduleData);
            JoviLog.debug(TAG, "secondscheduleLayout = " + secondscheduleLayout + "   +  secondscheduleData = " + secondscheduleData);
            // Four-slot list; null entries stand for rows that are not present.
            scheduleTotalLayout = ListCardBundles.listLayout(3, firstscheduleLayout, secondscheduleLayout, null, null);
            scheduleTotalData = ListCardBundles.listData(firstscheduleData, secondscheduleData, null, null);

        }

    } catch(Exception e){
            JoviLog.errorWithThrowable(TAG, "scheduleData  = ", e);
        } finally{
            if (calendarsCursor !=null) {
                calendarsCursor.close();
            }
        }
        // By default a tap opens the calendar overview for dayId; the block below swaps this for
        // the create-event link when nothing qualified.
        Bundle scheduleBudle = ClickDataBuilder.createDeeplink("assistant://vivo.com/guide?to=CalendarAll&from=suggestwidget&parm=Calendar&id=" + dayId, "com.vivo.assistant", true, false);
        if (firstschedule == null) {
            JoviLog.info(TAG, "new_schedule");
            scheduleBudle = ClickDataBuilder.createDeeplink("assistant://vivo.com/guide?to=CalendarCreate&from=suggestwidget&id=&parm=Calendar", "com.vivo.assistant", true, false);
            Bundle textLayout = null;
            Bundle textData = null;
            // The empty state uses an icon layout in the Temp22 variant and a plain text info area
            // otherwise.
            if (isTemp22(aieId)) {
                textLayout = EmptyLayoutBundles.emptyLayout(1);
                textData = EmptyLayoutBundles.emptyData(setSpecialFont(mContext.getString(R.string.new_schedule), mContext.getColor(R.color.black_40_color), 12), setSpecialFont(mContext.getString(R.string.new_schedule), mContext.getColor(R.color.white), 12), "sans-serif-medium", ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "ic_new_schedule", "ic_new_schedule", "ic_new_schedule_min", null), null);
            } else {
                textLayout = InfoAreaBuilder.createInfoAreaLayout(1, TextWidgetBundles.defaultTextLayout(), null, null);
                textData = InfoAreaBuilder.createInfoAreaData(AbstractTemplate.getTextWidgetLayoutData(AbstractTemplate.setSpecialFont(mContext.getString(R.string.new_schedule), mContext.getColor(R.color.black),14), AbstractTemplate.setSpecialFont(mContext.getString(R.string.new_schedule), mContext.getColor(R.color.white), 14), -1, null, null, null, "sans-serif-semibold"), null, null);

            }
            scheduleTotalLayout = textLayout;
            scheduleTotalData = textData;
        }
        // The title header and the body, which is either the list or the empty prompt, combine
        // into one template.
        Bundle totalTempLayoutBundle = getTotalTempLayout(titleLayout, null, scheduleTotalLayout, null, null);

      // The header shows the display title with the calendar app icon, in dark and light color
      // variants.
      Bundle titleData = AbstractTemplate.getTextWidgetLayoutData(AbstractTemplate.setSpecialFont(title,mContext.getColor(R.color.black),TextWidgetBundles.textLengthForLocale()),AbstractTemplate.setSpecialFont(title, mContext.getColor(R.color.white),TextWidgetBundles.textLengthForLocale()), 0x01, ImageDataBuilder.createAppIconImageData("com.evmerel.calendar", null), null, null, "sans-serif-medium");
      JoviLog.debug(TAG, "mainBundleLayout = " + scheduleTotalLayout + "   +  mainBundleData = " + scheduleTotalData);

       Bundle titleBundleData = getTotalTempData(titleData, null, scheduleTotalData, null, null);
       // The card type argument is 2 for the Temp22 variant and 3 otherwise; the tap target is
       // scheduleBudle in both cases.
       if (isTemp22(aieId)) {
          return ObrivikCardBundle.buildCardWithLayout(2, 1, totalTempLayoutBundle, titleBundleData, scheduleBudle, null);
       } else {
          return ObrivikCardBundle.buildCardWithLayout(3, 1, totalTempLayoutBundle, titleBundleData, scheduleBudle, null);
       }
    }

    /**
     * Counts calendar days between today and the start date in the system zone: 0 gives today, 1
     * tomorrow and 2 the day after; past days and days further ahead return "".
     */
    private String getDayType(Context context, long beginTime) {
        LocalDate currentDate = LocalDate.now(); // 获取当前日期

        // 将开始时间转换为LocalDate对象
        LocalDate beginDate = Instant.ofEpochMilli(beginTime)
                .atZone(ZoneId.systemDefault())
                .toLocalDate();

        // 计算两个日期之间相差的天数
        long daysBetween = ChronoUnit.DAYS.between(currentDate, beginDate);
        if (daysBetween == 1) {//明天
            return context.getString(R.string.schedule_tomorrow);
        } else if (daysBetween == 2) {//后天
            return context.getString(R.string.schedule_day_after_tomorrow);
        } else if (daysBetween == 0) {//今天
            return context.getString(R.string.schedule_today);
        }
        return "";
    }


    /**
     * Builds one row's data: title text with a red dot icon, and a description with an optional
     * status label. A null schedule returns null, which leaves that list slot empty.
     */
    private Bundle getscheduleData (String aieId, ScheduleInfo schedule, int maxLines) {
        if (schedule == null) {
            return null;
        }
        Bundle scheduleCpData = null;
        Bundle scheduleStatusData = null;
        Bundle scheduleDescData = null;
        // Temp22 uses a 14 title and a 10 label; the other variant shrinks these to 10 and 9.
        int labelSize = 10;
        CharSequence sCp = setSpecialFont(ScheduleInfo.getTitle(schedule), mContext.getColor(R.color.black), 14);
        CharSequence slCp = setSpecialFont(ScheduleInfo.getTitle(schedule), mContext.getColor(R.color.white), 14);
        JoviLog.info(TAG, "getscheduleData mAieId=" + aieId);
        if (!isTemp22(aieId)) {
            sCp = setSpecialFont(ScheduleInfo.getTitle(schedule), mContext.getColor(R.color.black), 10);
            slCp = setSpecialFont(ScheduleInfo.getTitle(schedule), mContext.getColor(R.color.white), 10);
            labelSize = 9;
        }
        CharSequence sS = null;
        // A status label is built only when the status is non-empty; otherwise the description
        // carries no label.
        if (!TextUtils.isEmpty(ScheduleInfo.getStatus(schedule))) {
            sS = setSpecialFont(ScheduleInfo.getStatus(schedule), mContext.getColor(R.color.dianping_label_content_color), labelSize);
            CharSequence slS = setSpecialFont(ScheduleInfo.getStatus(schedule), mContext.getColor(R.color.white), labelSize);
            scheduleStatusData = getLabelData(sS, null, "sans-serif-medium", slS, mContext.getColor(R.color.dianping_label_bg_color), mContext.getColor(R.color.schedule_template_schedule_status_bg));
            JoviLog.debug(TAG, "label data : scheduleStatus = "+ sS);
        }

        if (!isTemp22(aieId)) {
            sCp = setSpecialFont(ScheduleInfo.getTitle(schedule), mContext.getColor(R.color.black), 10);
        }
        CharSequence sDesc = setSpecialFont(ScheduleInfo.getDesc(schedule), mContext.getColor(R.color.express_status_area_color), 10);
        CharSequence slDesc = setSpecialFont(ScheduleInfo.getDesc(schedule), mContext.getColor(R.color.white_a6), 10);

        JoviLog.debug(TAG, "label data : scheduleStatus = "+sS + "   +  scheduleDesc = " + sDesc);

        scheduleCpData = getTextWidgetLayoutData(sCp, slCp, 0x02, ImageDataBuilder.createDrawableDataWithMinimalist("com.vivo.assistant", "schedule_round_red", "schedule_round_red", "schedule_round_red", null), null, null, "sans-serif-medium", maxLines);


            scheduleDescData = getTextWidgetLayoutData(sDesc, slDesc, 0, null, scheduleStatusData, null, "sans-serif", maxLines);

        // The click deeplink carries the event id plus begin and end in epoch milliseconds, for
        // example {"begin":1700000000000,"end":1700003600000}; a JSON error is only logged,
        // leaving the object partly filled.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(BEGIN, schedule.begin);
            jsonObject.put(END, schedule.end);
        } catch (JSONException e) {
            JoviLog.debug(TAG, "error :" +e.getMessage());
        }
        JoviLog.debug(TAG, "jsonObject =" + jsonObject);
        return getTextListData(scheduleCpData, scheduleDescData, null, ClickDataBuilder.createDeeplink("assistant://vivo.com/guide?to=CalendarDetail&from=suggestwidget&id=" + ScheduleInfo.getId(schedule) + "&parm=" + jsonObject, "com.vivo.assistant", true, false));
    }

    /**
     * Builds one row's layout. A status label adds the label layout and raises the description's
     * left padding from 8 to 13.
     */
    private Bundle getscheduleLayout(String status, int maxlinetext2, int maxlinetext3) {
        Bundle scheduleCPLayout = null;
        Bundle scheduleStatusLayout = null;
        Bundle scheduleDescLayout = null;
        int leftSpace = 8;
        if (!TextUtils.isEmpty(status)) {
            leftSpace = 13;
            scheduleStatusLayout = getLabelLayout(1);
        }

        // topPadding is the font's full height at 14dp minus 14dp in pixels; if the font spans
        // 49px and 14dp is 42px, the padding is 7.
        Paint paint = new TextPaint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, Resources.getSystem().getDisplayMetrics()));
        float textHeightWith = paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
        int topPadding = (int)(textHeightWith - ComponentUtils.dpToPx(mContext, 14f));
        JoviLog.debug(TAG, "topPadding:" + topPadding + ", maxLine:" + maxlinetext2);
        // The extra top padding applies only when the title may wrap past one line.
        scheduleCPLayout = getTextWidgetLayout(0x02, 0, 0, false, 0, null,maxlinetext2, maxlinetext2 == 1 ? 0 : topPadding);
        scheduleCPLayout.putInt("lv.service.card.textWidget.layout.leftpadding",3);

        scheduleDescLayout = getTextWidgetLayout(0x03, 0, 0, false, 0, scheduleStatusLayout,  maxlinetext3);
        scheduleDescLayout.putInt("lv.service.card.textWidget.layout.leftpadding", leftSpace);

        JoviLog.debug(TAG, "first line : scheduleCpLayout = "+scheduleCPLayout + "  sencond line : scheduleDescLayout = " + scheduleDescLayout);
        return getTextListLayout(0x02, scheduleCPLayout, scheduleDescLayout);
    }

    /**
     * Exact match against one literal id; it selects the alternate layout, sizes and card type
     * used across this class.
     */
    private boolean isTemp22(String aieId) {
        return TextUtils.equals(aieId, "100106");
    }

    /**
     * Formats epoch milliseconds with the given pattern in the event's time zone, or the default
     * zone when none is given; TimeZone.getTimeZone returns GMT for an unknown id. Instant 0 with
     * "UTC" and "HH:mm" gives "00:00".
     */
    private String makeTime(long currentDate, String timezone, String type) {
        TimeZone tz = null;
        if (!TextUtils.isEmpty(timezone)) {
            tz = TimeZone.getTimeZone(timezone);
        }
        if (tz == null) {
            tz = TimeZone.getDefault();
        }
        Calendar mTime = Calendar.getInstance();
        if (tz != null) {
            mTime = Calendar.getInstance(tz);
        }
        mTime.setTimeInMillis(currentDate);
        String value = DateFormat.format(type, mTime).toString();
        return value;
    }


    /**
     * One chosen event: its display title, status label, description text and event id, read
     * through static accessors that take the instance.
     */
    @Keep
    public class ScheduleInfo {
        private String title;
        private String status;
        private String desc;
        private int meetingStatus;
        private String id;
        /**
         * Epoch milliseconds, read directly by getscheduleData for the click parameters.
         */
        public long begin;
        public long end;
        public String timeZoneString;

        /**
         * Note the argument order: the description comes after the time zone, not after the
         * status.
         */
        public ScheduleInfo(String title, String status, long begin, long end, String timeZoneString, String desc, String id) {
            this.title = title;
            this.status = status;
            this.desc = desc;
            this.begin = begin;
            this.end = end;
            this.id = id;
            this.timeZoneString = timeZoneString;
        }

        public static String getTitle(ScheduleInfo scheduleInfo) {
            return scheduleInfo.title;
        }

        public static String getStatus(ScheduleInfo scheduleInfo) {
            return scheduleInfo.status;
        }

        public static String getDesc(ScheduleInfo scheduleInfo) {
            return scheduleInfo.desc;
        }

        /**
         * Used to put a line break into the description before building the layout.
         */
        public static void setDesc(ScheduleInfo scheduleInfo, String twoLines) {
            scheduleInfo.desc = twoLines;
        }

        public static String getId(ScheduleInfo scheduleInfo) {
            return scheduleInfo.id;
        }
    }

    /**
     * Gson fills these fields from the JSON keys uiParams, skillParams and uniqueId.
     */
    @Keep
    public class ScheduleData {
        private UiParams uiParams;
        private SkillParams skillParams;
        private String uniqueId;

        public UiParams getUiParams() {
            return uiParams;
        }

        public SkillParams getSkillParams() {
            return skillParams;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
        }
    }

    @Keep
    public class UiParams {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    /**
     * Holds the event id list as one bracketed, comma-separated string that wrapperSuggestionTemp
     * splits.
     */
    @Keep
    public class SkillParams {
        private String scheduleIds;

        /**
         * Static form of the getter that wrapperSuggestionTemp calls with the parsed instance.
         */
        public static String getScheduleIds2(SkillParams skillParams) {
            return skillParams.scheduleIds;
        }

        public String getScheduleIds() {
            return scheduleIds;
        }
    }
}
