/*
 * Creates and upgrades the SQLCipher database "travel.db" through a single shared helper. onCreate
 * builds every table at once and records a version string. onUpgrade runs a chain of
 * upgradeToVersionN steps, from the stored version up to 14. Most steps add columns to
 * travel_ticket using TravelTicketSql.buildAddColumnSql, and only when isColumnExist reports the
 * column missing, so a repeated step changes nothing. Each step logs and swallows its own failure,
 * so later steps still run. getInstance creates the helper lazily with double-checked locking on
 * the volatile instance field.
 */
package app.bravodex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;

import log.AppLog;

import app.db.base.SecureDatabaseHelper;

import app.brilaro.DbMigrateUtils;

import app.provider.CityRecTable;
import app.provider.FlightSubscribeContract;
import app.provider.HistoryFlightTable;
import app.provider.TrainHistoryTable;
import app.provider.PolymericInfoTable;
import app.provider.TravelTicketTable;

import net.sqlcipher.database.SQLiteDatabase;

public class TravelDatabaseHelper extends SecureDatabaseHelper {
    /**
     * Kept for onCreate, which passes it to DbMigrateUtils when recording the database version.
     */
    public final Context context;

	/**
	 * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
	 * constructed helper.
	 */
	public static volatile TravelDatabaseHelper instance = null;

    /**
     * Opens "travel.db" at version 14, which must equal the last step onUpgrade reaches. Raising
     * it without adding a matching upgradeToVersion step makes onUpgrade throw.
     */
    public TravelDatabaseHelper(Context context) {
        super(context, "travel.db", null, 14);
        this.context = context;
    }

	/**
	 * Allows another file name and version. Any version above 14 ends onUpgrade at 14, so the
	 * final check there throws.
	 */
	public TravelDatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
        this.context = context;
    }

    /**
     * The outer null check skips locking once the helper exists. The inner check stops two threads
     * that both waited on the lock from each building a helper.
     */
    public static TravelDatabaseHelper getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (TravelDatabaseHelper.class) {
                if (instance == null) {
                    // @NonNull is not enforced at runtime, so a null context is checked here,
                    // logged and rethrown as IllegalArgumentException.
                    if (context == null) {
                        IllegalArgumentException e = new IllegalArgumentException(
                                "context is null, can't created DatabaseHelper");
                        AppLog.errorWithThrowable(
                                "TravelDatabaseHelper", "invalid context", e);
                        throw e;
                    }
                    // The long-lived helper keeps the application context rather than the caller's
                    // own context; the caller's context is used only when getApplicationContext
                    // returns null.
                    Context applicationContext = context.getApplicationContext();
                    if (applicationContext == null) {
                        AppLog.debug(
                                "TravelDatabaseHelper", "fallback to non-application context");
                        applicationContext = context;
                    }
                    AppLog.debug(
                            "TravelDatabaseHelper", "create DatabaseHelper");
                    instance = new TravelDatabaseHelper(applicationContext);
                }
                if (instance == null) {
                    instance = new TravelDatabaseHelper(context);
                }
            }
        }
        return instance;
    }
    
    /**
     * Probes for a column by querying it. A missing column makes the query throw, which is caught
     * and yields false. Any non-null cursor counts as present, even when the table has zero rows.
     * A null or empty table or column name, or a null db, returns false without querying.
     */
    private boolean isColumnExist(SQLiteDatabase db, String table, String column) {
        boolean result = false;
        if (column == null || column.length() <= 0 || db == null || table == null || table.length() <= 0) {
            return result;
        }
        Cursor cursor = null;
        try {
            cursor = db.query(table, new String[]{column}, null, null, null, null, null);
            if (cursor != null) {
                result = true;
            }
        } catch (Exception ignore) {
            // ignore
        } finally {
            // The cursor is closed in finally, whether the query succeeded or threw.
            if (cursor != null) {
                cursor.close();
            }
        }
        // Logged after the cursor is closed, so only the cursor's string form is printed.
        AppLog.debug("TravelDatabaseHelper", "isColumnExist: exist = " + result
                + ", cursor = " + cursor + ", table = " + table + ", column = " + column);
        return result;
    }

    /**
     * A single try covers all three ALTERs, so if the first one fails the remaining columns of
     * this step are not added.
     */
    private void upgradeToVersion2(SQLiteDatabase db) {
        try {
            if (!isColumnExist(db, "travel_ticket", "travel_status")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql("travel_status", " INTEGER DEFAULT 0 "));
            }
            if (!isColumnExist(db, "travel_ticket", "create_card_time")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql("create_card_time", " INTEGER DEFAULT 0 "));
            }
            if (!isColumnExist(db, "travel_ticket", "change_card_time")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql("change_card_time", " INTEGER DEFAULT 0 "));
            }
        } catch (Exception ignore) {
            AppLog.errorWithThrowable("TravelDatabaseHelper", "upgradeToVersion2 error", ignore);
        }
    }

    /**
     * Catches Throwable rather than rethrowing. A failure here is only logged, so onCreate still
     * goes on to record the version.
     */
    public final void createCityRecInfoTable(SQLiteDatabase db) {
        AppLog.debug("TravelDatabaseHelper", "createCityRecInfoTable");
        try {
            db.execSQL(CityRecTable.getCreateTableSql());
        } catch (Throwable t) {
            AppLog.errorWithThrowable("TravelDatabaseHelper", "createCityRecInfoTable, t = ", t);
        }
    }

    /**
     * The two columns must exist before the backfill. If adding one throws, the catch skips both
     * updates.
     */
    public final void upgradeToVersion10(SQLiteDatabase db) {
        try {
            if (!isColumnExist(db, "travel_ticket", "duplicate_state")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql("duplicate_state", " INTEGER DEFAULT 0 "));
            }

            if (!isColumnExist(db, "travel_ticket", "no_need_check_state")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql("no_need_check_state", " INTEGER DEFAULT 0 "));
            }

            ContentValues duplicateContentValues = new ContentValues();
            duplicateContentValues.put("duplicate_state", 1);
            // Backfills existing rows: every ticket with remind_state 5 gets duplicate_state 1,
            // and the next update gives remind_state 3 rows no_need_check_state 1. Other rows keep
            // the default 0.
            db.update("travel_ticket", duplicateContentValues, "remind_state = 5", null);

            ContentValues noNeedContentValues = new ContentValues();
            noNeedContentValues.put("no_need_check_state", 1);
            db.update("travel_ticket", noNeedContentValues, "remind_state = 3", null);
        } catch (Exception e) {
            AppLog.errorWithThrowable("TravelDatabaseHelper", "upgradeToVersion10 error", e);
        }
    }
    
    /**
     * plat_form is added as TEXT without a default, so existing rows read null.
     */
    public final void upgradeToVersion11(SQLiteDatabase db) {
        try {
            AppLog.info("TravelDatabaseHelper","upgradeToVersion11");
            if (!isColumnExist(db, "travel_ticket", "offset_time")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql("offset_time", " INTEGER DEFAULT 0 "));
            }

            if (!isColumnExist(db, "travel_ticket", "plat_form")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql("plat_form", " TEXT "));
            }
        } catch (Exception ignore) {
            AppLog.errorWithThrowable("TravelDatabaseHelper", "upgradeToVersion11 error", ignore);
        }
    }

    public final void upgradeToVersion12(SQLiteDatabase db) {
        try {
            AppLog.info("TravelDatabaseHelper","upgradeToVersion12");
            if (!isColumnExist(db, "travel_ticket", "all_airports")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql("all_airports", " TEXT "));
            }
        } catch (Exception ignore) {
            AppLog.errorWithThrowable("TravelDatabaseHelper", "upgradeToVersion12 error", ignore);
        }
    }

    /**
     * Each of the four TEXT columns is checked separately, so a partly applied earlier run only
     * adds what is still missing.
     */
    public final void upgradeToVersion13(SQLiteDatabase db) {
        try {
            AppLog.info("TravelDatabaseHelper","upgradeToVersion13");
            if (!isColumnExist(db, "travel_ticket", "request_timestamp")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql("request_timestamp", " TEXT "));
            }
            if (!isColumnExist(db, "travel_ticket", "aie_ticket_result")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql("aie_ticket_result", " TEXT "));
            }
            if (!isColumnExist(db, "travel_ticket", "message_content")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql("message_content", " TEXT "));
            }
            if (!isColumnExist(db, "travel_ticket", "unconfirmed_message_content")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql("unconfirmed_message_content", " TEXT "));
            }
        } catch (Exception ignore) {
            AppLog.errorWithThrowable("TravelDatabaseHelper", "upgradeToVersion13 error", ignore);
        }
    }

    /**
     * The column name is used exactly as it stands; any code reading it must use the same string.
     */
    public final void upgradeToVersion14(SQLiteDatabase db) {
        try {
            AppLog.info("TravelDatabaseHelper", "upgradeToVersion14");
            if (!isColumnExist(db, "travel_ticket", "column_name_tongcheng_app_detail_url")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql("column_name_tongcheng_app_detail_url", " TEXT "));
            }
        } catch (Exception ignore) {
            AppLog.errorWithThrowable("TravelDatabaseHelper", "upgradeToVersion14 error", ignore);
        }
    }

    
    @Override
    public void onCreate(SQLiteDatabase db) {
        // One try covers every statement. The first failure skips the remaining tables and the
        // version record, and it is logged and rethrown.
        try {
            db.execSQL(FlightSubscribeContract.getCreateTableSql());
            db.execSQL(HistoryFlightTable.getCreateTableSql());
            db.execSQL(TrainHistoryTable.getCreateTableSql());
            db.execSQL(PolymericInfoTable.getCreateTableSql());
            db.execSQL(TravelTicketTable.getCreateTableSql());
            // Runs after all five tables above exist. Any exception it throws skips the city table
            // and the version record.
            db.execSQL(FlightSubscribeContract.getInsertFromTicketSql());
            createCityRecInfoTable(db);
            // Stores a version string for "travel.db" that is separate from the integer schema
            // version 14 passed to the base class.
            DbMigrateUtils.setCurrentDbVersion(context, "travel.db", "4.2.0");
        } catch (Exception e) {
            // The cause is wrapped rather than swallowed, so opening the database fails instead of
            // continuing with a partial schema.
            AppLog.error("TravelDatabaseHelper", "initSQLiteDatabase e=" + e);
            throw new IllegalStateException("error creating the database", e);
        }
    }

    /**
     * Each block runs its step and raises oldVersion, so the blocks that follow also apply. For
     * example, oldVersion 9 runs steps 10 through 14 in order and ends at 14.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        AppLog.debug("TravelDatabaseHelper", "Upgrading travel.db, oldVersion = " + oldVersion + ", newVersion = " + newVersion);
        if (oldVersion < 2) {
            upgradeToVersion2(db);
            oldVersion = 2;
        }
        if (oldVersion < 3) {
            upgradeToVersion3(db);
            oldVersion = 3;
        }
        if (oldVersion < 4) {
            upgradeToVersion4(db);
            oldVersion = 4;
        }
        if (oldVersion < 5) {
            upgradeToVersion5(db);
            oldVersion = 5;
        }
        if (oldVersion < 6) {
            upgradeToVersion6(db);
            oldVersion = 6;
        }

        if (oldVersion < 7) {
            upgradeToVersion7(db);
            oldVersion = 7;
        }
        if (oldVersion < 8) {
            upgradeToVersion8(db);
            oldVersion = 8;
        }
        if (oldVersion < 9) {
            upgradeToVersion9(db);
            oldVersion = 9;
        }
        if (oldVersion < 10) {
            upgradeToVersion10(db);
            oldVersion = 10;
        }
        if (oldVersion < 11) {
            upgradeToVersion11(db);
            oldVersion = 11;
        }
        if (oldVersion < 12) {
            upgradeToVersion12(db);
            oldVersion = 12;
        }
        if (oldVersion < 13) {
            upgradeToVersion13(db);
            oldVersion = 13;
        }
        if (oldVersion < 14) {
            upgradeToVersion14(db);
            oldVersion = 14;
        }
        // Reached with oldVersion 14 after every chain. A helper constructed with any other target
        // version throws here, even though every step has already run.
        if (oldVersion != newVersion) {
            throw new IllegalStateException("error upgrading the database to version "
                    + newVersion);
        }
        AppLog.info("TravelDatabaseHelper", "Upgrading to version " + newVersion + " end");
    }

    /**
     * Adds the train's final station and full station list as nullable TEXT columns.
     */
    public final void upgradeToVersion3(SQLiteDatabase db) {
        try {
            if (!isColumnExist(db, "travel_ticket", "train_final_station")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql("train_final_station", " TEXT "));
            }
            if (!isColumnExist(db, "travel_ticket", "train_all_station")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql("train_all_station", " TEXT "));
            }
        } catch (Exception ignore) {
            AppLog.errorWithThrowable("TravelDatabaseHelper", "upgradeToVersion3 error", ignore);
        }
    }

    /**
     * polymeric_info is altered with literal SQL because buildAddColumnSql only targets
     * travel_ticket.
     */
    public final void upgradeToVersion4(SQLiteDatabase db) {
        try {
            if (!isColumnExist(db, "polymeric_info", "train_seat_show")) {
                db.execSQL("ALTER TABLE polymeric_info"
                        + " ADD train_seat_show"
                        + " INTEGER default 0 ");
            }
            if (!isColumnExist(db, "travel_ticket", "country_code")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql("country_code", " TEXT "));
            }
            if (!isColumnExist(db, "travel_ticket", "is_china_land")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql("is_china_land", " INTEGER DEFAULT 0 "));
            }
            if (!isColumnExist(db, "travel_ticket", "start_station_code")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql("start_station_code", " TEXT "));
            }
        } catch (Exception ignore) {
            AppLog.errorWithThrowable("TravelDatabaseHelper", "upgradeToVersion4 error", ignore);
        }
    }

    public final void upgradeToVersion5(SQLiteDatabase db) {
        try {
            if (!isColumnExist(db, "travel_ticket", "end_station_code")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql("end_station_code", " TEXT "));
            }
        } catch (Exception ignore) {
            AppLog.errorWithThrowable("TravelDatabaseHelper", "upgradeToVersion5 error", ignore);
        }
    }

    public final void upgradeToVersion6(SQLiteDatabase db) {
        try {
            if (!isColumnExist(db, "travel_ticket", "data_source_cp")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql("data_source_cp", " TEXT "));
            }
        } catch (Exception ignore) {
            AppLog.errorWithThrowable("TravelDatabaseHelper", "upgradeToVersion6 error", ignore);
        }
    }

    public final void upgradeToVersion7(SQLiteDatabase db) {
        try {
            if (!isColumnExist(db, "travel_ticket", "palm_travel_id")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql("palm_travel_id", " TEXT "));
            }
        } catch (Exception ignore) {
            AppLog.errorWithThrowable("TravelDatabaseHelper", "upgradeToVersion7 error", ignore);
        }
    }

    /**
     * No try is needed here, because createCityRecInfoTable catches and logs its own failures.
     */
    public final void upgradeToVersion8(SQLiteDatabase db) {
        createCityRecInfoTable(db);
    }

    /**
     * Adds two TEXT URL columns with no defaults, so existing rows read null.
     */
    public final void upgradeToVersion9(SQLiteDatabase db) {
        try {
            if (!isColumnExist(db, "travel_ticket", "tongcheng_taxi_url")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql("tongcheng_taxi_url", " TEXT "));
            }
            if (!isColumnExist(db, "travel_ticket", "tongcheng_detail_url")) {
                db.execSQL(TravelTicketSql.buildAddColumnSql("tongcheng_detail_url", " TEXT "));
            }
        } catch (Exception ignore) {
            AppLog.errorWithThrowable("TravelDatabaseHelper", "upgradeToVersion9 error", ignore);
        }
    }
}
