/*
 * Replaces the meeting table's contents with meetings read from the calendar, and lets a caller
 * delete those inserted rows again by id. insertMeetingsToDb first clears the table, then converts
 * each calendar meeting into column values and inserts it unless a row with the same topic, start
 * time and place is already present, collecting the new row ids. deleteMeetings takes such a list
 * and removes each meeting through the meeting manager.
 */
package meeting.restore;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.log3.JoviLog;
import app.meeting.provider.MeetingContract;
import calendar2.CalendarManager;
import com.vivo.assistant.controller.notification.model.MeetingCardInfo;
import app.meeting3.MeetingLogic;
import app.brilaro.CursorUtils;
import meeting3.MeetingManager;

import java.util.ArrayList;

/**
 * 搬迁时，日历事件数据转换为内部数据
 */
public class MeetingTransferHelper {
    private static final String TAG = "MeetingTransferHelper";

    /**
     * The query serves as an existence check, so only id and topic are requested and neither is
     * read.
     */
    public static final String[] projection = new String[]{
            "_id",
            "topic"};

    public static void deleteMeetings(ArrayList<Long> ids) {
        for (long id : ids) {
            MeetingManager.getInstance().deleteMeeting((int) id);
        }
    }


    public static ArrayList<Long> insertMeetingsToDb() {
        try {
            // A failed delete is logged and insertion continues over whatever rows remain.
            MeetingManager.getInstance().getContentResolver().delete(MeetingContract.contentUri, null, null);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "writeCalendarMeetingToDb delete old data error", e);
        }
        ArrayList<MeetingCardInfo> list = CalendarManager.getInstance().getMeetingSchedule();
        JoviLog.debug(TAG, "list:" + list.size());

        ArrayList<Long> inserts = new ArrayList<>();

        for (MeetingCardInfo info : list) {
            JoviLog.debug(TAG, info.toString());
            //transfer info
            ContentValues values = new ContentValues();
            values.put("dtstart", info.beginTime);
            values.put("dtend", info.endTime);
            values.put("creatTime", System.currentTimeMillis());
            values.put("topic", info.topic);
            values.put("address", info.place);
            // The match uses topic, start time and address but not end time, so a second calendar
            // entry sharing those three values with a different end is skipped.
            final String queryWhere = "topic=? AND dtstart=? AND address=?";
            final String[] queryArgs = new String[]{
                    info.topic, String.valueOf(info.beginTime), info.place};
            MeetingLogic.putIfNotEmpty(values, "remark", info.remark);
            //insert
            Cursor cursor = null;
            try {
                cursor = MeetingManager.getInstance().getContentResolver().query(MeetingContract.contentUri, projection, queryWhere, queryArgs, null);
                // A null cursor counts as no match, so the row is still inserted.
                if (cursor == null || cursor.getCount() == 0) {
                    Uri uri = MeetingManager.getInstance().getContentResolver().insert(MeetingContract.contentUri, values);
                    if (uri != null) {
                        // The row id is parsed from the last path segment of the returned URI; a
                        // null URI leaves nothing recorded for this meeting.
                        long id = ContentUris.parseId(uri);
                        inserts.add(id);
                        JoviLog.debug(TAG, "writeCalendarMeetingToDb,insert id:" + id);
                    }
                }
            } catch (Exception e) {
                JoviLog.errorWithThrowable(TAG, "writeCalendarMeetingToDb error", e);
            } finally {
                CursorUtils.close(cursor);
            }
        }
        return inserts;
    }
}
