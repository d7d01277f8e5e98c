/*
 * Stores ScheduledAction records through the alarm content provider, keyed by their action string.
 * toContentValues and fromCursor convert between the bean and a row. The query, save, update and
 * delete methods all use the one ContentResolver taken from the application context. saveOrUpdate
 * looks the action up first and then either inserts or updates.
 */
package express.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import app.log3.JoviLog;

import app.express.provider.AlarmBeanColumns;

import scene.beans.ScheduledAction;

public class AlarmBeanDao {

    public ContentResolver resolver;

    public AlarmBeanDao(Context context) {
        resolver = context.getApplicationContext().getContentResolver();
    }

    /**
     * Writes interval under the column "internal" and the boolean repeat as 1 or 0. The keys must
     * match the table's column names.
     */
    public final ContentValues toContentValues(ScheduledAction alarmBean) {

        ContentValues values = new ContentValues();
        values.put("action", alarmBean.action);
        values.put("internal", alarmBean.interval);
        values.put("isRepeat", alarmBean.repeat ? 1 : 0);
        values.put("nextTime", alarmBean.nextTime);
        values.put("setTime", alarmBean.createTime);
        values.put("startDelay", alarmBean.startDelay);
        return values;
    }

    /**
     * Reads by position from a query with a null projection. It depends on the table returning
     * action, internal, isRepeat, nextTime, setTime and startDelay in exactly this order as its
     * first six columns.
     */
    public final ScheduledAction fromCursor(Cursor cursor) {

        ScheduledAction alarmBean = new ScheduledAction();
        alarmBean.action = cursor.getString(0);
        alarmBean.interval = cursor.getLong(1);
        alarmBean.repeat = 0 != cursor.getInt(2);
        alarmBean.nextTime = cursor.getLong(3);
        alarmBean.createTime = cursor.getLong(4);
        alarmBean.startDelay = cursor.getLong(5);

        return alarmBean;
    }


    public void deleteByAction(String action) {
        int result = resolver.delete(AlarmBeanColumns.CONTENT_URI, "action = ?", new String[] { action });
        JoviLog.info("AlarmBeanDao", "deleteAlarmByAction result = " + result + ", " + action);
    }

    public void deleteByMailNo(String mailNo) {
        // Matches any action that contains a dot followed by the number. For mailNo 123, both
        // "x.123" and "x.123.y" are deleted.
        int result = resolver.delete(AlarmBeanColumns.CONTENT_URI, "action like ?", new String[] { "%." + mailNo + "%" });
        JoviLog.info("AlarmBeanDao", "deleteAlarmByMailNo result = " + result + ", " + mailNo);
    }

    /**
     * Returns the first matching row, or null. A query error also gives null, so a caller cannot
     * tell a failure from a missing alarm.
     */
    public ScheduledAction getAlarmByAction(String action) {

        ScheduledAction alarmBean = null;
        Cursor cursor = null;
        try {
            cursor = resolver.query(AlarmBeanColumns.CONTENT_URI, null, "action = ?", new String[] { action }, null);

            if (cursor != null && cursor.moveToNext()) {
                alarmBean = fromCursor(cursor);
            }
        } catch (Exception e) {
            JoviLog.error("AlarmBeanDao", "getAlarmByAction queryDb error" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        JoviLog.info("AlarmBeanDao", "getAlarmByAction alarmBean != null " + (alarmBean != null));
        return alarmBean;
    }

    /**
     * Returns an empty list, never null, when there are no rows or the query fails.
     */
    public ArrayList<ScheduledAction> getAllAlarm() {

        ArrayList<ScheduledAction> list = new ArrayList<ScheduledAction>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(AlarmBeanColumns.CONTENT_URI, null, null, null, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(fromCursor(cursor));
                }
            }
        } catch (Exception e) {
            JoviLog.error("AlarmBeanDao", "getAllAlarm queryDb error" + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        JoviLog.info("AlarmBeanDao", "getAllAlarm list.size() = " + list.size());
        return list;
    }

    /**
     * Returns the new row id parsed from the inserted URI, or 0 when the provider returns no URI.
     */
    public long save(ScheduledAction alarmBean) {
        long result = 0;
        Uri uri = resolver.insert(AlarmBeanColumns.CONTENT_URI, toContentValues(alarmBean));
        JoviLog.info("AlarmBeanDao", "save result = " + uri + ", " + alarmBean.action);
        if (uri != null) {
            result = ContentUris.parseId(uri);
        }
        return result;
    }


    /**
     * The insert path returns a row id, while the update path returns the number of rows changed.
     */
    public long saveOrUpdate(ScheduledAction alarm) {
        if (getAlarmByAction(alarm.action) == null) {
            return save(alarm);
        } else {
            return update(alarm);
        }
    }

    /**
     * Overwrites every field of each row whose action equals alarm.action and returns that row
     * count.
     */
    public long update(ScheduledAction alarm) {
        return resolver.update(AlarmBeanColumns.CONTENT_URI, toContentValues(alarm), "action = ?", new String[] { alarm.action });
    }

}
