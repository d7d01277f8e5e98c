/*
 * Hands out one helper for this database, made lazily on first use with double-checked locking;
 * the context passed by that first caller fixes the one it keeps, and later arguments are ignored.
 */
package velrerio;

import android.content.Context;

import app.log3.JoviLog;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Separate "misc2_velmevo.db" file at version 1, built by the parent helper's schema code.
 */
public class Misc2DatabaseHelper extends misc.db.Misc2DatabaseHelper {
    /**
     * Volatile for the unsynchronized first read in getInstance, which must not see a partly built
     * object.
     */
    public static volatile Misc2DatabaseHelper instance = null;

    public Misc2DatabaseHelper(Context context) {
        super(context, "misc2_velmevo.db", 1);
    }

    public static Misc2DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (Misc2DatabaseHelper.class) {
                if (instance == null) {
                    // Rejecting null matters only during creation; an existing helper is returned
                    // even for a null argument.
                    if (context == null) {
                        IllegalArgumentException exception = new IllegalArgumentException("context is null, can't created DatabaseHelper");
                        JoviLog.errorWithThrowable("TransferMisc2DatabaseHelper", "invalid context", exception);
                        throw exception;
                    }

                    // The application context is chosen so a short-lived context is not pinned by
                    // the singleton; the given one is used only when that is null.
                    Context appContext = context.getApplicationContext();
                    if (appContext == null) {
                        JoviLog.debug("TransferMisc2DatabaseHelper", "fallback to non-application context");
                        appContext = context;
                    }

                    instance = new Misc2DatabaseHelper(appContext);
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
