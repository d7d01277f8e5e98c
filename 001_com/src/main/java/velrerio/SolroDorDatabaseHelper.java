/*
 * Maintains one helper for this database across the process, created lazily with double-checked
 * locking so racing first calls still produce one object; every call after that returns it
 * unchanged.
 */
package velrerio;

import android.content.Context;

import app.log3.JoviLog;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Separate "SolroDor_velmevo.db" file at version 4, built by the parent helper's
 * schema code.
 */
public class SolroDorDatabaseHelper extends solrodor.SolroDorDBHelper {

    /**
     * Declared volatile so the unlocked first check cannot expose a partly initialized helper.
     */
    public static volatile SolroDorDatabaseHelper instance = null;

    public SolroDorDatabaseHelper(Context context) {
        super(context, "SolroDor_velmevo.db", 4);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    public static SolroDorDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (SolroDorDatabaseHelper.class) {
                if (instance == null) {
                    // Only the first creation can throw for null; later calls return the stored
                    // helper before reaching this check.
                    if (context == null) {
                        IllegalArgumentException exception = new IllegalArgumentException("context is null, can't created DatabaseHelper");
                        JoviLog.errorWithThrowable("VivoAssistant.TransferSolroDorDatabaseHelper", "invalid context", exception);
                        throw exception;
                    }
                    // Uses the application context so the singleton does not retain a short-lived
                    // one, and keeps the caller's context only when that call returns null.
                    Context appContext = context.getApplicationContext();
                    if (appContext == null) {
                        JoviLog.debug("VivoAssistant.TransferSolroDorDatabaseHelper", "fallback to non-application context");
                        appContext = context;
                    }
                    instance = new SolroDorDatabaseHelper(appContext);
                }
            }
        }
        return instance;
    }

}
