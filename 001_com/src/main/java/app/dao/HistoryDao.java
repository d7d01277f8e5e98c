/*
 * Wraps a ContentResolver, taken once when the class loads, to delete rows from a history table
 * and to read all its rows grouped into lists. Both calls take the table object, which supplies
 * the content URI and, for reads, turns each cursor row into a HistoryItem.
 */
package app.dao;

import android.content.ContentResolver;
import android.database.Cursor;

import com.vivo.VivoAssistantApplication;

import java.util.ArrayList;
import java.util.HashMap;

import app.log3.JoviLog;

import history.HistoryTable;
import history.HistoryTable.HistoryItem;

public class HistoryDao {
    private static final String TAG = "HistoryDao";
    public static ContentResolver resolver = VivoAssistantApplication.getAppFrameApplication().getContentResolver();

    public static void deleteHistoryInfo(HistoryTable historyTable, String str, String[] strArr) {
        try {
            // Selection and arguments pass straight to the provider; failures are logged and
            // swallowed.
            resolver.delete(historyTable.getContentUri(), str, strArr);
        } catch (Exception e) {
            JoviLog.error(TAG, "deleteHistoryInfo error! e: " + e);
        }
    }

    /**
     * Never returns null: a null or empty cursor or a caught failure gives an empty map. Rows
     * arrive newest removed_time first, and each list keeps that cursor order, while the map
     * itself keeps no order. Example: removedTime 42 and cardId 7 give the key "42_7".
     */
    public static HashMap<String, ArrayList<HistoryItem>> queryHistoryInfo(HistoryTable historyTable) {
        HashMap<String, ArrayList<HistoryItem>> hashMap = new HashMap<String, ArrayList<HistoryItem>>();
        Cursor cursor = null;
        try {
            cursor = resolver.query(historyTable.getContentUri(), null, null, null, "removed_time DESC");
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    HistoryItem readItem = historyTable.readItem(cursor);
                    // Items are grouped by removed time and card id.
                    String str = readItem.removedTime + "_" + readItem.cardId;
                    if (!hashMap.containsKey(str)) {
                        hashMap.put(str, new ArrayList<HistoryItem>());
                    }
                    hashMap.get(str).add(readItem);
                }
            }
        } catch (Exception e2) {
            JoviLog.error(TAG, "queryHistoryInfo error! e: " + e2);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e4) {
                    JoviLog.error(TAG, "queryHistoryInfo cursor.close error! e: " + e4);
                }
            }
        }
        return hashMap;
    }
}
