/*
 * Stores and reads the offline entertainment click history through one lazily created instance
 * that opens its database with OfflineDBHelper. insert writes a row holding the item's content
 * string, type and click time. queryAll reads every row newest first, and readItem rebuilds each
 * item, parsing the content as JSON to get the package, book id and video URL. Reads and writes
 * are synchronized on the instance, and errors are logged and returned as -1, 0 or an empty list.
 */
package com.vivo.assistant.db.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vivo.assistant.db.BaseDao;
import com.vivo.assistant.db.OfflineDBHelper;
import com.vivo.assistant.services.scene.offlineentertainment.bean.HistoryItem;

import org.brivirel.card.sdk.utils.LogUtils;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The click history of the offline entertainment page, in the offline_mode_history table of
 * OfflineDBHelper: one row per click with its type, time and content (package and book or video).
 */
public final class HistoryDao extends BaseDao {
    private static final String TAG = "HistoryDao";
    private static final String TABLE = "offline_mode_history";
    private static final String COLUMN_ID = "_id";
    private static final String COLUMN_CONTENT = "content";
    private static final String COLUMN_TYPE = "type";
    private static final String COLUMN_CLICK_TIME = "click_time";

    /**
     * The field is volatile for the double-checked locking in getInstance.
     */
    private static volatile HistoryDao sInstance;

    private final OfflineDBHelper mHelper;

    private HistoryDao(Context context) {
        mHelper = OfflineDBHelper.getInstance(context.getApplicationContext());
    }

    /**
     * Only the context passed on the first call is used; any context passed later is ignored.
     */
    public static HistoryDao getInstance(Context context) {
        if (sInstance == null) {
            synchronized (HistoryDao.class) {
                if (sInstance == null) {
                    sInstance = new HistoryDao(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * A null item returns -1 without touching the database. insert also returns -1 when SQLite
     * fails.
     */
    public synchronized long insert(HistoryItem item) {
        if (item == null) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_CONTENT, item.getContent());
        values.put(COLUMN_TYPE, item.getType());
        values.put(COLUMN_CLICK_TIME, item.getClickTime());
        try {
            return mHelper.getWritableDatabase().insert(TABLE, null, values);
        } catch (Exception e) {
            LogUtils.e(TAG, "insert: " + e.getMessage());
            return -1;
        }
    }

    /** Clears the whole history. */
    public synchronized int delete() {
        // A null where clause deletes every row, and the call returns how many were removed.
        try {
            return mHelper.getWritableDatabase().delete(TABLE, null, null);
        } catch (Exception e) {
            LogUtils.e(TAG, "delete: " + e.getMessage());
            return 0;
        }
    }

    /** Every click, the latest first. */
    public synchronized List<HistoryItem> queryAll() {
        List<HistoryItem> items = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase db = mHelper.getReadableDatabase();
            // Sorting on click_time descending puts the latest click first.
            cursor = db.query(TABLE, null, null, null, null, null, COLUMN_CLICK_TIME + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                items.add(readItem(cursor));
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "queryAll: " + e.getMessage());
        } finally {
            closeCursor(cursor);
        }
        return items;
    }

    public List<HistoryItem> queryAllHistory() {
        return queryAll();
    }

    /**
     * SQLiteOpenHelper reopens a closed database on the next getReadableDatabase or
     * getWritableDatabase call, so later reads and writes still work after this.
     */
    public synchronized void closeDatabase() {
        mHelper.close();
    }

    /**
     * The id, type and click time come straight from the row. Malformed content JSON is logged and
     * leaves the package, book id and video URL unset, but the item is still returned.
     */
    private static HistoryItem readItem(Cursor cursor) {
        HistoryItem item = new HistoryItem();
        item.setId(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_ID)));
        item.setType(cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_TYPE)));
        item.setClickTime(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CLICK_TIME)));
        String content = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CONTENT));
        try {
            if (content != null) {
                JSONObject json = new JSONObject(content);
                item.setPkgName(json.optString("pk", null));
                // book_id is set only when the key is present, so an absent key leaves the item's
                // own default.
                if (json.has("book_id")) {
                    item.setBookId(json.optString("book_id"));
                }
                item.setVideoUrl(json.optString("video_url", null));
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "readItem content: " + e.getMessage());
        }
        // This runs after the parse, so it receives the package, book id and video URL just read.
        item.setContent(item.getType(), item.getPkgName(), item.getBookId(), item.getVideoUrl());
        return item;
    }
}
