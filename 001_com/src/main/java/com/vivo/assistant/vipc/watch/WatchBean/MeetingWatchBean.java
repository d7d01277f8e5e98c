/*
 * Builds a serializable meeting snapshot for the watch from an AINotification whose expanded card
 * info is a MeetingCardInfo. It copies the topic, place and state, and stores start and end times
 * in milliseconds and seconds. It derives the time-zone fields from the start instant.
 */
package com.vivo.assistant.vipc.watch.WatchBean;

import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.model.MeetingCardInfo;
import com.vivo.assistant.vipc.watch.TimeZoneUtils;

import java.io.Serializable;

import app.log3.TimeUtils;

public class MeetingWatchBean implements Serializable {
    //时区
    private int timeZone = 16;
    //时区毫秒值
    private int timeZoneOffset = 28800000;

    // 会议主题
    private String meet_topic;

    // 会议地址
    private String address;

    // 会议状态
    private int status;

    // 会议开始时间
    private long start_time_ms;
    private long start_time_s;

    // 会议结束时间
    private long end_time_ms;
    private long end_time_s;

    public MeetingWatchBean(AINotification event) {
        // The unchecked cast throws ClassCastException if the event carries any other card type.
        MeetingCardInfo meetingCardInfo = (MeetingCardInfo) event.getExpandedCardInfo();
        meet_topic = meetingCardInfo.topic;
        address = meetingCardInfo.place;
        // Only state 1 survives. Every other value, including 2 or -1, is stored as 0.
        status = meetingCardInfo.state !=1?0:meetingCardInfo.state;
        start_time_ms = event.getStartTimeMillis();
        start_time_s = event.getStartTimeMillis()/1000;
        // An end time equal to the start time is stored as 0 in both units, which signals that
        // there is no end.
        if (event.getEndTimeMillis() == event.getStartTimeMillis()){
            end_time_ms = 0;
            end_time_s = 0;
        }else {
            end_time_ms = event.getEndTimeMillis();
            end_time_s = event.getEndTimeMillis()/1000;
        }
        // The zone is evaluated at the meeting start in the Shanghai zone, so the default values
        // never survive construction.
        timeZone = TimeZoneUtils.getHalfHourOffset(TimeUtils.getShanghaiTimeZone(),start_time_ms);
        timeZoneOffset = TimeZoneUtils.getOffsetMillis(TimeUtils.getShanghaiTimeZone(),start_time_ms);
    }
}
