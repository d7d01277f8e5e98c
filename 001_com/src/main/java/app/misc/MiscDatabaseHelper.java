/*
 * Opens and upgrades the encrypted "misc.db" through one process-wide helper. On first creation it
 * creates the film, hotel, lucky-money, recognition and performance tables with their history
 * tables, and records the creation with the migration utilities. Upgrades from version 1 or 2 add
 * three hotel columns, but only those still missing. isColumnExist probes a column by querying it,
 * so the upgrade is safe to run more than once.
 */
package app.misc;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;

import app.db.base.SecureDatabaseHelper;
import app.brilaro.DbMigrateUtils;
import app.log3.JoviLog;

import db.tables.FilmTable;
import db.tables.HistoryFilmTable;
import db.tables.HistoryHotelTable;
import db.tables.HistoryPerformanceTable;
import db.tables.HotelTable;
import db.tables.LuckyMoneyTable;
import db.tables.PerformanceTable;
import db.tables.RecognitionTable;

import net.sqlcipher.database.SQLiteDatabase;

public class MiscDatabaseHelper  extends SecureDatabaseHelper {
    private static final String TAG = "MiscDatabaseHelper";

    /**
     * Volatile, so the double-checked locking in getInstance never returns a helper that is only
     * partly built.
     */
    public static volatile MiscDatabaseHelper instance;

    public final Context context;

    /** 数据库版本号，自定义 **/
    private static int DB_VERSION = 2;

    /** 数据库名 **/
    private static String DB_NAME = "misc.db";

    public MiscDatabaseHelper(final Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    /**
     * Double-checked locking: only the first call builds the helper, and later calls ignore their
     * context. It prefers the application context so a short-lived Activity is not held. A null
     * context is logged and rethrown as IllegalArgumentException.
     */
    public static MiscDatabaseHelper getInstance(@NonNull final Context context) {
        if (instance == null) {
            synchronized (MiscDatabaseHelper.class) {
                if (instance == null) {
                    if (context == null) {
                        IllegalArgumentException e = new IllegalArgumentException("context is null, can't created DatabaseHelper");
                        JoviLog.errorWithThrowable(TAG, "invalid context", e);
                        throw e;
                    }
                    Context createContext = context.getApplicationContext();
                    if (createContext == null) {
                        JoviLog.debug(TAG, "fallback to non-application context");
                        createContext = context;
                    }
                    JoviLog.debug(TAG, "create DatabaseHelper");
                    instance = new MiscDatabaseHelper(createContext);
                }
                if (instance == null) {
                    instance = new MiscDatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * A query for the column fails when the column or table is missing, which leaves the cursor
     * null and the result false. No rows are read; the cursor is only closed. An empty or null
     * argument returns false without querying.
     */
    public final boolean isColumnExist(final SQLiteDatabase db, final String tableName, final String column) {
        boolean exist = false;
        Cursor cursor = null;
        if (column != null && column.length() > 0 && db != null && tableName != null && tableName.length() > 0) {
            try {
                cursor = db.query(tableName, new String[]{column}, null, null, null, null, null);
            } catch (Exception e) {
                // 查询失败视为列不存在
            }
            if (null != cursor) {
                cursor.close();
                exist = true;
            }
            JoviLog.debug(TAG, "isColumnExist: exist = " + exist + ", cursor = " + cursor
                    + ", table = " + tableName + ", column = " + column);
        }
        return exist;
    }

    /**
     * Each column is added only when missing, so a partly applied upgrade can be rerun. One try
     * covers all three: the first failure skips the remaining columns and is only logged, so the
     * upgrade is not aborted.
     */
    public final void upgradeToVersion2(SQLiteDatabase db) {
        try {
            if (!isColumnExist(db, "hotel", "msgBusiness")) {
                String sql = "ALTER TABLE hotel ADD msgBusiness TEXT ";
                db.execSQL(sql);
            }
            if (!isColumnExist(db, "hotel", "appUrl")) {
                String sql = "ALTER TABLE hotel ADD appUrl TEXT ";
                db.execSQL(sql);
            }
            if (!isColumnExist(db, "hotel", "quickUrl")) {
                String sql = "ALTER TABLE hotel ADD quickUrl TEXT ";
                db.execSQL(sql);
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "upgradeToVersion2 e=" + e);
        }
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // All tables are created in one try. A failure stops the remaining tables and the version
        // recording, and is logged and rethrown so that the creation is not recorded.
        try {
            JoviLog.debug(TAG, "onCreate");
            db.execSQL(FilmTable.createTableSql());
            db.execSQL(HistoryFilmTable.createTableSql());
            db.execSQL(HotelTable.createTableSql());
            db.execSQL(HistoryHotelTable.createTableSql());
            db.execSQL(LuckyMoneyTable.createTableSql());
            db.execSQL(RecognitionTable.createTableSql());
            db.execSQL(PerformanceTable.createTableSql());
            db.execSQL(HistoryPerformanceTable.createTableSql());
            // Stores the app-level version label for this database. It runs last, so it is
            // recorded only after every table exists.
            DbMigrateUtils.setCurrentDbVersion(context, DB_NAME, "4.2.0");
        } catch (Exception e) {
            JoviLog.error(TAG, "initSQLiteDatabase e=" + e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
        JoviLog.debug(TAG, "oldversion is " + oldVersion);
        // With DB_VERSION 2, an existing version-1 database (oldVersion 1) gets the hotel columns.
        // The range also accepts oldVersion 2.
        if (oldVersion >= 1 && oldVersion < 3) {
            upgradeToVersion2(db);
        }
    }

    /**
     * Lets a caller pick another name and version. The context is kept as given, not swapped for
     * the application context.
     */
    public MiscDatabaseHelper(final Context context, String name, int version) {
        super(context, name, null, version);
        this.context = context;
    }
}
