/*
 * Builds analytics parameters for schedule cards and hands them to DataReporter or
 * BuryingPointReporter. Creation and entry events go out as immediate events with a parameter map.
 * A card click is first resolved to its card bean and schedule info, then sent through the static
 * reportCardClickEvent. The instance methods are synchronized on the instance, so calls on one
 * instance do not interleave.
 */
package app.card;

import android.text.TextUtils;
import android.text.format.DateFormat;

import app.agreement.BuryingPointReporter;
import app.agreement.CardTypeMapper;
import app.agreement.DataReporter;
import app.log3.JoviLog;
import app.log3.StringUtils;
import app.log3.TimeUtils;
import app.resource.ResourceUtils;

import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.ui.bean.BaseCardBean;

import telvavia.CardManagerImpl;

import calendar.ScheduleCardInfo;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Data reporting for schedule cards.
 */
public class ScheduleDataReport {

    /** Reports a card click; empty values other than the layer are sent as "". */
    public static void reportCardClickEvent(String layer, String cardName, String clickName, String timeInfo,
            String jumpTarget, String content, String subType, String subInfo, String notificationId,
            String dayLabel, String extraInfo, String position) {
        // Every argument except the layer is normalised, so null and empty both reach the reporter
        // as an empty string. The layer is passed unchanged.
        BuryingPointReporter.reportDelayEvent(layer, TextUtils.isEmpty(cardName) ? "" : cardName,
                TextUtils.isEmpty(clickName) ? "" : clickName, TextUtils.isEmpty(timeInfo) ? "" : timeInfo,
                TextUtils.isEmpty(jumpTarget) ? "" : jumpTarget, TextUtils.isEmpty(content) ? "" : content,
                TextUtils.isEmpty(subType) ? "" : subType, TextUtils.isEmpty(subInfo) ? "" : subInfo,
                TextUtils.isEmpty(notificationId) ? "" : notificationId, TextUtils.isEmpty(dayLabel) ? "" : dayLabel,
                TextUtils.isEmpty(extraInfo) ? "" : extraInfo, TextUtils.isEmpty(position) ? "" : position);
    }

    public final String getLayer() {
        return "tofu/sche";
    }

    public synchronized void reportCardCreate(String src, String cardInfo, long startTime, long endTime,
            String scheduleType) {
        JoviLog.info("ScheduleDataReport", "reportCardCreate");
        String startTimeStr = "";
        // A non-positive start time is sent empty rather than formatted as the epoch.
        if (startTime > 0L) {
            startTimeStr = TimeUtils.formatDateTime(startTime);
        }
        String endTimeStr = "";
        // The end time is formatted only when the source matches one resource string and the end
        // is positive. All other cases send it empty.
        if (TextUtils.equals(ResourceUtils.getString(2131233803), src) && endTime > 0L) {
            endTimeStr = TimeUtils.formatDateTime(endTime);
        }
        Map<String, String> params = new HashMap<>(16);
        // World Cup schedules use their own layer; every other type uses the fixed layer from
        // getLayer.
        if (TextUtils.equals(scheduleType, "WorldCup")) {
            params.put("sc_layer", "tofu/world_cup");
        } else {
            params.put("sc_layer", StringUtils.nullToEmpty(getLayer()));
        }
        params.put("src", StringUtils.nullToEmpty(src));
        params.put("", "");
        params.put("info", "is_h_new=1");
        params.put("", cardInfo);
        params.put("start_time", startTimeStr);
        params.put("end_time", endTimeStr);
        DataReporter.singleImmediateEvent("", "" + System.currentTimeMillis(), "3000", params);
    }

    public synchronized void reportEnterSchedule(String page, String src) {
        JoviLog.info("ScheduleDataReport", "reportEnterSchedule");
        HashMap<String, String> params = new HashMap<>(16);
        // Page and source go into the map unchanged, so null values are passed through as null.
        params.put("page", page);
        params.put("src", src);
        DataReporter.singleImmediateEvent("", "" + System.currentTimeMillis(), "3000", params);
    }

    public synchronized void reportMainCardEvent(AINotification notification, String clickName, String jumpTarget) {
        JoviLog.info("ScheduleDataReport", "reportMainCardEvent");
        ScheduleCardInfo scheduleCardInfo = (ScheduleCardInfo) notification.getExpandedCardInfo();
        // The card bean is looked up by the notification key, and nothing is reported if it or the
        // schedule info is missing. The notification itself must be non-null and its info a
        // ScheduleCardInfo.
        BaseCardBean cardBean = CardManagerImpl.getInstance().getCardBean(1, 2, notification.getKey());
        if (cardBean != null && scheduleCardInfo != null) {
            CharSequence endTimeStr = "";
            Calendar calendar = Calendar.getInstance(TimeUtils.getTimeZone());
            calendar.setTimeInMillis(scheduleCardInfo.begin);
            // Times are formatted as yyyy-MM-dd HH:mm in the zone from TimeUtils, reusing one
            // Calendar for start and end.
            CharSequence startTimeStr = DateFormat.format("yyyy-MM-dd HH:mm", calendar);
            String content;
            if ("bbknotes".equals(scheduleCardInfo.accountName)) {
                content = "";
            } else {
                long end = scheduleCardInfo.end;
                // A zero end leaves the end time empty, and note-backed entries never get one.
                if (end != 0L) {
                    calendar.setTimeInMillis(end);
                    endTimeStr = DateFormat.format("yyyy-MM-dd HH:mm", calendar);
                }
                content = "";
            }
            String otherDayLabel = ResourceUtils.getString(2131234339);
            // The day label depends on the card's sort time, not on the event begin.
            String dayLabel = TimeUtils.isToday(cardBean.getSortTime()) ? ResourceUtils.getString(2131234038)
                    : otherDayLabel;
            // With no end time, the string ends in "&end_time:" followed by nothing.
            String timeInfo = "" + startTimeStr + "&end_time:" + endTimeStr;
            String cardName = TextUtils.equals(scheduleCardInfo.businessType, "WorldCup") ? "world_cup" : "sche";
            // The layer is either the World Cup layer or the mapped scene type and source joined
            // by a slash. The position sent is the zero-based card position plus one, so 0 is
            // reported as "1".
            reportCardClickEvent(TextUtils.equals(scheduleCardInfo.businessType, "WorldCup") ? "tofu/world_cup"
                    : CardTypeMapper.toCardSceneType("SCHEDULE") + "/" + CardTypeMapper.toSceneSource("SCHEDULE"),
                    cardName, clickName, timeInfo, jumpTarget, content, "", "",
                    String.valueOf(notification.getId()), dayLabel, "", String.valueOf(cardBean.getPosition() + 1));
        }
    }
}
