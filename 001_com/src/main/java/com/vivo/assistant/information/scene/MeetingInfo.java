/*
 * Turns a parsed meeting record into a flat string map holding subject, begin and end time, place
 * and a numeric status. Getter calls then read from that map and return fixed defaults for keys
 * that are absent. The two fill methods take different input shapes, and each clears the map
 * first, so whichever ran last decides the whole contents. Status is stored as the text "0", "1"
 * or "2", the same values as the MEETING_*_NOTIFY constants. The separate integer type comes only
 * from the constructor and is read back unchanged.
 */
package com.vivo.assistant.information.scene;

import android.text.TextUtils;

import com.calrorix.android.data.CalenderInfo;
import com.calrorix.android.smscard.CardMeeting;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.sms.Meeting;
import com.vivo.assistant.util.SceneDateUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MeetingInfo extends SceneInfo {
    private static final String KEY_MEETING_BEGIN_TIME = "meeting_begin_time";
    private static final String KEY_MEETING_COMPANY = "meeting_company";
    private static final String KEY_MEETING_END_TIME = "meeting_end_time";
    private static final String KEY_MEETING_ORGANIZER = "meeting_organizer";
    private static final String KEY_MEETING_PLACE = "meeting_place";
    private static final String KEY_MEETING_STATUS = "meeting_status";
    private static final String KEY_MEETING_SUBJECT = "meeting_subject";
    private static final String KEY_MEETING_TIPS = "meeting_tips";
    public static final int MEETING_CANCEL_NOTIFY = 1;
    public static final int MEETING_CHANGE_NOTIFY = 2;
    public static final int MEETING_NEW_NOTIFY = 0;
    private static final String TAG = "MeetingInfo";
    /**
     * Notification kind given by the caller. It defaults to 0, the same value as
     * MEETING_NEW_NOTIFY, and is stored without a range check.
     */
    private int mType;
    /**
     * Holds only the keys that a fill method found values for. The getters test containsKey first,
     * so a missing key yields a default rather than null.
     */
    private HashMap<String, String> mMeetingInfoMap;

    public MeetingInfo(SceneInfo.SCENE_FROM from, SCENE_STATUS status) {
        super(from, status, SCENE_TYPE.SCENE_TYPE_MEETING);
        this.mMeetingInfoMap = new HashMap<>();
        this.mType = 0;
    }

    /**
     * Stores type exactly as given, so values other than the three MEETING_*_NOTIFY constants pass
     * straight through to getMeetingInfoType.
     */
    public MeetingInfo(SceneInfo.SCENE_FROM from, SCENE_STATUS status, int type) {
        super(from, status, SCENE_TYPE.SCENE_TYPE_MEETING);
        this.mMeetingInfoMap = new HashMap<>();
        this.mType = 0;
        this.mType = type;
    }

    public int getMeetingInfoType() {
        return this.mType;
    }

    public void fillMeetingInfo(CardMeeting card) {
        // Clearing first stops a value from an earlier fill surviving when the new card lacks that
        // field.
        this.mMeetingInfoMap.clear();
        CommonLogger.i(TAG, "cardMeeting=>" + card.toFormedString());
        if (card.getMeetingSubject() != null) {
            this.mMeetingInfoMap.put(KEY_MEETING_SUBJECT, card.getMeetingSubject().getValue());
        }
        // Calendar data, when present, wins over the card's own begin and end fields, and both
        // times are reformatted as yyyy-MM-dd HH:mm. The card's raw begin and end values are used
        // only when calendar data is absent.
        CalenderInfo calenderInfo = card.getCalenderInfo();
        if (calenderInfo != null) {
            Calendar calendarGMT = SceneDateUtils.toCalendar(calenderInfo.startTime);
            this.mMeetingInfoMap.put(KEY_MEETING_BEGIN_TIME, SceneDateUtils.formatCalendar(calendarGMT, "yyyy-MM-dd HH:mm"));
            calendarGMT = SceneDateUtils.toCalendar(calenderInfo.endTime);
            this.mMeetingInfoMap.put(KEY_MEETING_END_TIME, SceneDateUtils.formatCalendar(calendarGMT, "yyyy-MM-dd HH:mm"));
        } else {
            if (card.getMeetingBeginTime() != null) {
                this.mMeetingInfoMap.put(KEY_MEETING_BEGIN_TIME, card.getMeetingBeginTime().getValue());
            }
            if (card.getMeetingEndTime() != null) {
                this.mMeetingInfoMap.put(KEY_MEETING_END_TIME, card.getMeetingEndTime().getValue());
            }
        }
        if (card.getMeetingPlace() != null) {
            this.mMeetingInfoMap.put(KEY_MEETING_PLACE, card.getMeetingPlace().getValue());
        }
        // An empty or missing status text writes nothing, which leaves getMeetingStatus to fall
        // back to "0".
        if (card.getMeetingStatus() != null) {
            String status = card.getMeetingStatus().getValue();
            if (!TextUtils.isEmpty(status)) {
                // The change marker is tested before the cancel marker, so text containing both is
                // stored as "2". Text containing neither is stored as "0".
                if (status.contains("变更")) {
                    this.mMeetingInfoMap.put(KEY_MEETING_STATUS, "2");
                } else if (status.contains("取消")) {
                    this.mMeetingInfoMap.put(KEY_MEETING_STATUS, "1");
                } else {
                    this.mMeetingInfoMap.put(KEY_MEETING_STATUS, "0");
                }
            }
        }
    }

    /**
     * Each field read here must be non-null, because equals is called on it. Absence is signalled
     * by the literal text "null", and a field holding that text is skipped.
     */
    public void fillMeetingVivoInfo(Meeting meetingInfo) {
        this.mMeetingInfoMap.clear();

        if (!meetingInfo.mMeetingTopic.equals("null")) {
            this.mMeetingInfoMap.put(KEY_MEETING_SUBJECT, meetingInfo.mMeetingTopic);
        }

        // All five parts must be present, or no begin time is stored. The parts are joined as
        // given with "-", " " and ":", so unlike the calendar path nothing pads or checks them;
        // the end time below follows the same rule.
        if (!meetingInfo.mMeetingStartYear.equals("null") &&
                !meetingInfo.mMeetingStartMonth.equals("null") &&
                !meetingInfo.mMeetingStartDay.equals("null") &&
                !meetingInfo.mMeetingStartHour.equals("null") &&
                !meetingInfo.mMeetingStartMinute.equals("null")) {
            String beginTime = meetingInfo.mMeetingStartYear + "-" + meetingInfo.mMeetingStartMonth + "-" +
                    meetingInfo.mMeetingStartDay + " " + meetingInfo.mMeetingStartHour + ":" +
                    meetingInfo.mMeetingStartMinute;
            this.mMeetingInfoMap.put(KEY_MEETING_BEGIN_TIME, beginTime);
        }

        if (!meetingInfo.mMeetingEndYear.equals("null") &&
                !meetingInfo.mMeetingEndMonth.equals("null") &&
                !meetingInfo.mMeetingEndDay.equals("null") &&
                !meetingInfo.mMeetingEndHour.equals("null") &&
                !meetingInfo.mMeetingEndMinute.equals("null")) {
            String endTime = meetingInfo.mMeetingEndYear + "-" + meetingInfo.mMeetingEndMonth + "-" +
                    meetingInfo.mMeetingEndDay + " " + meetingInfo.mMeetingEndHour + ":" +
                    meetingInfo.mMeetingEndMinute;
            this.mMeetingInfoMap.put(KEY_MEETING_END_TIME, endTime);
        }

        if (!meetingInfo.mMeetingAddress.equals("null")) {
            this.mMeetingInfoMap.put(KEY_MEETING_PLACE, meetingInfo.mMeetingAddress);
        }

        // The cancel code maps crosswise: "1" becomes status "2", "2" becomes status "1", and any
        // other text becomes "0".
        if (!meetingInfo.mMeetingCancel.equals("null")) {
            if (meetingInfo.mMeetingCancel.equals("1")) {
                this.mMeetingInfoMap.put(KEY_MEETING_STATUS, "2");
            } else if (meetingInfo.mMeetingCancel.equals("2")) {
                this.mMeetingInfoMap.put(KEY_MEETING_STATUS, "1");
            } else {
                this.mMeetingInfoMap.put(KEY_MEETING_STATUS, "0");
            }
        }
    }

    /**
     * Returns "" when no fill method stored a begin time, for example when the calendar data is
     * absent and the card has no begin field either.
     */
    public String getMeetingBegintime() {
        if (this.mMeetingInfoMap.containsKey(KEY_MEETING_BEGIN_TIME)) {
            return this.mMeetingInfoMap.get(KEY_MEETING_BEGIN_TIME);
        }
        return "";
    }

    public String getMeetingEndtime() {
        if (this.mMeetingInfoMap.containsKey(KEY_MEETING_END_TIME)) {
            return this.mMeetingInfoMap.get(KEY_MEETING_END_TIME);
        }
        return "";
    }

    public String getMeetingPlace() {
        if (this.mMeetingInfoMap.containsKey(KEY_MEETING_PLACE)) {
            return this.mMeetingInfoMap.get(KEY_MEETING_PLACE);
        }
        return "";
    }

    public String getMeetingSubject() {
        if (this.mMeetingInfoMap.containsKey(KEY_MEETING_SUBJECT)) {
            return this.mMeetingInfoMap.get(KEY_MEETING_SUBJECT);
        }
        return "";
    }

    public String getMeetingTips() {
        if (this.mMeetingInfoMap.containsKey(KEY_MEETING_TIPS)) {
            return this.mMeetingInfoMap.get(KEY_MEETING_TIPS);
        }
        return "";
    }

    /**
     * Unlike the other getters, falls back to a fixed company name instead of an empty string.
     */
    public String getMeetingCompany() {
        if (this.mMeetingInfoMap.containsKey(KEY_MEETING_COMPANY)) {
            return this.mMeetingInfoMap.get(KEY_MEETING_COMPANY);
        }
        return "vivo";
    }

    public String getMeetingOrganizer() {
        if (this.mMeetingInfoMap.containsKey(KEY_MEETING_ORGANIZER)) {
            return this.mMeetingInfoMap.get(KEY_MEETING_ORGANIZER);
        }
        return "";
    }

    /**
     * The default "0" means a record with no status is treated the same as a new meeting notice.
     */
    public String getMeetingStatus() {
        if (this.mMeetingInfoMap.containsKey(KEY_MEETING_STATUS)) {
            return this.mMeetingInfoMap.get(KEY_MEETING_STATUS);
        }
        return "0";
    }

    @Override
    public String toString() {
        // Writes one "key:value" line per stored entry, in HashMap order, which is unspecified. An
        // empty map gives "".
        Iterator<Map.Entry<String, String>> it = this.mMeetingInfoMap.entrySet().iterator();
        StringBuffer sb = new StringBuffer();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            sb.append(key);
            sb.append(":");
            sb.append(val);
            sb.append("\n");
        }
        return sb.toString();
    }
}
