/*
 * Adds a meeting taken from a message to the calendar, unless an equal, not-cancelled entry
 * already exists. insertMeeting checks address, topic and time, calls checkIfExist to find a
 * duplicate, then hands the batch from buildInsertOperations to the inherited applyOperations. The
 * batch inserts the event row first, then property and reminder rows that take the new event id by
 * back reference to that first operation. The "MEETING" tag in sync_data10 and the
 * vivo_meeting_status property written here are the same values the cancel logic and the duplicate
 * query select on.
 */
package app.meeting;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.vivo.assistant.sms.Meeting;

import app.agreement.ErrorBuryingPoint;
import app.brilaro.CursorUtils;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.meeting3.MeetingTimeUtil;
import calendar2.CalendarManager;
import app.resource.ResourceUtils;

import java.util.ArrayList;

public class MeetingInsertHelper extends MeetingLogic{
    private static final String TAG = "MeetingInsert";

    public MeetingInsertHelper(Context context) {
        super(context);
    }

    public ArrayList<ContentProviderOperation> buildInsertOperations(Meeting meeting) {
        // The end time comes from the inherited helper and depends on the computed start time.
        long startTime = getStartTime(meeting);
        long endTime = getEndTimeOrDefault(meeting, startTime);
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        //插入日历
        ContentValues eventValues = new ContentValues();
        // The calendar id is the inherited syncFlag, the same value the cancel update matches in
        // its calendar_id condition.
        eventValues.put("calendar_id", syncFlag);
        // Start and end are both stored in the Shanghai time zone, whatever the device zone is.
        eventValues.put("eventTimezone", TimeUtils.getShanghaiTimeZone().getID());
        eventValues.put("eventEndTimezone", TimeUtils.getShanghaiTimeZone().getID());
        eventValues.put("title", meeting.mMeetingTopic);
        eventValues.put("allDay", 0);
        eventValues.put("hasAlarm", 0);
        eventValues.put("dtstart", startTime);
        eventValues.put("rrule", (String) null);
        eventValues.put("duration", (String) null);
        eventValues.put("dtend", endTime);
        eventValues.put("eventLocation", meeting.mMeetingAddress);
        eventValues.put("description", meeting.mMeetingRemark);
        eventValues.put("availability", 0);
        eventValues.put("hasAttendeeData", 1);
        eventValues.put("accessLevel", 0);
        eventValues.put("eventStatus", 1);
        eventValues.put("sync_data8", System.currentTimeMillis());
        // The "MEETING" tag marks the event as created here; checkIfExist and the cancel update
        // both filter on it.
        eventValues.put("sync_data10", "MEETING");
        // The event insert must stay at index 0, because each later operation reads event_id from
        // the result of operation 0.
        operations.add(ContentProviderOperation.newInsert(eventsUri)
                .withValues(eventValues)
                .build());


        //会议状态property,用于标记会议状态，并用于更改
        ContentValues extendValues = new ContentValues();
        extendValues.put("name", "vivo_meeting_status");
        // 0 is the new-meeting status; cancelling replaces this row with value 2.
        extendValues.put("value", 0);// 0代表新建
        // When online meetings are not supported and a URL is found, the event also gets
        // the URL property in its own row, beside the status row.
        if (!CalendarManager.isCalendarProviderSupportExtractMeetingUrl(context)) {
            String url = MeetingLogic.findMeetingUrl(meeting.mMeetingAddress, meeting.mMeetingRemark, meeting.mMeetingPlatform);
            if (!TextUtils.isEmpty(url)) {
                ContentValues urlValues = new ContentValues();
                urlValues.put("name", "online_meeting_url");
                urlValues.put("value", url);
                operations.add(ContentProviderOperation.newInsert(extendedPropertiesUri)
                        .withValues(urlValues)
                        .withValueBackReference("event_id", 0)
                        .build());
            }
        }

        operations.add(ContentProviderOperation.newInsert(extendedPropertiesUri)
                .withValues(extendValues)
                .withValueBackReference("event_id", 0)
                .build());

        //插入提醒
        ContentValues reminderValues = new ContentValues();
        // The reminder fires 5 minutes before the start, and method 1 is the alert method of the
        // calendar provider.
        reminderValues.put("minutes", 5);
        reminderValues.put("method", 1);
        operations.add(ContentProviderOperation.newInsert(remindersUri)
                .withValues(reminderValues)
                .withValueBackReference("event_id", 0)
                .build());
        return operations;
    }

    /**
     * 根据title，起始时间，地址判断日历中是否存在
     */
    public final boolean checkIfExist(Meeting meeting) {
        Uri.Builder uriBuilder = CalendarContract.Events.CONTENT_URI.buildUpon();
        long mBeginTime = getStartTime(meeting);
        boolean isInCalendar = false;
        Cursor cursor = null;
        try {
            // A row counts as a duplicate only when title, start, location and calendar id are all
            // equal, it is not deleted, it carries the "MEETING" tag and its status is not 2. A
            // cancelled meeting can therefore be added again.
            cursor = context.getContentResolver().query(uriBuilder.build(), app.meeting3.MeetingLogic.eventProjection, "title=?" +
                            " AND dtstart=?" +
                            " AND eventLocation=?" +
                            " AND deleted=0" +
                            " AND calendar_id=?" +
                            " AND sync_data10='MEETING'" +
                            " AND (vivo_meeting_status is null OR vivo_meeting_status !=2)",
                    new String[]{
                            String.valueOf(meeting.mMeetingTopic),
                            String.valueOf(mBeginTime),
                            String.valueOf(meeting.mMeetingAddress),
                            String.valueOf(CalendarManager.getInstance().getCalendarId())
                    }, null);
            if (cursor != null && cursor.getCount() > 0) {
                isInCalendar = true;
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "checkIfExist", e);
        } finally {
            CursorUtils.close(cursor);
        }
        return isInCalendar;
    }

    public void insertMeeting(Meeting meeting) {
        JoviLog.debug(TAG, "======insertMeeting======");
        // An address that is empty or the literal text "null" is rejected before the topic is even
        // checked.
        if (TextUtils.isEmpty(meeting.mMeetingAddress) || TextUtils.equals("null", meeting.mMeetingAddress)) {
            JoviLog.error(TAG, "no Address,meeting data is error!");
            return;
        } else if (TextUtils.isEmpty(meeting.mMeetingTopic)) {
            JoviLog.error(TAG, "meeting topic is empty!");
            return;
        }
        if (!MeetingTimeUtil.isMeetingTimeValid(meeting)) {
            // Only an invalid time is reported as an error, with the raw start and end strings; an
            // out-of-range time returns without a report.
            ErrorBuryingPoint.reportError("mt", ResourceUtils.getString(R.string.caption_moudle_meeting), "client", String.format("start_time=%s,end_time=%s", meeting.mBeginTimeStr, meeting.mEndTimeStr));
            JoviLog.error(TAG, "time is not valid");
            return;
        }
        if (!MeetingTimeUtil.checkMeetingTimeRange(meeting)) {
            return;
        }
        // The duplicate check runs last, so the calendar is queried only for meetings that passed
        // every check.
        boolean isInCalendar = checkIfExist(meeting);
        JoviLog.debug(TAG, "insertMeeting,isInCalendar:" + isInCalendar);
        if (!isInCalendar) {
            ArrayList<ContentProviderOperation> operations = buildInsertOperations(meeting);
            applyOperations(operations, "insert");
        }
    }
}
