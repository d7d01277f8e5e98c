/*
 * Keeps one lazily built helper for this database, created under double-checked locking from
 * whichever context arrives first; calls after that return the stored helper regardless of what
 * they pass.
 */
package velrerio;

import android.content.Context;

import app.log3.JoviLog;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Separate "travel_velmevo.db" file at version 14, built by the parent helper's schema code.
 */
public class TravelDatabaseHelper extends app.bravodex.TravelDatabaseHelper {

    /**
     * Volatile, so the outer unsynchronized check never returns a helper still being constructed.
     */
    public static volatile TravelDatabaseHelper instance = null;

    public TravelDatabaseHelper(Context context) {
        super(context, "travel_velmevo.db", 14);
    }

    /**
     * 获取Travel数据库句柄
     * @param context
     * @return
     */
    public static TravelDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (TravelDatabaseHelper.class) {
                if (instance == null) {
                    // Rejecting null applies only during creation; with an existing helper,
                    // getInstance(null) returns it.
                    if (context == null) {
                        IllegalArgumentException exception = new IllegalArgumentException("context is null, can't created DatabaseHelper");
                        JoviLog.errorWithThrowable("TransferTravelDatabaseHelper", "invalid context", exception);
                        throw exception;
                    }
                    // The application context is held so the singleton pins no shorter-lived
                    // context; the caller's is used only when that lookup yields null.
                    Context appContext = context.getApplicationContext();
                    if (appContext == null) {
                        JoviLog.debug("TransferTravelDatabaseHelper", "fallback to non-application context");
                        appContext = context;
                    }
                    instance = new TravelDatabaseHelper(appContext);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }
}
