/*
 * Provides one lazily created helper for this database, guarded by double-checked locking so
 * concurrent first calls build it once; calls after that return the stored helper and never read
 * their context.
 */
package velrerio;

import android.content.Context;

import app.log3.JoviLog;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Separate "meeting_velmevo.db" file at version 2, built by the parent helper's schema code.
 */
public class MeetingDatabaseHelper extends meeting.MeetingDatabaseHelper {

    /**
     * Marked volatile so a thread skipping the lock still sees a fully constructed helper.
     */
    public static volatile MeetingDatabaseHelper instance = null;

    public MeetingDatabaseHelper(Context context) {
        super(context, "meeting_velmevo.db", 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        super.onCreate(db);
    }

    public static MeetingDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (MeetingDatabaseHelper.class) {
                if (instance == null) {
                    // This throw can happen only on a first call; with an instance present a null
                    // context goes unnoticed.
                    if (context == null) {
                        IllegalArgumentException exception = new IllegalArgumentException("context is null, can't created DatabaseHelper");
                        JoviLog.errorWithThrowable("VivoAssistant.TransferMeetingDatabaseHelper", "invalid context", exception);
                        throw exception;
                    }
                    // The application context is held in preference, since the helper lives as
                    // long as the process; the caller's own context is the fallback when that is
                    // null.
                    Context appContext = context.getApplicationContext();
                    if (appContext == null) {
                        JoviLog.debug("VivoAssistant.TransferMeetingDatabaseHelper", "fallback to non-application context");
                        appContext = context;
                    }
                    instance = new MeetingDatabaseHelper(appContext);
                }
            }
        }
        return instance;
    }
}
