/*
 * Owns the sleep.db SQLite file through a single process-wide helper. The helper creates the
 * sleep_time and predict_time tables and rebuilds both, empty, on any version change. Callers
 * reach it through getInstance, and the content provider uses it for all its reads and writes.
 * insertTestData fills sleep_time with 90 days of random records in one transaction.
 */
package com.vivo.assistant.services.scene.sleep.datebase;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.sleep.scenesys.DateUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SleepDataBaseHelper extends SQLiteOpenHelper {

    private static final String TAG = "SleepDataBaseHelper";

    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "sleep.db";
    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed helper.
     */
    private static volatile SleepDataBaseHelper mInstance = null;

    public static SleepDataBaseHelper getInstance(@NonNull Context context) {
        if (mInstance == null) {
            synchronized (SleepDataBaseHelper.class) {
                if (mInstance == null) {
                    // Keeps the application context rather than the caller's, so the long-lived
                    // singleton does not hold on to a shorter-lived context.
                    mInstance = new SleepDataBaseHelper(context.getApplicationContext());
                }
            }
        }
        return mInstance;
    }

    private SleepDataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        CommonLogger.d(TAG, "DatabaseHelper.onCreate");
        // sleep_date is the primary key here, so replace-on-conflict writes keep one row per date
        // value.
        db.execSQL("CREATE TABLE IF NOT EXISTS sleep_time (sleep_date INTEGER PRIMARY KEY,wake_time INTEGER ,sleep_time INTEGER ,duration INTEGER ,is_upload INTEGER ,update_time INTEGER ,wake_over_day INTEGER ,sleep_over_day INTEGER ,sleep_timezone TEXT ,type INTEGER );");
        db.execSQL(PredictTimeTable.CREATION_SQL_STATEMENT);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        CommonLogger.d(TAG, "DatabaseHelper.onDowngrade");
        db.execSQL("DROP TABLE IF EXISTS sleep_time");
        db.execSQL(PredictTimeTable.DROP_STATEMENT);
        onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        CommonLogger.d(TAG, "Upgrading " + DATABASE_NAME + ", oldVersion = " + oldVersion
                + ", newVersion = " + newVersion);
        // As in onDowngrade, both tables are dropped and recreated. Any stored data is therefore
        // lost whenever the stored version differs from DATABASE_VERSION, in either direction.
        db.execSQL("DROP TABLE IF EXISTS sleep_time");
        db.execSQL(PredictTimeTable.DROP_STATEMENT);
        onCreate(db);
    }

    public void insertTestData() {
        SleepDataBaseHelper databaseHelper = SleepDataBaseHelper.getInstance
                (VivoAssistantApplication.getInstance());
        Calendar calendar = DateUtils.getToday(System.currentTimeMillis(), "");
        long currentTime = calendar.getTimeInMillis();
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        DateFormat format = SimpleDateFormat.getDateTimeInstance();
        try {
            database.beginTransaction();
            for (int i = 0; i < 90; i++) {
                ContentValues contentValues = new ContentValues();
                // Steps back one day per iteration: i = 2 gives currentTime minus 172,800,000 ms.
                long day = currentTime - i * 86400000L;
                // Sleep falls 0 to 4 hours before day, plus 0 to 59 minutes. Wake falls 5 to 10
                // hours after day, plus 0 to 59 minutes. The int product 59 * 60000 = 3,540,000
                // stays within int range.
                long sleepTime = day - getRandom(0, 4) * 3600000L + getRandom(0, 59) * 60000;
                long wakeTime = getRandom(5, 10) * 3600000L + day + getRandom(0, 59) * 60000;
                contentValues.put("sleep_date", day);
                contentValues.put("sleep_timezone", calendar.getTimeZone().getID());
                CommonLogger.i(TAG, "date:" + format.format(day));

                contentValues.put("sleep_time", sleepTime);
                contentValues.put("sleep_over_day", 0);
                contentValues.put("wake_time", wakeTime);
                contentValues.put("wake_over_day", 1);
                // Duration is stored in minutes: sleep at day minus 90 min and wake at day plus
                // 435 min give 525.
                contentValues.put("duration", (wakeTime - sleepTime) / 1000L / 60L);
                contentValues.put("update_time", System.currentTimeMillis());
                contentValues.put("is_upload", 0);
                contentValues.put("type", 3);

                database.insertWithOnConflict("sleep_time", null, contentValues,
                        SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Reached only when every insert ran without throwing; otherwise endTransaction rolls
            // back the whole batch.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }

    private int getRandom(int min, int max) {
        // Inclusive on both ends, because Math.random stays below 1: (5, 10) yields 6 possible
        // values, 5 through 10.
        return (int) (Math.random() * (max - min + 1)) + min;
    }
}
