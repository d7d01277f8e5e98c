/*
 * Writes edits of a parsed meeting back into the calendar provider. Each method builds a list of
 * ContentProviderOperation entries and hands it to applyOperations, which is inherited from
 * MeetingLogic. updateMeeting picks the first similar meeting and calls updateEvent, which
 * rewrites the event's columns and then its extended-property rows; updateMeetingUrl touches only
 * the timestamp and the URL row. Each event update is filtered by id, by the "MEETING" marker in
 * SYNC_DATA10 and by the calendar id in syncFlag. URL rows are written only when CalendarManager
 * reports that the provider does not extract meeting URLs itself.
 */
package app.meeting;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.provider.CalendarContract;
import android.provider.CalendarContract.ExtendedProperties;
import android.text.TextUtils;

import com.vivo.assistant.controller.meeting.bean.SimilarMeeting;
import com.vivo.assistant.sms.Meeting;

import app.transit.AppUtils;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import calendar2.CalendarManager;

import java.util.ArrayList;

public class MeetingCalendarUpdater extends MeetingLogic {
    private static final String TAG = "MeetingUpdate";

    public MeetingCalendarUpdater(Context context) {
        super(context);
    }

    /**
     * Operations are queued in a fixed order: the event update, then the URL rows when this class
     * handles URLs, then the status rows. The order matters because the broad delete in the URL
     * branch also removes the status row, and the later insert puts it back.
     */
    public final void updateEvent(int id, Meeting meetingInfo) {
        JoviLog.debug(TAG, "updateEvent eventId : " + id);
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder updateOperation = ContentProviderOperation.newUpdate(eventsUri);

        // Values bind in order to the three placeholders. An id that names no event carrying the
        // marker in this calendar updates zero rows, yet the property deletes and inserts below
        // are still queued for that id.
        String selectWhere = "_id=? AND sync_data10=? AND calendar_id=?";
        String[] selectValues = {id + "", "MEETING", syncFlag + ""};
        ContentValues contentValues = new ContentValues();
        long startTime = getStartTime(meetingInfo);
        // The end time is derived by the inherited helper from the meeting and its start time, so
        // startTime must be computed first.
        long endTime = getEndTimeOrDefault(meetingInfo, startTime);

        // Both zone columns get the same ID from TimeUtils, so start and end are read in one zone.
        contentValues.put("eventTimezone", TimeUtils.getShanghaiTimeZone().getID());
        contentValues.put("eventEndTimezone", TimeUtils.getShanghaiTimeZone().getID());
        contentValues.put(CalendarContract.Events.TITLE, meetingInfo.mMeetingTopic);
        contentValues.put(CalendarContract.Events.DTSTART, startTime);
        contentValues.put(CalendarContract.Events.DTEND, endTime);
        contentValues.put(CalendarContract.Events.EVENT_LOCATION, meetingInfo.mMeetingAddress);
        // Stamped with the current wall-clock millis, the same stamp updateMeetingUrl writes.
        contentValues.put(CalendarContract.Events.SYNC_DATA8, System.currentTimeMillis());
        contentValues.put(CalendarContract.Events.DESCRIPTION, meetingInfo.mMeetingRemark);
        // The marker is written again so the row keeps satisfying the selection used by later
        // updates.
        contentValues.put(CalendarContract.Events.SYNC_DATA10, "MEETING");

        updateOperation.withSelection(selectWhere, selectValues);
        updateOperation.withValues(contentValues);
        operations.add(updateOperation.build());
        String[] extendValues = new String[]{String.valueOf(id)};

        if (!CalendarManager.isCalendarProviderSupportExtractMeetingUrl(context)) {
            String url = findMeetingUrl(meetingInfo.mMeetingAddress,
                    meetingInfo.mMeetingRemark, meetingInfo.mMeetingPlatform);
            // This delete has no name filter, so every extended property of the event is removed,
            // including an existing status row; the URL row is inserted again only if a URL was
            // found.
            operations.add(ContentProviderOperation.newDelete(extendedPropertiesUri)
                    .withSelection("event_id= ? ", extendValues)
                    .build());
            if (!TextUtils.isEmpty(url)) {
                // Cleared so the map carries only the three property columns, not the event
                // columns put above.
                contentValues.clear();
                contentValues.put(ExtendedProperties.EVENT_ID, id);
                contentValues.put(ExtendedProperties.NAME, "online_meeting_url");
                contentValues.put(ExtendedProperties.VALUE, url);
                operations.add(ContentProviderOperation.newInsert(extendedPropertiesUri)
                        .withValues(contentValues)
                        .build());
            }
        }

        // Deleting by name before inserting means this batch leaves exactly one status row with
        // value 1, however many rows had that name before.
        operations.add(ContentProviderOperation.newDelete(extendedPropertiesUri)
                .withSelection("event_id= ? AND name = 'vivo_meeting_status'", extendValues)
                .build());
        contentValues.clear();
        contentValues.put(ExtendedProperties.EVENT_ID, id);
        contentValues.put(ExtendedProperties.NAME, "vivo_meeting_status");
        contentValues.put(ExtendedProperties.VALUE, 1);
        operations.add(ContentProviderOperation.newInsert(extendedPropertiesUri)
                .withValues(contentValues)
                .build());

        applyOperations(operations, "update");
    }

    /**
     * 会议更新
     *
     * @param meetingInfo     新的会议信息
     * @param similarMeetings 相似会议列表，更新其中第一个
     */

    public boolean updateMeeting(Meeting meetingInfo, ArrayList<SimilarMeeting> similarMeetings) {
        JoviLog.debug(TAG, "======updateMeeting ======");
        boolean isUpdateMeeting = false;
        try {
            // Only the first entry is updated. A null or empty list, as judged by
            // AppUtils.isCollectionEmpty, skips the update and returns false.
            if (!AppUtils.isCollectionEmpty(similarMeetings)) {
                updateEvent(similarMeetings.get(0).id, meetingInfo);
                isUpdateMeeting = true;
            } else {
                JoviLog.debug(TAG, "updateMeeting failed because no similar meeting.");
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "updateMeeting,cursor Exception:", e);
        }

        return isUpdateMeeting;
    }

    /**
     * Refreshes only SYNC_DATA8 and, when this class extracts URLs, replaces the URL property. No
     * status row is written afterwards; the delete in that branch removes only the URL row, so any
     * existing status row is kept.
     */
    public void updateMeetingUrl(int id, Meeting newMeetingInfo) {
        JoviLog.debug(TAG, "updateEvent eventId : " + id);
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ContentProviderOperation.Builder updateOperation;
        String selectWhere;
        String[] selectValues;
        String[] extendValues;
        ContentValues contentValues;

        updateOperation = ContentProviderOperation.newUpdate(eventsUri);
        selectWhere = "_id=? AND sync_data10=? AND calendar_id=?";
        selectValues = new String[]{id + "", "MEETING", syncFlag + ""};
        contentValues = new ContentValues();

        // Only SYNC_DATA8 goes into the event update; title, times, location and description stay
        // as stored.
        contentValues.put(CalendarContract.Events.SYNC_DATA8, System.currentTimeMillis());
        updateOperation.withSelection(selectWhere, selectValues);
        updateOperation.withValues(contentValues);
        operations.add(updateOperation.build());
        extendValues = new String[]{String.valueOf(id)};

        if (!CalendarManager.isCalendarProviderSupportExtractMeetingUrl(context)) {
            String url = findMeetingUrl(newMeetingInfo.mMeetingAddress,
                    newMeetingInfo.mMeetingRemark, newMeetingInfo.mMeetingPlatform);
            // Unlike updateEvent, this delete is limited to the URL name, so the event's other
            // properties survive.
            operations.add(ContentProviderOperation.newDelete(extendedPropertiesUri)
                    .withSelection("event_id= ? AND name = ?", new String[]{String.valueOf(id), "online_meeting_url"})
                    .build());
            if (!TextUtils.isEmpty(url)) {
                contentValues.clear();
                contentValues.put(ExtendedProperties.EVENT_ID, id);
                contentValues.put(ExtendedProperties.NAME, "online_meeting_url");
                contentValues.put(ExtendedProperties.VALUE, url);
                operations.add(ContentProviderOperation.newInsert(extendedPropertiesUri)
                        .withValues(contentValues)
                        .build());
            }
        }

        applyOperations(operations, "updateMeetingUrl");
    }

}
