/*
 * Caches a match's live comments and videos as JSON in a dedicated SQLite table, one row per match
 * id, kind and innings, through a single lazily created instance. The public methods fix the kind,
 * and for videos the innings, then call the private save and query, which convert lists to and
 * from JSON with Gson. load deletes rows whose match start time is more than KEEP_TIME in the
 * past. It runs only when called, so stale rows stay readable until then.
 */
package com.vivo.assistant.db.match;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vivo.assistant.db.BaseDao;
import com.vivo.assistant.entity.MatchCommentInfo;
import com.vivo.assistant.entity.MatchVideoInfo;

import org.brivirel.card.sdk.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Local cache of a match's live comments (per innings) and videos, so the match report opens
 * with what was fetched before. Entries are kept as JSON and dropped a week after their match
 * started.
 */
public final class DbManager extends BaseDao {
    private static final String TAG = "MatchDbManager";
    private static final String DB_NAME = "match_cache.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE = "match_cache";
    private static final String COLUMN_MATCH_ID = "match_id";
    private static final String COLUMN_KIND = "kind";
    private static final String COLUMN_INNINGS = "innings";
    private static final String COLUMN_DATA = "data";
    private static final String COLUMN_START_TIME = "start_time";
    private static final String KIND_COMMENTS = "comments";
    private static final String KIND_VIDEOS = "videos";
    /** Videos have no innings; they are kept under this one. */
    private static final String NO_INNINGS = "";
    /**
     * This is seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000. The 7L makes the
     * multiplication use long arithmetic.
     */
    private static final long KEEP_TIME = 7L * 24 * 60 * 60 * 1000;

    private static volatile DbManager sInstance;

    private final Helper mHelper;
    private final Gson mGson = new Gson();

    private DbManager(Context context) {
        mHelper = new Helper(context.getApplicationContext());
    }

    public static DbManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DbManager.class) {
                if (sInstance == null) {
                    sInstance = new DbManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * The primary key on match id, kind and innings is what lets save replace an entry with
     * CONFLICT_REPLACE. Because innings is NOT NULL, a missing innings is stored as NO_INNINGS.
     */
    private static final class Helper extends SQLiteOpenHelper {
        Helper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (" + COLUMN_MATCH_ID + " TEXT NOT NULL, "
                    + COLUMN_KIND + " TEXT NOT NULL, " + COLUMN_INNINGS + " TEXT NOT NULL, "
                    + COLUMN_DATA + " TEXT, " + COLUMN_START_TIME + " INTEGER DEFAULT 0, PRIMARY KEY ("
                    + COLUMN_MATCH_ID + ", " + COLUMN_KIND + ", " + COLUMN_INNINGS + "))");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /** Opens the cache and drops the entries of matches that started more than a week ago. */
    public synchronized void load() {
        try {
            // For example, with the current time at 1,000,000,000,000 ms, rows with start_time
            // below 999,395,200,000 are deleted. Rows saved with startTime 0 fall below any
            // current cutoff, so the next load removes them.
            long oldest = System.currentTimeMillis() - KEEP_TIME;
            int removed = mHelper.getWritableDatabase().delete(TABLE, COLUMN_START_TIME + " < ?",
                    new String[]{String.valueOf(oldest)});
            LogUtils.d(TAG, "load, removed " + removed);
        } catch (Exception e) {
            LogUtils.e(TAG, "load: " + e.getMessage());
        }
    }

    public List<MatchCommentInfo> queryComments(String matchId, String innings) {
        Type type = new TypeToken<List<MatchCommentInfo>>() {
        }.getType();
        // A missing row gives null JSON, and Gson returns null for a null string, so callers
        // receive null rather than an empty list.
        return mGson.fromJson(query(matchId, KIND_COMMENTS, innings), type);
    }

    public List<MatchVideoInfo> queryVideos(String matchId) {
        Type type = new TypeToken<List<MatchVideoInfo>>() {
        }.getType();
        // Videos are always looked up under NO_INNINGS, the same key saveVideos writes under.
        return mGson.fromJson(query(matchId, KIND_VIDEOS, NO_INNINGS), type);
    }

    public void saveComments(String matchId, String innings, List<MatchCommentInfo> comments, long startTime) {
        save(matchId, KIND_COMMENTS, innings, comments, startTime);
    }

    public void saveVideos(String matchId, List<MatchVideoInfo> videos, long startTime) {
        save(matchId, KIND_VIDEOS, NO_INNINGS, videos, startTime);
    }

    /**
     * A null match id, a missing row or a database error all give null. A null innings is looked
     * up as NO_INNINGS, matching how save stores it.
     */
    private synchronized String query(String matchId, String kind, String innings) {
        if (matchId == null) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = mHelper.getReadableDatabase().query(TABLE, new String[]{COLUMN_DATA},
                    COLUMN_MATCH_ID + " = ? AND " + COLUMN_KIND + " = ? AND " + COLUMN_INNINGS + " = ?",
                    new String[]{matchId, kind, innings == null ? NO_INNINGS : innings}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "query " + kind + ": " + e.getMessage());
        } finally {
            closeCursor(cursor);
        }
        return null;
    }

    /** Replaces the cached list; a null list removes it. */
    private synchronized void save(String matchId, String kind, String innings, List<?> list, long startTime) {
        // A null match id is ignored, since match_id is NOT NULL in the table.
        if (matchId == null) {
            return;
        }
        String key = innings == null ? NO_INNINGS : innings;
        try {
            SQLiteDatabase db = mHelper.getWritableDatabase();
            // A null list deletes the entry instead of storing the JSON text "null".
            if (list == null) {
                db.delete(TABLE, COLUMN_MATCH_ID + " = ? AND " + COLUMN_KIND + " = ? AND " + COLUMN_INNINGS + " = ?",
                        new String[]{matchId, kind, key});
                return;
            }
            ContentValues values = new ContentValues();
            values.put(COLUMN_MATCH_ID, matchId);
            values.put(COLUMN_KIND, kind);
            values.put(COLUMN_INNINGS, key);
            // The list is serialized as it is. queryComments and queryVideos read it back using
            // their own TypeToken element types.
            values.put(COLUMN_DATA, mGson.toJson(list));
            values.put(COLUMN_START_TIME, startTime);
            // Replacing on the (match, kind, innings) key overwrites both the old JSON and the old
            // start time in one statement.
            db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception e) {
            LogUtils.e(TAG, "save " + kind + ": " + e.getMessage());
        }
    }
}
