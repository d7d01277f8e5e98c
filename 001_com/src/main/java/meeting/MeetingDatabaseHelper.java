/*
 * Keeps one process-wide helper for the SQLCipher-backed meeting.db at schema version 2. On first
 * creation it builds the alerts and meeting tables, adds a trigger that carries meeting deletes
 * over to their alerts, and records the migration version. Upgrading from version 1 adds the
 * source column.
 */
package meeting;

import android.content.Context;

import androidx.annotation.NonNull;

import app.db.base.SecureDatabaseHelper;
import app.brilaro.DbMigrateUtils;
import app.log3.JoviLog;
import app.meeting.provider.MeetingAlertsContract;
import app.meeting.provider.MeetingContract;

import net.sqlcipher.database.SQLiteDatabase;

public class MeetingDatabaseHelper extends SecureDatabaseHelper {

    public final Context context;
    /**
     * Marked volatile so that the unlocked first check in getInstance sees a fully built helper
     * published by another thread.
     */
    public static volatile MeetingDatabaseHelper instance;

    public MeetingDatabaseHelper(Context context,String name,int version) {
        super(context, name, null, version);
        this.context = context;
    }

    public static MeetingDatabaseHelper getInstance(@NonNull Context context){
        if (instance == null){
            synchronized (MeetingDatabaseHelper.class){
                if (instance == null){
                    if (context==null){
                        IllegalArgumentException e=new IllegalArgumentException("context is null, can't created DatabaseHelper");
                        JoviLog.errorWithThrowable("MeetingDatabaseHelper", "invalid context", e);
                        throw e;
                    }
                    // The static instance keeps the application context where one exists, not the
                    // caller's, because it lives for the rest of the process.
                    Context appCtx = context.getApplicationContext();
                    if (appCtx == null){
                        JoviLog.debug("MeetingDatabaseHelper", "fallback to non-application context");
                        appCtx = context;
                    }
                    JoviLog.debug("MeetingDatabaseHelper", "create DatabaseHelper");
                    instance = new MeetingDatabaseHelper(appCtx);
                }
                if(instance == null){
                    instance = new MeetingDatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    public MeetingDatabaseHelper(@NonNull Context context){
        this(context,"meeting.db",2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            // The alerts table is created before Meeting, and the trigger comes last because it
            // names both tables. For example, deleting the Meeting row with _id 7 then removes
            // every MeetingAlerts row with meeting_id 7.
            db.execSQL(MeetingAlertsContract.getCreateTableSql());
            db.execSQL(MeetingContract.getCreateTableSql());
            db.execSQL("CREATE TRIGGER agendas_cleanup_delete DELETE ON Meeting BEGIN DELETE FROM MeetingAlerts WHERE meeting_id=old._id;END");
            //初始化版本
            DbMigrateUtils.setCurrentDbVersion(context,"meeting.db","4.2.0");
        } catch (Exception e) {
            // Failures are logged and rethrown, so the database is not marked as created.
            JoviLog.warn("MeetingDatabaseHelper", "initSQLiteDatabase e=" + e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version 1 database gains the source column; a database already at version 2 is left
        // unchanged here.
        if (oldVersion < 2){
            MeetingContract.addSourceColumn(db);
        }
    }
}
