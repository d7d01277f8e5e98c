/*
 * Queues each request on one background thread, runs it against a single SQLite table, and posts
 * the finished answer to the main thread for every registered listener. request fills a
 * DbResponseBean with the request code and flag first, then dispatches on the code to queryRecord,
 * updateRecord or queryScope; both reads go through query. Any exception is turned into a failed
 * answer instead of being lost, so each request with a bean gets exactly one answer. The listener
 * list and the database helper are shared by all callers of the single instance.
 */
package com.vivo.digitalwellbeing.business.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.assistant.ui.BaseApplication;
import com.vivo.digitalwellbeing.business.bean.AppRecord;
import com.vivo.digitalwellbeing.business.bean.AppRecordBean;
import com.vivo.digitalwellbeing.business.bean.DbRequestBean;
import com.vivo.digitalwellbeing.business.bean.DbResponseBean;
import com.vivo.digitalwellbeing.business.bean.UsageRecordBean;

import org.brivirel.card.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps one screen-use record per day (UsageRecordBean, keyed by its yyyy-MM-dd date) in a
 * database and answers requests off the main thread; the registered listeners hear every answer
 * on the main thread. Requests: 0 the record of bean.date with its app usage and notification
 * lists, 2 store bean.usageRecordBean (replacing the record of its date), 3 the records from
 * bean.startDate to bean.endDate in date order. The request's flag comes back in the answer.
 */
public final class DbRequestManager {
    private static final String TAG = "DbRequestManager";
    /**
     * Codes 0, 2 and 3 are the only values the switch in request handles; any other value, 1
     * included, comes back failed with an "unknown request" message.
     */
    public static final int REQUEST_QUERY_RECORD = 0;
    public static final int REQUEST_UPDATE_RECORD = 2;
    public static final int REQUEST_QUERY_DATE_SCOPE = 3;
    /**
     * The same table name is used by the queries, the insert and DbHelper's create and drop
     * statements.
     */
    private static final String TABLE = "usage_record";

    /** Told the answer to a request, on the main thread. */
    public interface ResponseListener {
        /**
         * Each listener hears the answers to every request from any caller, so it must tell its
         * own answers apart by requestCode and flag.
         */
        void onResponse(int requestCode, DbResponseBean responseBean);
    }

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a half-built
     * instance.
     */
    private static volatile DbRequestManager sInstance;
    /**
     * Copy-on-write lets the main-thread loop iterate while other threads register or unregister,
     * without ConcurrentModificationException.
     */
    private final List<ResponseListener> mListeners = new CopyOnWriteArrayList<>();
    /**
     * A single thread runs requests one at a time in submission order. For example, a store (2)
     * followed by a read (0) of the same date sees the stored row.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final DbHelper mDbHelper;

    private DbRequestManager(Context context) {
        // Building the helper does not open the database; it is first opened on the executor
        // thread by getReadableDatabase or getWritableDatabase.
        mDbHelper = new DbHelper(context);
    }

    public static DbRequestManager getInstance() {
        if (sInstance == null) {
            synchronized (DbRequestManager.class) {
                if (sInstance == null) {
                    sInstance = new DbRequestManager(BaseApplication.getAppContext());
                }
            }
        }
        return sInstance;
    }

    public void registerListener(ResponseListener listener) {
        // The contains check keeps duplicates out, so a listener registered twice still hears each
        // answer once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterListener(ResponseListener listener) {
        // Removing a null or unregistered listener is a no-op; a removal that happens before a
        // posted answer runs stops that answer from reaching it.
        mListeners.remove(listener);
    }

    public void request(final int requestCode, final DbRequestBean requestBean) {
        // A null bean is logged and dropped with no answer at all, so no listener is told about
        // it.
        if (requestBean == null) {
            LogUtils.w(TAG, "request " + requestCode + " without a bean");
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final DbResponseBean response = new DbResponseBean();
                // Code and flag are set before any work, so even a failed answer carries them
                // back.
                response.setRequestCode(requestCode);
                response.setFlag(requestBean.getFlag());
                try {
                    switch (requestCode) {
                        case REQUEST_QUERY_RECORD:
                            queryRecord(requestBean.getDate(), response);
                            break;
                        case REQUEST_UPDATE_RECORD:
                            // updateRecord returns false for a null record, an empty date or an
                            // insert that returns -1.
                            if (!updateRecord(requestBean.getUsageRecordBean())) {
                                response.setCode(DbResponseBean.CODE_FAILED);
                                response.setMsg("no record stored");
                            }
                            break;
                        case REQUEST_QUERY_DATE_SCOPE:
                            response.setUsageRecordBeanList(queryScope(requestBean.getStartDate(), requestBean.getEndDate()));
                            break;
                        default:
                            response.setCode(DbResponseBean.CODE_FAILED);
                            response.setMsg("unknown request " + requestCode);
                            break;
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "request " + requestCode + " failed " + e.getMessage());
                    response.setCode(DbResponseBean.CODE_FAILED);
                    response.setMsg(e.getMessage());
                }
                // The response is complete before posting and is not touched afterwards, so
                // listeners on the main thread read a finished object.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (ResponseListener listener : mListeners) {
                            listener.onResponse(requestCode, response);
                        }
                    }
                });
            }
        });
    }

    private void queryRecord(String date, DbResponseBean response) {
        if (TextUtils.isEmpty(date)) {
            response.setCode(DbResponseBean.CODE_FAILED);
            response.setMsg("no date");
            return;
        }
        // The date column is the primary key, so at most one row matches, and get(0) below takes
        // it.
        List<UsageRecordBean> records = query("date = ?", new String[]{date});
        if (records.isEmpty()) {
            response.setCode(DbResponseBean.CODE_FAILED);
            response.setMsg("no record of " + date);
            return;
        }
        UsageRecordBean record = records.get(0);
        response.setUsageRecordBean(record);
        AppRecordBean appRecordBean = new AppRecordBean();
        appRecordBean.setDate(date);
        // The record's app_time string is handed to AppRecordBean; the per-app list it yields may
        // be null, which the check below allows for.
        appRecordBean.setRecord(record.getAppTime());
        List<AppRecord> apps = appRecordBean.getAppRecordList();
        List<AppRecord> usage = new ArrayList<>();
        List<AppRecord> notify = new ArrayList<>();
        if (apps != null) {
            for (AppRecord app : apps) {
                // An app can land in both lists, while an app with zero use but some notifications
                // goes only into the notification list.
                if (app.getUsedTime() > 0) {
                    usage.add(app);
                }
                if (app.getNotifications() > 0) {
                    notify.add(app);
                }
            }
        }
        Collections.sort(usage, new Comparator<AppRecord>() {
            @Override
            public int compare(AppRecord a, AppRecord b) {
                // Sorts by used time, descending. For example, with a at 10 and b at 30, compare
                // gives a positive result, so b comes first.
                return Long.compare(b.getUsedTime(), a.getUsedTime());
            }
        });
        Collections.sort(notify, new Comparator<AppRecord>() {
            @Override
            public int compare(AppRecord a, AppRecord b) {
                // Sorts the notification list by count, descending, in the same way.
                return Integer.compare(b.getNotifications(), a.getNotifications());
            }
        });
        response.setAppUsageList(usage);
        response.setAppNotifyList(notify);
    }

    private List<UsageRecordBean> queryScope(String start, String end) {
        // An empty bound gives an empty list, not a failure, and the response code keeps its
        // default.
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return new ArrayList<>();
        }
        // BETWEEN includes both ends and compares text, which matches day order for zero-padded
        // yyyy-MM-dd strings; a start after the end matches nothing.
        return query("date BETWEEN ? AND ?", new String[]{start, end});
    }

    private List<UsageRecordBean> query(String selection, String[] args) {
        List<UsageRecordBean> list = new ArrayList<>();
        // The first call may create the table through DbHelper.onCreate, and it runs on the
        // executor thread, not the main thread.
        SQLiteDatabase db = mDbHelper.getReadableDatabase();
        // Rows come back ordered by date, and try-with-resources closes the cursor even when a
        // column lookup throws.
        try (Cursor c = db.query(TABLE, null, selection, args, null, null, "date")) {
            while (c.moveToNext()) {
                UsageRecordBean bean = new UsageRecordBean();
                bean.setDate(c.getString(c.getColumnIndexOrThrow("date")));
                bean.setScreenUsageTime(c.getLong(c.getColumnIndexOrThrow("screen_usage_time")));
                bean.setPickupCount(c.getInt(c.getColumnIndexOrThrow("pickup_count")));
                bean.setAverageUsageTime(c.getLong(c.getColumnIndexOrThrow("average_usage_time")));
                bean.setLongestUsageTime(c.getLong(c.getColumnIndexOrThrow("longest_usage_time")));
                bean.setLongestUsageTimeStart(c.getLong(c.getColumnIndexOrThrow("longest_usage_start")));
                bean.setLongestUsageTimeEnd(c.getLong(c.getColumnIndexOrThrow("longest_usage_end")));
                bean.setLongestLockTime(c.getLong(c.getColumnIndexOrThrow("longest_lock_time")));
                bean.setLongestLockTimeStart(c.getLong(c.getColumnIndexOrThrow("longest_lock_start")));
                bean.setLongestLockTimeEnd(c.getLong(c.getColumnIndexOrThrow("longest_lock_end")));
                bean.setFirstPickupTime(c.getLong(c.getColumnIndexOrThrow("first_pickup_time")));
                bean.setLastPutdownTime(c.getLong(c.getColumnIndexOrThrow("last_putdown_time")));
                bean.setAppTime(c.getString(c.getColumnIndexOrThrow("app_time")));
                list.add(bean);
            }
        }
        return list;
    }

    private boolean updateRecord(UsageRecordBean bean) {
        // A record without a date has no primary key to store under, so it is refused before
        // touching the database.
        if (bean == null || TextUtils.isEmpty(bean.getDate())) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("date", bean.getDate());
        values.put("screen_usage_time", bean.getScreenUsageTime());
        values.put("pickup_count", bean.getPickupCount());
        values.put("average_usage_time", bean.getAverageUsageTime());
        values.put("longest_usage_time", bean.getLongestUsageTime());
        values.put("longest_usage_start", bean.getLongestUsageTimeStart());
        values.put("longest_usage_end", bean.getLongestUsageTimeEnd());
        values.put("longest_lock_time", bean.getLongestLockTime());
        values.put("longest_lock_start", bean.getLongestLockTimeStart());
        values.put("longest_lock_end", bean.getLongestLockTimeEnd());
        values.put("first_pickup_time", bean.getFirstPickupTime());
        values.put("last_putdown_time", bean.getLastPutdownTime());
        values.put("app_time", bean.getAppTime());
        // CONFLICT_REPLACE deletes any existing row with the same date and inserts this one whole,
        // which is why every column is supplied above.
        return mDbHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    private static final class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            // The version is 1; raising it makes SQLiteOpenHelper call onUpgrade on the next open.
            super(context, "digital_wellbeing.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The date primary key keeps one row per day and is what the replace in updateRecord
            // collides on.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (date TEXT PRIMARY KEY, "
                    + "screen_usage_time INTEGER DEFAULT 0, pickup_count INTEGER DEFAULT 0, "
                    + "average_usage_time INTEGER DEFAULT 0, longest_usage_time INTEGER DEFAULT 0, "
                    + "longest_usage_start INTEGER DEFAULT 0, longest_usage_end INTEGER DEFAULT 0, "
                    + "longest_lock_time INTEGER DEFAULT 0, longest_lock_start INTEGER DEFAULT 0, "
                    + "longest_lock_end INTEGER DEFAULT 0, first_pickup_time INTEGER DEFAULT 0, "
                    + "last_putdown_time INTEGER DEFAULT 0, app_time TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // An upgrade drops the table and recreates it empty, discarding every stored day.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE);
            onCreate(db);
        }
    }
}
