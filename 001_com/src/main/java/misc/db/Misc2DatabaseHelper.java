/*
 * Opens the "misc2.db" database through SecureDatabaseHelper, which is built on SQLCipher, at
 * schema version 1, and creates its five tables when the file is first created. getInstance lazily
 * builds one shared instance with double-checked locking on a volatile field, using the
 * application context when one is available. After the tables exist, onCreate records a version
 * tag through DbMigrateUtils. onUpgrade is empty.
 */
package misc.db;

import android.content.Context;

import androidx.annotation.NonNull;

import app.db.base.SecureDatabaseHelper;
import app.brilaro.DbMigrateUtils;
import app.log3.JoviLog;
import misc.provider.BaiduProfileContract;
import misc.provider.GeofenceContract;
import misc.provider.OrderTaskContract;
import misc.provider.RawRoutePlaneContract;
import misc.provider.RoutePlaneContract;

import net.sqlcipher.database.SQLiteDatabase;

public class Misc2DatabaseHelper extends SecureDatabaseHelper {

    /**
     * Volatile so the unsynchronized first check in getInstance sees a fully constructed helper.
     */
    public static volatile Misc2DatabaseHelper instance = null;
    public final Context context;

    public Misc2DatabaseHelper(Context context) {
        super(context, "misc2.db", null, 1);
        this.context = context;
    }

    /**
     * Lets callers pick the file name and version; getInstance always uses the one-argument form
     * with "misc2.db" and version 1.
     */
    public Misc2DatabaseHelper(Context context, String str, int i) {
        super(context, str, null, i);
        this.context = context;
    }

    public static Misc2DatabaseHelper getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (Misc2DatabaseHelper.class) {
                if (instance == null) {
                    // The null check runs only while no instance exists; once one is built, any
                    // later call returns it regardless of the context passed, even null.
                    if (context == null) {
                        IllegalArgumentException exception = new IllegalArgumentException("context is null, can't created DatabaseHelper");
                        JoviLog.errorWithThrowable("Misc2DatabaseHelper", "invalid context", exception);
                        throw exception;
                    }
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext == null) {
                        JoviLog.debug("Misc2DatabaseHelper", "fallback to non-application context");
                        applicationContext = context;
                    }
                    JoviLog.debug("Misc2DatabaseHelper", "create DatabaseHelper");
                    instance = new Misc2DatabaseHelper(applicationContext);
                }
                if (instance == null) {
                    instance = new Misc2DatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    public void onCreate(SQLiteDatabase database) {
        try {
            // Any failing statement is caught below. Later tables are then not created, the
            // version tag is not recorded, and the failure is rethrown.
            database.execSQL(OrderTaskContract.createTable());
            database.execSQL(BaiduProfileContract.createTable());
            database.execSQL(GeofenceContract.createTable());
            database.execSQL(RawRoutePlaneContract.createTable());
            database.execSQL(RoutePlaneContract.createTable());
            // Runs only if all five creates succeed.
            DbMigrateUtils.setCurrentDbVersion(this.context, "misc2.db", "4.2.0");
        } catch (Exception e) {
            JoviLog.debug("Misc2DatabaseHelper", "initSQLiteDatabase e=" + e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Version stays 1, so this is never reached with different versions yet; raising the version
     * requires real migration steps here.
     */
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
