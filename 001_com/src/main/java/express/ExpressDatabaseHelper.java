/*
 * Owns the "express.db" database and builds it through the SecureDatabaseHelper base on the
 * net.sqlcipher SQLiteDatabase. getInstance hands out one shared helper. onCreate builds the eight
 * express tables and records the migration version, and onUpgrade adds columns step by step up to
 * EXPRESS_DB_VERSION. onCreate and onUpgrade run only when the base helper opens the file and
 * finds it new or at an older version.
 */
package express;

import android.content.Context;

import androidx.annotation.NonNull;

import app.log3.JoviLog;

import app.db.base.SecureDatabaseHelper;

import app.brilaro.DbMigrateUtils;

import app.express.provider.AddressColumns;
import app.express.provider.AlarmBeanColumns;
import app.express.provider.CabinetColumns;
import app.express.provider.ExpressBaseColumns;
import app.express.provider.ExpressColumns;
import app.express.provider.ExpressHistoryColumns;
import app.express.provider.MailNoRegisterColumns;
import app.express.provider.PhoneRegisterColumns;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * 快递数据库帮助类（单例）
 */
public class ExpressDatabaseHelper extends SecureDatabaseHelper {

    public final Context context;

    public static volatile ExpressDatabaseHelper instance;

    /**
     * Lets a caller choose the file name and version; getInstance does not use this constructor.
     */
    public ExpressDatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
        this.context = context;
    }

    public ExpressDatabaseHelper(Context cxt) {
        super(cxt, "express.db", null, EXPRESS_DB_VERSION);
        this.context = cxt;
    }

    /**
     * 双重检查加锁获取单例
     */
    public static ExpressDatabaseHelper getInstance(@NonNull Context cxt) {
        // Stores the application context when one is available, so the long-lived singleton does
        // not hold a shorter-lived context. A null context throws IllegalArgumentException despite
        // the annotation.
        if (instance == null) {
            synchronized (ExpressDatabaseHelper.class) {
                if (instance == null) {
                    Context context = cxt;
                    if (cxt == null) {
                        IllegalArgumentException iae = new IllegalArgumentException("context is null, can't created DatabaseHelper");
                        JoviLog.errorWithThrowable("ExpressDatabaseHelper", "invalid context", iae);
                        throw iae;
                    }
                    Context app = cxt.getApplicationContext();
                    if (app != null) {
                        context = app;
                    } else {
                        JoviLog.debug("ExpressDatabaseHelper", "fallback to non-application context");
                    }
                    JoviLog.debug("ExpressDatabaseHelper", "create DatabaseHelper");
                    instance = new ExpressDatabaseHelper(context);
                }
                if (instance == null) {
                    instance = new ExpressDatabaseHelper(cxt);
                }
            }
        }
        return instance;
    }

    /**
     * Raising this number makes the base helper call onUpgrade on existing files, so each increase
     * needs a matching oldVersion < N block there.
     */
    private static final int EXPRESS_DB_VERSION = 3;//数据库版本号

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A failure is logged and rethrown, so creation is rolled back and retried on next open.
        try {
            db.execSQL(AddressColumns.createTableSql());
            db.execSQL(AlarmBeanColumns.createTableSql());
            db.execSQL(CabinetColumns.createTableSql());
            db.execSQL(ExpressColumns.createTableSql());
            db.execSQL(ExpressBaseColumns.createTableSql());
            db.execSQL(ExpressHistoryColumns.createTableSql());
            db.execSQL(MailNoRegisterColumns.createTableSql());
            db.execSQL(PhoneRegisterColumns.createTableSql());
            // Records "4.2.0" for this database through DbMigrateUtils, only after all eight
            // tables have been created.
            DbMigrateUtils.setCurrentDbVersion(context, "express.db", "4.2.0");
        } catch (Exception e) {
            JoviLog.error("ExpressDatabaseHelper", "initSQLiteDatabase e=" + e);
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The blocks are cumulative. A file at version 1 runs both, one at version 2 runs only the
        // second, and one at 3 runs neither.
        if (oldVersion < 2) {
            // Each block has its own try. A failing ALTER, for example one for a column that
            // already exists, is logged and skips the rest of that block, but the next block still
            // runs and the version is still raised.
            try {
                db.execSQL("Alter table expressbase add expType INTEGER ");
                db.execSQL("Alter table expresshistory add expType INTEGER ");
                db.execSQL("Alter table expresshistory add isManualSign INTEGER ");
            } catch (Exception e) {
                JoviLog.error("ExpressDatabaseHelper", "onUpgrade e=" + e);
            }
        }
        // New databases start at version 3 in onCreate and never run these steps. There, the added
        // columns exist only if the Columns classes' create SQL declares them.
        if (oldVersion < 3) {
            try {
                db.execSQL("Alter table expressbase add realWaybillCode TEXT ");
                db.execSQL("Alter table expresshistory add realWaybillCode TEXT ");
            } catch (Exception ex) {
                JoviLog.errorWithThrowable("ExpressDatabaseHelper", "onUpgrade error", ex);
            }
        }

    }
}
