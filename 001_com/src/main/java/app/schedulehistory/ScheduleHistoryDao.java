/*
 * Static insert, query and delete helpers for the schedule history tables. All of them go through
 * one ContentResolver taken from AssistantDatabaseSdk.appContext when the class is first loaded,
 * so that context must be set before any use. Each method takes a HistoryTable, which supplies the
 * URI and the row mapping. Failures are logged and swallowed rather than thrown.
 */
package app.schedulehistory;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

import app.database.AssistantDatabaseSdk;
import app.log3.JoviLog;
import sync.model.BaseSyncRecord;

public class ScheduleHistoryDao {
	public static ContentResolver resolver = AssistantDatabaseSdk.appContext.getContentResolver();

	/**
	 * Returns -1 in four cases: the table is null, toContentValues yields null, the provider
	 * returns no URI, or the insert throws. Otherwise it returns the id parsed from the URI's last
	 * segment, for example 42 for a URI ending in /42.
	 */
	public static long insertHistory(HistoryTable item) {
		long rowId = -1;
		if (item == null) {
			JoviLog.debug("ScheduleHistoryDao","insertHistoryInfo: table is null");
			return rowId;
		}
		JoviLog.debug("ScheduleHistoryDao", "insertHistoryInfo,table = " + item);
		ContentValues values = item.toContentValues();
		if (values != null) {
			try {
				Uri result = resolver.insert(item.getUri(), values);
				if (result != null) {
					rowId = ContentUris.parseId(result);
				}
				JoviLog.debug("ScheduleHistoryDao", "insertHistoryInfo, result uri = " + (result == null ? "" : result.toString()) + ",rowId = " + rowId);
			} catch (Exception e) {
				JoviLog.error("ScheduleHistoryDao", "insertHistoryInfo error! e: " + e);
			}
		}
		return rowId;
	}

	/**
	 * Rows come back newest start_time first and are grouped under a "startTime_cardId" key; for
	 * example, start 1000 and card 7 give key "1000_7". A null table yields an empty map. An error
	 * partway through yields the groups built so far.
	 */
	public static HashMap<String, ArrayList<BaseSyncRecord>> queryHistory(HistoryTable item) {
		JoviLog.debug("ScheduleHistoryDao", "queryScheduleHistoryInfo, table = " + item);
		HashMap<String, ArrayList<BaseSyncRecord>> resultList = new HashMap<>();
		Cursor cursor = null;
		try {
			cursor = resolver.query(item.getUri(), null, null, null, "start_time DESC");
			if(cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					BaseSyncRecord result = item.parseItem(cursor);
					// grouped by start time and card id
					String key = result.startTime + "_" + result.cardId;
					if (!resultList.containsKey(key)) {
						resultList.put(key, new ArrayList<BaseSyncRecord>());
					}
					// Within each list, rows keep the descending start_time order, but the HashMap
					// keeps no order between keys.
					resultList.get(key).add(result);
				}
			}
		} catch (Exception e) {
			JoviLog.error("ScheduleHistoryDao", "queryScheduleHistoryInfo error! e: " + e);
		} finally {
			if(cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					JoviLog.error("ScheduleHistoryDao", "queryScheduleHistoryInfo cursor.close error! e: " + e);
				}
			}
		}
		return resultList;
	}

	/**
	 * Errors are only logged, and the deleted-row count is dropped. Passing null whereStr and
	 * whereArgs selects every row.
	 */
	public static void clearHistory(HistoryTable item, String whereStr, String[] whereArgs) {
		JoviLog.debug("ScheduleHistoryDao", "clearScheduleHistoryInfo, table = " + item);
		try {
			resolver.delete(item.getUri(), whereStr, whereArgs);
		} catch (Exception e) {
			JoviLog.error("ScheduleHistoryDao", "clearScheduleHistoryInfo error! e: " + e);
		}
	}


}
