package com.vivo.assistant.controller.calendar;

import android.text.TextUtils;

import com.vivo.assistant.vbs.beans.scene.meeting.MeetingInfo;
import com.vivo.assistant.sms.Meeting;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.log3.JoviLog;
import app.log3.TimeUtils;
import meeting3.MeetingManager;

/**
 * The schedule scene's entry for meetings the user fills in by hand: they go the same way as
 * meetings found in messages, through MeetingManager, which stores them and keeps their cards.
 */
public final class CalendarController {
    private static final String TAG = "CalendarController";
    /** The form MeetingTimeUtil parses meeting times in. */
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm";
    /** A meeting with no package behind it. */
    private static final String SOURCE_USER = "1";

    private static volatile CalendarController sInstance;

    private CalendarController() {
    }

    public static CalendarController getInstance() {
        if (sInstance == null) {
            synchronized (CalendarController.class) {
                if (sInstance == null) {
                    sInstance = new CalendarController();
                }
            }
        }
        return sInstance;
    }

    private static String format(long time) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_PATTERN, Locale.getDefault());
        format.setTimeZone(TimeUtils.getShanghaiTimeZone());
        return format.format(new Date(time));
    }

    /**
     * Hands a meeting over; false when it has no title or ends before it starts, and then nothing
     * is stored.
     */
    public boolean addMeeting(String title, long startTime, long endTime, String place, String remark) {
        if (TextUtils.isEmpty(title) || startTime <= 0 || endTime < startTime) {
            JoviLog.error(TAG, "addMeeting: invalid meeting");
            return false;
        }
        MeetingInfo info = new MeetingInfo();
        info.setmMeetingSubject(title);
        info.setmMeetingBeginTime(format(startTime));
        info.setmMeetingEndTime(format(endTime));
        info.setmMeetingPlace(place);
        info.setmMeetingRemark(remark);
        info.setmMeetingStatus(0);
        Meeting meeting = new Meeting(info);
        meeting.mMeetingSource = SOURCE_USER;
        MeetingManager.getInstance().handleMeetingData(meeting);
        return true;
    }

    /** Brings the meeting cards up to date. */
    public void refreshMainUI() {
        MeetingManager.getInstance().postCheckNextAlarm(true);
    }
}
