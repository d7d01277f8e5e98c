/*
 * Supplies a single shared helper for this database, built on first request from the caller's
 * application context by double-checked locking; every later request gets the same helper whatever
 * context it passes.
 */
package velrerio;

import android.content.Context;

import app.log3.JoviLog;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Separate "information_velmevo.db" file at version 53, built by the parent helper's schema
 * code.
 */
public class InformationDatabaseHelper extends app.information.InformationDatabaseHelper {

    /**
     * Volatile, which keeps the lock-free first null check from observing a half-built helper.
     */
    public static volatile InformationDatabaseHelper instance = null;

    public InformationDatabaseHelper(Context context) {
        super(context, "information_velmevo.db", 53);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    /**
     * 获取Inforamtion数据库句柄
     * @param context
     * @return
     */
    public static InformationDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // Locks on the parent class, so this shares a monitor with any code synchronizing on
            // app.information.InformationDatabaseHelper.class.
            synchronized (app.information.InformationDatabaseHelper.class) {
                if (instance == null) {
                    // Null is rejected only before the first build; afterwards the outer check
                    // returns the helper without looking at context.
                    if (context == null) {
                        IllegalArgumentException exception = new IllegalArgumentException("context is null, can't created DatabaseHelper");
                        JoviLog.errorWithThrowable("TransferInformationDatabaseHelper", "invalid context", exception);
                        throw exception;
                    }
                    // Falls back to the given context only if it has no application context.
                    Context appContext = context.getApplicationContext();
                    if (appContext == null) {
                        JoviLog.debug("TransferInformationDatabaseHelper", "fallback to non-application context");
                        appContext = context;
                    }
                    instance = new InformationDatabaseHelper(appContext);
                }
            }
        }
        return instance;
    }
}
