/*
 * Produces a single helper for this database, constructed lazily on first request under
 * double-checked locking; later requests receive that same helper and their context argument has
 * no effect.
 */
package velrerio;

import android.content.Context;

import app.log3.JoviLog;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Separate "sport_velmevo.db" file at version 1, built by the parent helper's schema code.
 */
public class SportDatabaseHelper extends app.sport.db.SportDatabaseHelper {

    /**
     * Volatile so a thread that skips the lock still reads a completely constructed helper.
     */
    public static volatile SportDatabaseHelper instance = null;

    public SportDatabaseHelper(Context context) {
        super(context, "sport_velmevo.db", 1);
    }

    /**
     * 获取Sport数据库句柄
     * @param context
     * @return
     */
    public static SportDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SportDatabaseHelper.class) {
                if (instance == null) {
                    // Null fails only before the helper exists; afterwards the outer check returns
                    // it without reading context.
                    if (context == null) {
                        IllegalArgumentException exception = new IllegalArgumentException("context is null, can't created DatabaseHelper");
                        JoviLog.errorWithThrowable("TransferSportDatabaseHelper", "invalid context", exception);
                        throw exception;
                    }
                    // Keeping the application context stops the process-long helper from holding a
                    // shorter-lived context; the passed context is the fallback when that is null.
                    Context appContext = context.getApplicationContext();
                    if (appContext == null) {
                        JoviLog.debug("TransferSportDatabaseHelper", "fallback to non-application context");
                        appContext = context;
                    }
                    instance = new SportDatabaseHelper(appContext);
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
