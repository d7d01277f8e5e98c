/*
 * Holds one meeting's details in public fields and can be built empty, from a calendar cursor row,
 * or from a parsed MeetingInfo. The cursor path copies the title, location, start, end and
 * description columns. The MeetingInfo path copies the texts, turns the begin and end strings into
 * milliseconds through MeetingTimeUtil, and also splits each string into year, month, day, hour
 * and minute parts with one regex. toString prints the text fields only, not the millisecond times
 * or mMeetingCancel.
 */
package com.vivo.assistant.sms;

import android.database.Cursor;
import android.text.TextUtils;

import com.vivo.assistant.vbs.beans.scene.meeting.MeetingInfo;

import app.brilaro.CursorUtils;

import org.brivirel.card.sdk.utils.LogUtils;

import app.meeting3.MeetingTimeUtil;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Meeting implements Serializable {
    /**
     * A four-digit year, then month and day of one or two digits, each preceded by one of - / . |
     * or a backslash (the bars in the class are literal), optional spaces, then hour and minute of
     * one or two digits joined by a colon.
     */
    private static final String PRE_EX = "(\\d{4})[-|/|\\\\|.](\\d{1,2})[-|/|\\\\|.](\\d{1,2})\\s*(\\d{1,2}):(\\d{1,2})";
    private static final String TAG = "Meeting";
    /**
     * A fixed ID keeps serialized forms readable across compatible field changes.
     */
    private static final long serialVersionUID = 1;
    /**
     * Milliseconds, from MeetingTimeUtil or the dtstart column; it stays 0 when neither sets it.
     */
    public long mBeginTime;
    public String mBeginTimeStr;
    public String mEndTimeStr;
    public long mEndTime;
    public String mMeetingTopic;
    public String mMeetingTime;
    public String mMeetingAddress;
    public String mMeetingAssistant;
    public int mMeetingStatus;
    public String mMeetingPlatform;
    public String mMeetingStartYear;
    public String mMeetingStartMonth;
    public String mMeetingStartDay;
    public String mMeetingStartHour;
    public String mMeetingStartMinute;
    public String mMeetingEndYear;
    public String mMeetingEndMonth;
    public String mMeetingEndDay;
    public String mMeetingEndHour;
    public String mMeetingEndMinute;
    public String mMeetingRemark;
    public String mMeetingConverner;
    public String mMeetingSource;
    // "1" changed, "2" cancelled, as the parser reports it
    public String mMeetingCancel;

    public Meeting() {
    }

    @Override
    public String toString() {
        return "Meeting{mMeetingStatus=" + this.mMeetingStatus + ", mMeetingPlatform='" + this.mMeetingPlatform + "', mMeetingTopic='" + this.mMeetingTopic + "', mMeetingTime='" + this.mMeetingTime + "', mMeetingAddress='" + this.mMeetingAddress + "', mMeetingAssistant='" + this.mMeetingAssistant + "', mMeetingStartYear='" + this.mMeetingStartYear + "', mMeetingStartMonth='" + this.mMeetingStartMonth + "', mMeetingStartDay='" + this.mMeetingStartDay + "', mMeetingStartHour='" + this.mMeetingStartHour + "', mMeetingStartMinute='" + this.mMeetingStartMinute + "', mMeetingEndYear='" + this.mMeetingEndYear + "', mMeetingEndMonth='" + this.mMeetingEndMonth + "', mMeetingEndDay='" + this.mMeetingEndDay + "', mMeetingEndHour='" + this.mMeetingEndHour + "', mMeetingEndMinute='" + this.mMeetingEndMinute + "', mMeetingRemark='" + this.mMeetingRemark + "', mMeetingConverner='" + this.mMeetingConverner + "', mMeetingSource='" + this.mMeetingSource + "', mBeginTimeStr='" + this.mBeginTimeStr + "', mEndTimeStr='" + this.mEndTimeStr + "'}";
    }

    public Meeting(Cursor cursor) {
        // With a null cursor every field keeps its default: null strings and 0 times.
        if (cursor != null) {
            this.mMeetingTopic = CursorUtils.getStringColumn(cursor, "title");
            this.mMeetingAddress = CursorUtils.getStringColumn(cursor, "eventLocation");
            this.mBeginTime = CursorUtils.getLongColumn(cursor, "dtstart");
            this.mEndTime = CursorUtils.getLongColumn(cursor, "dtend");
            this.mMeetingRemark = CursorUtils.getStringColumn(cursor, "description");
        }
    }

    /**
     * meetingInfo is dereferenced at once, so it must be non-null.
     */
    public Meeting(MeetingInfo meetingInfo) {
        this.mMeetingTopic = meetingInfo.getmMeetingSubject();
        this.mMeetingPlatform = meetingInfo.getmMeetingCompany();
        this.mMeetingAddress = meetingInfo.getmMeetingPlace();
        this.mMeetingAssistant = meetingInfo.getmMeetingTip();
        this.mMeetingStatus = meetingInfo.getmMeetingStatus();
        this.mMeetingRemark = meetingInfo.getmMeetingRemark();
        this.mBeginTimeStr = meetingInfo.getmMeetingBeginTime();
        this.mEndTimeStr = meetingInfo.getmMeetingEndTime();
        // If the begin string fails to parse, neither time is set; if only the end fails,
        // mBeginTime keeps its value and mEndTime stays 0.
        try {
            this.mBeginTime = MeetingTimeUtil.parseTimeMillis(this.mBeginTimeStr);
            this.mEndTime = MeetingTimeUtil.parseTimeMillis(this.mEndTimeStr);
        } catch (NumberFormatException e) {
            LogUtils.error(TAG, "NumberFormatException:" + e.getMessage());
        }
        // Runs when begin is set and end is 0: begin 5000 with end 0 gives end 5000, so the
        // meeting has zero length instead of ending at epoch 0.
        if (!(this.mBeginTime == 0 || this.mEndTime != 0)) {
            this.mEndTime = this.mBeginTime;
        }
        String mMeetingBeginTime = meetingInfo.getmMeetingBeginTime();
        String mMeetingEndTime = meetingInfo.getmMeetingEndTime();
        Pattern compile = Pattern.compile(PRE_EX);
        if (!TextUtils.isEmpty(mMeetingBeginTime)) {
            Matcher matcher = compile.matcher(mMeetingBeginTime);
            // find() accepts a match anywhere in the string, so surrounding text is allowed and
            // only the first match is used; with no match every start part stays null.
            if (matcher.find()) {
                if (!TextUtils.isEmpty(matcher.group(1))) {
                    this.mMeetingStartYear = matcher.group(1);
                }
                if (!TextUtils.isEmpty(matcher.group(2))) {
                    this.mMeetingStartMonth = matcher.group(2);
                }
                if (!TextUtils.isEmpty(matcher.group(3))) {
                    this.mMeetingStartDay = matcher.group(3);
                }
                if (!TextUtils.isEmpty(matcher.group(4))) {
                    this.mMeetingStartHour = matcher.group(4);
                }
                if (!TextUtils.isEmpty(matcher.group(5))) {
                    this.mMeetingStartMinute = matcher.group(5);
                }
            }
        }
        // The end parts follow the same rules, independent of the start; an end string with no
        // match leaves them null even when the start matched.
        if (!TextUtils.isEmpty(mMeetingEndTime)) {
            Matcher matcher2 = compile.matcher(mMeetingEndTime);
            if (matcher2.find()) {
                if (!TextUtils.isEmpty(matcher2.group(1))) {
                    this.mMeetingEndYear = matcher2.group(1);
                }
                if (!TextUtils.isEmpty(matcher2.group(2))) {
                    this.mMeetingEndMonth = matcher2.group(2);
                }
                if (!TextUtils.isEmpty(matcher2.group(3))) {
                    this.mMeetingEndDay = matcher2.group(3);
                }
                if (!TextUtils.isEmpty(matcher2.group(4))) {
                    this.mMeetingEndHour = matcher2.group(4);
                }
                if (!TextUtils.isEmpty(matcher2.group(5))) {
                    this.mMeetingEndMinute = matcher2.group(5);
                }
            }
        }
    }
}
