/*
 * Keeps race match reminders in a private SQLite database behind one process-wide instance, keyed
 * by each match's detail string, so saving the same match again replaces its row. saveAll writes a
 * batch in one transaction with the given reminded flag, filterNotReminded drops incoming matches
 * whose rows are marked 1, and the delete methods prune rows by league, detail or start time.
 * Every database access runs inside a synchronized instance method, directly or through the
 * private query and delete helpers, so calls on the shared instance take turns on its lock.
 */
package com.vivo.assistant.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.assistant.controller.notification.model.CardModel;
import com.vivo.common.log.CommonLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * The match reminders of the race card, one row per match (its detail string): start time,
 * league and whether it was already shown.
 */
public class RaceRemindDao {
    private static final String TAG = "RaceRemindDao";
    private static final String DB_NAME = "race_remind.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "race_remind";
    private static final String COLUMN_DETAIL = "detail_info";
    private static final String COLUMN_START_TIME = "start_time";
    private static final String COLUMN_LEAGUE_ID = "league_id";
    private static final String COLUMN_REMINDED = "reminded";

    private static volatile RaceRemindDao sInstance;
    private final SQLiteOpenHelper mHelper;

    private RaceRemindDao(Context context) {
        // The helper keeps the application context, which lives as long as this singleton does;
        // the database file is only opened on the first getReadableDatabase or getWritableDatabase
        // call.
        mHelper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Making detail_info the primary key is what lets CONFLICT_REPLACE in saveAll find
                // an earlier row of the same match; reminded falls back to 0 when an insert leaves
                // it out.
                db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" + COLUMN_DETAIL + " TEXT PRIMARY KEY, "
                        + COLUMN_START_TIME + " INTEGER, " + COLUMN_LEAGUE_ID + " TEXT, " + COLUMN_REMINDED + " INTEGER DEFAULT 0)");
            }

            // Left empty: at version 1 there is no older schema, and raising DB_VERSION without
            // adding steps here keeps the existing table as it is.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the context passed on later calls is ignored.
     */
    public static RaceRemindDao getInstance(Context context) {
        if (sInstance == null) {
            synchronized (RaceRemindDao.class) {
                if (sInstance == null) {
                    sInstance = new RaceRemindDao(context);
                }
            }
        }
        return sInstance;
    }

    /** Stores the matches (replacing earlier rows of the same match) with the reminded flag. */
    public synchronized void saveAll(List<CardModel.RaceCardInfo$RacelModel.Detail> details, int reminded) {
        if (details == null || details.isEmpty()) {
            return;
        }
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            db.beginTransaction();
            try {
                for (CardModel.RaceCardInfo$RacelModel.Detail detail : details) {
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_DETAIL, detail.toString());
                    values.put(COLUMN_START_TIME, detail.startTime);
                    values.put(COLUMN_LEAGUE_ID, detail.leagueId);
                    values.put(COLUMN_REMINDED, reminded);
                    // A match already stored under the same toString is deleted and written again,
                    // so its reminded value becomes the one passed now; saving with 0 a match
                    // stored with 1 lets filterNotReminded return it again.
                    db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                }
                db.setTransactionSuccessful();
            } finally {
                // Without setTransactionSuccessful, endTransaction rolls back, so an exception
                // partway through the loop discards the whole batch, not just the rest of it.
                db.endTransaction();
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "saveAll error " + e.getMessage());
        }
    }

    /** The matches among details that were not shown yet. */
    public synchronized List<CardModel.RaceCardInfo$RacelModel.Detail> filterNotReminded(List<CardModel.RaceCardInfo$RacelModel.Detail> details) {
        List<CardModel.RaceCardInfo$RacelModel.Detail> result = new ArrayList<>();
        if (details == null) {
            return result;
        }
        // The test is exact equality between stored detail strings and detail.toString(), so rows
        // only match while Detail's toString output stays the same; with A stored as reminded 1
        // and details [A, B], the result is [B], in the input order.
        List<String> reminded = new ArrayList<>();
        for (RaceRemindInfo info : query(COLUMN_REMINDED + " = ?", new String[]{"1"})) {
            reminded.add(info.getDetailInfo());
        }
        for (CardModel.RaceCardInfo$RacelModel.Detail detail : details) {
            if (!reminded.contains(detail.toString())) {
                result.add(detail);
            }
        }
        return result;
    }

    /** Every stored reminder, the earliest match first. */
    public synchronized List<RaceRemindInfo> queryAll() {
        return query(null, null);
    }

    private List<RaceRemindInfo> query(String selection, String[] args) {
        List<RaceRemindInfo> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mHelper.getReadableDatabase().query(TABLE, null, selection, args, null, null, COLUMN_START_TIME + " ASC");
            while (cursor != null && cursor.moveToNext()) {
                // getColumnIndexOrThrow throws on a missing column; the catch then returns the
                // rows read up to that point.
                list.add(new RaceRemindInfo(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_START_TIME)),
                        cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DETAIL)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_REMINDED))));
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "query error " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * A failure and a delete that matches nothing both return 0.
     */
    private synchronized int delete(String selection, String[] args) {
        try {
            return mHelper.getWritableDatabase().delete(TABLE, selection, args);
        } catch (Exception e) {
            CommonLogger.e(TAG, "delete error " + e.getMessage());
            return 0;
        }
    }

    public void deleteAll() {
        delete(null, null);
    }

    public void deleteByLeagueId(String leagueId) {
        delete(COLUMN_LEAGUE_ID + " = ?", new String[]{leagueId});
    }

    /**
     * Each detail is deleted by its own statement with no transaction; a failed one is logged
     * inside delete and the loop goes on with the next.
     */
    public void deleteByDetails(List<String> detailInfos) {
        if (detailInfos == null) {
            return;
        }
        for (String detailInfo : detailInfos) {
            delete(COLUMN_DETAIL + " = ?", new String[]{detailInfo});
        }
    }

    /**
     * Drops the reminders of matches that have started. The marks of matches already shown are
     * kept (so they are not shown again) unless includeReminded is set, as the daily pass does.
     */
    public void deleteInvalid(boolean includeReminded) {
        // The cutoff is compared as an integer with start_time, so this only works while start
        // times are stored in epoch milliseconds.
        String now = String.valueOf(System.currentTimeMillis());
        int count;
        if (includeReminded) {
            count = delete(COLUMN_START_TIME + " < ?", new String[]{now});
        } else {
            // A started match stored with reminded 1 survives this branch, so a later saveAll or
            // filterNotReminded still sees it as shown.
            count = delete(COLUMN_START_TIME + " < ? AND " + COLUMN_REMINDED + " = ?", new String[]{now, "0"});
        }
        CommonLogger.d(TAG, "deleteInvalid " + includeReminded + " count " + count);
    }
}
