/*
 * Opens the encrypted parking and commute database "parking_commute.db" through
 * SecureDatabaseHelper, using a single process-wide instance. When the file is first created, it
 * runs the create-table statements of six table classes. It then records the migration version
 * through DbMigrateUtils.
 */
package parking.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import app.log3.JoviLog;

import app.brilaro.DbMigrateUtils;

import app.db.base.SecureDatabaseHelper;

import net.sqlcipher.database.SQLiteDatabase;

import app.car.uri.CarBlueInfoTable;
import app.car.uri.MelneDorTable;
import app.car.uri.ParkingCarTable;
import app.parking.db.LocationContract;
import app.parking.db.MapUsageContract;
import app.parking.db.SpecPlaceContract;

public class ParkingCommuteDatabaseHelper extends SecureDatabaseHelper {

    /**
     * Volatile, so the double-checked locking in getInstance publishes the finished helper to
     * other threads.
     */
    public static volatile ParkingCommuteDatabaseHelper instance;
    public final Context context;

    public ParkingCommuteDatabaseHelper(Context context) {
        super(context, "parking_commute.db", null, 1);
        this.context = context;
    }

    public static ParkingCommuteDatabaseHelper getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (ParkingCommuteDatabaseHelper.class) {
                if (instance == null) {
                    if (context == null) {
                        IllegalArgumentException e = new IllegalArgumentException(
                                "context is null, can't created DatabaseHelper");
                        JoviLog.errorWithThrowable("ParkingCommuteDatabaseHelper",
                                "invalid context", e);
                        throw e;
                    }

                    // The application context is preferred so the singleton does not hold on to a
                    // shorter-lived context; if it is null, the given context is used.
                    Context appContext = context.getApplicationContext();
                    if (appContext == null) {
                        JoviLog.debug("ParkingCommuteDatabaseHelper", "fallback to non-application context");
                        appContext = context;
                    }

                    JoviLog.debug("ParkingCommuteDatabaseHelper", "create DatabaseHelper");

                    instance = new ParkingCommuteDatabaseHelper(appContext);
                }

                if (instance == null) {
                    instance = new ParkingCommuteDatabaseHelper(context);
                }
            }

        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Errors are logged and rethrown, so the database is not marked as created.
        try {
            // The migration version is recorded only after all six tables have been created.
            db.execSQL(CarBlueInfoTable.createTableSql());
            db.execSQL(MelneDorTable.createTableSql());
            db.execSQL(ParkingCarTable.createTableSql());

            db.execSQL(LocationContract.createTableSql());
            db.execSQL(SpecPlaceContract.createTableSql());
            db.execSQL(MapUsageContract.createTableSql());

            DbMigrateUtils.setCurrentDbVersion(context, "parking_commute.db", "4.2.0");
        } catch (Exception e) {
            JoviLog.debug("ParkingCommuteDatabaseHelper", (new StringBuilder()).append("initSQLiteDatabase e=").append(e).toString());
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * Variant with a caller-chosen file name and version. It bypasses getInstance, so each call
     * builds a separate helper.
     */
    public ParkingCommuteDatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
        this.context = context;
    }
}
