/*
 * Snapshot of one calendar event copied from a ScheduleCardInfo, with the title passed separately.
 * Time zone and version are set afterwards through setters, since the constructor leaves time_zone
 * null and version 0. toString lists every field for logging.
 */
package com.vivo.assistant.vipc.mirafen.bean;

import androidx.annotation.Keep;

import calendar.ScheduleCardInfo;

@Keep
public class ScheduleHbBean {
    private int all_day;
    private long begin;
    private String account_name;
    public int calendar_color;
    public String calendar_color_index;
    private String description;
    private long end;
    private int event_id;
    private String location;
    private int note_id;
    private String time_zone;
    private String title;
    private String unique_card_id;
    public int version;
    private String businessType;
    private String extraData;
    private String meetingUrl;
    private int meetingStatus;
    private int creatorType;
    public long createTime;

    /**
     * Copies fields one by one; string fields share the source's references, and a null
     * scheduleBean throws NullPointerException at the first read. The title is taken from the
     * argument rather than read from scheduleBean.
     */
    public ScheduleHbBean(ScheduleCardInfo scheduleBean, String title) {
        this.event_id = scheduleBean.eventId;
        this.begin = scheduleBean.begin;
        this.end = scheduleBean.end;
        this.all_day = scheduleBean.allDay;
        this.location = scheduleBean.location;
        this.description = scheduleBean.description;
        this.account_name = scheduleBean.accountName;
        this.calendar_color = scheduleBean.calendarColor;
        this.calendar_color_index = scheduleBean.calendarColorIndex;
        this.note_id = scheduleBean.noteId;
        this.unique_card_id = scheduleBean.uniqueCardId;
        this.businessType = scheduleBean.businessType;
        this.extraData = scheduleBean.extraData;
        this.title = title;
        this.meetingUrl = scheduleBean.meetingUrl;
        this.meetingStatus = scheduleBean.meetingStatus;
        this.creatorType = scheduleBean.creatorType;
        this.createTime = scheduleBean.createTime;
    }

    /**
     * Not set by the constructor; until this is called time_zone stays null and toString prints
     * 'null'.
     */
    public void setTimeZone(String timeZone) {
        this.time_zone = timeZone;
    }

    /**
     * version stays 0 until this is called.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    public String toString() {
        // meetingStatus, createTime and version are wrapped in quotes even though they are
        // numbers, so a fresh bean logs version='0'.
        return "ScheduleHbBean{title='" + this.title + '\'' + ", time_zone='" + this.time_zone + '\'' + ", event_id=" + this.event_id + ", begin=" + this.begin + ", end=" + this.end + ", all_day=" + this.all_day + ", location='" + this.location + '\'' + ", description='" + this.description + '\'' + ", account_name='" + this.account_name + '\'' + ", calendar_color=" + this.calendar_color + ", calendar_color_index='" + this.calendar_color_index + '\'' + ", note_id=" + this.note_id + ", unique_card_id='" + this.unique_card_id + '\'' + ", businessType='" + this.businessType + '\'' + ", extraData='" + this.extraData + '\'' + ", meetingUrl='" + this.meetingUrl + '\'' + ", meetingStatus='" + this.meetingStatus + '\'' + ", createTime='" + this.createTime + '\'' +  ", version='" + this.version + '\'' + '}';
    }
}
