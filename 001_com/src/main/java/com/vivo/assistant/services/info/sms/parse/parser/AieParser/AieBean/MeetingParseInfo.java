/*
 * Holds the fields extracted from a meeting-related message, and through isValidMeeting decides
 * whether an instance has enough data to be used. Setters fill the fields without checks, and
 * isValidMeeting then reads them back through the getters. A caller must therefore finish setting
 * begin time, subject, place and status before asking. The status constants give meaning to
 * meetingStatus, and toString renders every field as one readable string.
 */
package com.vivo.assistant.services.info.sms.parse.parser.AieParser.AieBean;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class MeetingParseInfo {
    public static final String ERROR_TIME = "error_time";
    /**
     * These are the values for meetingStatus. Only 1, the cancel value, is consulted by
     * isValidMeeting, where it appears as a literal.
     */
    public static final int MEETING_CANCEL_NOTIFY = 1;
    public static final int MEETING_CHANGE_NOTIFY = 2;
    public static final int MEETING_NEW_NOTIFY = 0;
    /**
     * This is the substring that marks a begin time as unusable in isValidMeeting.
     */
    public static final String TIME_ZERO_TOKEN = "00:00";
    private String meetingBeginTime;
    private String meetingCompany;
    private String meetingEndTime;
    private String meetingPlace;
    private String meetingRemark;
    private int meetingStatus;
    private String meetingSubject;
    private String meetingTip;
    private String reminder;
    private int type;
    /**
     * detailType starts at 176 rather than 0, and timeError starts at false. A freshly built
     * instance therefore already carries these values before any setter runs.
     */
    private int detailType = 176;
    private boolean timeError = false;

    /**
     * Returns false for a null instance, a null or empty begin time, a null or empty subject, or a
     * begin time containing "00:00". Past those checks it needs a non-empty place or a status of
     * 1. Example: begin "09:30", subject set, place empty and status 1 gives true, while the same
     * input with status 0 gives false. The test is a substring match, so "00:00" anywhere in the
     * begin time rejects it.
     */
    public static boolean isValidMeeting(MeetingParseInfo meetingParseInfo) {
        boolean valid = false;
        // The null test runs first so the getter calls never touch a null instance.
        // TextUtils.isEmpty treats null and "" alike, which keeps contains() from being called on
        // a null begin time.
        if (!(meetingParseInfo == null || TextUtils.isEmpty(meetingParseInfo.getMeetingBeginTime()) || TextUtils.isEmpty(meetingParseInfo.getMeetingSubject()) || meetingParseInfo.getMeetingBeginTime().contains(TIME_ZERO_TOKEN))) {
            // A cancellation (status 1) needs no place, while any other status requires one.
            if (!TextUtils.isEmpty(meetingParseInfo.getMeetingPlace()) || meetingParseInfo.getMeetingStatus() == 1) {
                valid = true;
            }
            return valid;
        }
        return false;
    }

    public int getDetailType() {
        return this.detailType;
    }

    public String getMeetingBeginTime() {
        return this.meetingBeginTime;
    }

    public String getMeetingCompany() {
        return this.meetingCompany;
    }

    public String getMeetingEndTime() {
        return this.meetingEndTime;
    }

    public String getMeetingPlace() {
        return this.meetingPlace;
    }

    public String getMeetingRemark() {
        return this.meetingRemark;
    }

    public int getMeetingStatus() {
        return this.meetingStatus;
    }

    public String getMeetingSubject() {
        return this.meetingSubject;
    }

    public String getMeetingTip() {
        return this.meetingTip;
    }

    public String getReminder() {
        return this.reminder;
    }

    public int getType() {
        return this.type;
    }

    public boolean isTimeError() {
        return this.timeError;
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    public void setMeetingBeginTime(String meetingBeginTime) {
        this.meetingBeginTime = meetingBeginTime;
    }

    public void setMeetingCompany(String meetingCompany) {
        this.meetingCompany = meetingCompany;
    }

    public void setMeetingEndTime(String meetingEndTime) {
        this.meetingEndTime = meetingEndTime;
    }

    public void setMeetingPlace(String meetingPlace) {
        this.meetingPlace = meetingPlace;
    }

    public void setMeetingRemark(String meetingRemark) {
        this.meetingRemark = meetingRemark;
    }

    public void setMeetingStatus(int meetingStatus) {
        this.meetingStatus = meetingStatus;
    }

    public void setMeetingSubject(String meetingSubject) {
        this.meetingSubject = meetingSubject;
    }

    public void setMeetingTip(String meetingTip) {
        this.meetingTip = meetingTip;
    }

    public void setReminder(String reminder) {
        this.reminder = reminder;
    }

    /**
     * This only records the flag. isValidMeeting does not read it, so callers must check
     * isTimeError separately.
     */
    public void setTimeError(boolean timeError) {
        this.timeError = timeError;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * String fields are wrapped in single quotes and null ones print as null. The two int codes,
     * the status and the time-error flag print bare.
     */
    public String toString() {
        return "MeetingParseInfo{type=" + this.type + ", detailType=" + this.detailType + ", meetingStatus=" + this.meetingStatus + ", meetingSubject='" + this.meetingSubject + '\'' + ", meetingBeginTime='" + this.meetingBeginTime + '\'' + ", meetingEndTime='" + this.meetingEndTime + '\'' + ", meetingPlace='" + this.meetingPlace + '\'' + ", meetingTip='" + this.meetingTip + '\'' + ", meetingCompany='" + this.meetingCompany + '\'' + ", meetingRemark='" + this.meetingRemark + '\'' + ", reminder='" + this.reminder + '\'' + ", timeError=" + this.timeError + '}';
    }
}
