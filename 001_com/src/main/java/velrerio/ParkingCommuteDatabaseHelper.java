/*
 * Gives the process a single helper for this database, created on first demand through
 * double-checked locking; the first caller's context is the one kept, and subsequent calls return
 * the stored helper without using theirs.
 */
package velrerio;

import android.content.Context;

import app.log3.JoviLog;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Separate "parking_commute_velmevo.db" file at version 1, built by the parent helper's
 * schema code.
 */
public class ParkingCommuteDatabaseHelper extends parking.cache.ParkingCommuteDatabaseHelper {

    /**
     * Volatile so a thread reading it outside the lock sees either null or a fully built helper.
     */
    public static volatile ParkingCommuteDatabaseHelper instance = null;

    public ParkingCommuteDatabaseHelper(Context context) {
        super(context, "parking_commute_velmevo.db", 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    /**
     * 获取parking_commute表数据库句柄
     * @param context
     * @return
     */
    public static ParkingCommuteDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ParkingCommuteDatabaseHelper.class) {
                if (instance == null) {
                    // The null check runs only while no helper exists yet; after creation, a null
                    // context is never inspected.
                    if (context == null) {
                        IllegalArgumentException exception = new IllegalArgumentException("context is null, can't created DatabaseHelper");
                        JoviLog.errorWithThrowable("TransferParkingCommuteDatabaseHelper", "invalid context", exception);
                        throw exception;
                    }
                    // Preferring the application context keeps the long-lived helper from holding
                    // a narrower context; the supplied context is used only when that lookup gives
                    // null.
                    Context appContext = context.getApplicationContext();
                    if (appContext == null) {
                        JoviLog.debug("TransferParkingCommuteDatabaseHelper", "fallback to non-application context");
                        appContext = context;
                    }
                    instance = new ParkingCommuteDatabaseHelper(appContext);
                }
            }
        }
        return instance;
    }
}
