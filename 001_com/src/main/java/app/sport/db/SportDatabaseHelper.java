/*
 * Singleton SQLCipher-backed open helper for "sport.db" at schema version 1. getInstance builds it
 * once from the application context, falling back to the given context, and rejects a null context
 * with a logged IllegalArgumentException. onCreate creates the sport, history, report and today
 * tables in that order, then records "4.2.0" through DbMigrateUtils. onUpgrade changes nothing.
 */
package app.sport.db;

import android.content.Context;

import androidx.annotation.NonNull;

import app.db.base.SecureDatabaseHelper;
import app.brilaro.DbMigrateUtils;
import app.log3.JoviLog;
import app.sport.db2.SportContract;
import app.sport.db2.SportHistoryContract;
import app.sport.db2.SportReportContract;
import app.sport.db2.SportTodayContract;

import net.sqlcipher.database.SQLiteDatabase;

public class SportDatabaseHelper extends SecureDatabaseHelper {
    public final Context context;
    public static volatile SportDatabaseHelper instance;

    public SportDatabaseHelper(Context context) {
        // Passes a null cursor factory and schema version 1.
        super(context, "sport.db",  null, 1);
        this.context = context;
    }

    public static SportDatabaseHelper getInstance(@NonNull Context context) {
        if (SportDatabaseHelper.instance == null) {
            synchronized(SportDatabaseHelper.class) {
                if (SportDatabaseHelper.instance == null) {
                    IllegalArgumentException e;
                    if (context == null) {
                        String what="context is null, can't created DatabaseHelper";
                        e = new IllegalArgumentException(what);
                        JoviLog.errorWithThrowable("SportDatabaseHelper", "invalid context", e);
                        throw e;
                    }

                    // Uses the application context so the process-wide singleton keeps the
                    // long-lived context, not the caller's possibly shorter-lived one.
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext == null) {
                        JoviLog.debug("SportDatabaseHelper", "fallback to non-application context");
                        applicationContext = context;
                    }

                    JoviLog.debug("SportDatabaseHelper", "create DatabaseHelper");
                    SportDatabaseHelper.instance = new SportDatabaseHelper(applicationContext);
                }

                if (SportDatabaseHelper.instance == null) {
                    SportDatabaseHelper.instance = new SportDatabaseHelper(context);
                }
            }
        }
        return SportDatabaseHelper.instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Any failure is logged and rethrown, so the database is not marked as created.
        // "4.2.0" is recorded only after all four tables succeed.
        try {
            db.execSQL(SportContract.createTableSql());
            db.execSQL(SportHistoryContract.createTableSql());
            db.execSQL(SportReportContract.createTableSql());
            db.execSQL(SportTodayContract.createTableSql());
            DbMigrateUtils.setCurrentDbVersion(context,"sport.db", "4.2.0");
        } catch (Exception e) {
            JoviLog.error("SportDatabaseHelper", "initSQLiteDatabase e=" + e);
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /**
     * Makes no schema change when the stored version is lower than the requested one.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Lets callers choose the file name and version. Objects built here are separate from the
     * getInstance singleton.
     */
    public SportDatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
        this.context = context;
    }
}
