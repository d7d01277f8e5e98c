/*
 * Keeps one process-wide helper for this database, created lazily from the first caller's context
 * under double-checked locking; every later call returns that helper and ignores its argument.
 */
package velrerio;

import android.content.Context;

import app.log3.JoviLog;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Separate "express_velmevo.db" file at version 3, built by the parent helper's schema code.
 */
public class ExpressDatabaseHelper extends express.ExpressDatabaseHelper {

    /**
     * Volatile, so the unsynchronized first check never sees a partly constructed helper.
     */
    public static volatile ExpressDatabaseHelper instance = null;

    public ExpressDatabaseHelper(Context context) {
        super(context, "express_velmevo.db", 3);
    }

    /**
     * Schema creation is delegated to the parent unchanged.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    public static ExpressDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (ExpressDatabaseHelper.class) {
                if (instance == null) {
                    // A null context fails only while no instance exists; once the helper is
                    // built, getInstance(null) simply returns it.
                    if (context == null) {
                        IllegalArgumentException exception = new IllegalArgumentException("context is null, can't created DatabaseHelper");
                        JoviLog.errorWithThrowable("VivoAssistant.TransferSportDatabaseHelper", "invalid context", exception);
                        throw exception;
                    }
                    // The application context is preferred so the long-lived helper does not hold
                    // a shorter-lived context; the passed one is used only when that is null.
                    Context appContext = context.getApplicationContext();
                    if (appContext == null) {
                        JoviLog.debug("VivoAssistant.TransferSportDatabaseHelper", "fallback to non-application context");
                        appContext = context;
                    }
                    instance = new ExpressDatabaseHelper(appContext);
                }
            }
        }
        return instance;
    }
}
