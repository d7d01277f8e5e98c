/*
 * Offers one shared helper for this database, constructed lazily the first time it is requested
 * under double-checked locking; all later requests reuse it no matter which context they pass.
 */
package velrerio;

import android.content.Context;

import app.log3.JoviLog;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Separate "misc_velmevo.db" file at version 2, built by the parent helper's schema code.
 */
public class MiscDatabaseHelper extends app.misc.MiscDatabaseHelper {

    /**
     * Volatile so the first, lock-free null check cannot return a helper whose construction is
     * still in progress.
     */
    public static volatile MiscDatabaseHelper instance = null;

    public MiscDatabaseHelper(Context context) {
        super(context, "misc_velmevo.db", 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    /**
     * 获取misc表数据库句柄
     * @param context
     * @return
     */
    public static MiscDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (MiscDatabaseHelper.class) {
                if (instance == null) {
                    // Creation needs a context, so null throws here; once the helper exists, null
                    // passes through untouched.
                    if (context == null) {
                        IllegalArgumentException exception = new IllegalArgumentException("context is null, can't created DatabaseHelper");
                        JoviLog.errorWithThrowable("TransferMiscDatabaseHelper", "invalid context", exception);
                        throw exception;
                    }

                    // Holds the application context rather than the caller's, so the long-lived
                    // helper keeps no shorter-lived context alive; the caller's is kept only when
                    // none is returned.
                    Context appContext = context.getApplicationContext();
                    if (appContext == null) {
                        JoviLog.debug("TransferMiscDatabaseHelper", "fallback to non-application context");
                        appContext = context;
                    }

                    instance = new MiscDatabaseHelper(appContext);
                }
            }
        }
        return instance;
    }
}
