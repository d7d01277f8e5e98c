package app.brilaro;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.assistant.dbmanager.express.provider.ExpressProvider;
import com.vivo.assistant.dbmanager.lbs.provider.ParkingCommuteProvider;
import com.vivo.assistant.dbmanager.meeting.provider.MeetingProvider;
import com.vivo.assistant.dbmanager.misc.provider.MiscProvider;
import com.vivo.assistant.dbmanager.misc2.provider.Misc2Provider;
import com.vivo.assistant.dbmanager.sport.provider.SportProvider;
import com.vivo.assistant.dbmanager.travel.provider.TravelProvider;

import java.io.File;
import java.util.ArrayList;

import app.database.CipherConstants;
import app.log3.JoviLog;

import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;

public class DbMigrateUtils {
    /**
     * Prefix of the string preference holding the recorded version for each database file, giving
     * keys such as "sqlcipher_ver_information.db".
     */
    private static final String SQLCIPHER_DB_VER_PREFIX = "sqlcipher_ver_";
    /**
     * Prefix of the boolean preference kept per table, giving keys such as
     * "old_migrate_table_success_express"; the key holds the table name only, not the target file
     * name.
     */
    private static final String TABLE_MIGRATE_STATE_PREFIX = "old_migrate_table_success_";

    /**
     * Public alias for getCurrentDbVersion; the hook's postKey uses it to re-read the stored
     * version when the database is opened.
     */
    public static String getDbVersion(Context context, String dbFileName) {
        return getCurrentDbVersion(context, dbFileName);
    }

    /**
     * Returns true only if every name has its flag set, and stops at the first unset one; a null
     * context or a null or empty list returns false, not true. Example: ("address", "cabinet")
     * with only "address" flagged logs "found not migrated cabinet" and returns false.
     */
    public static boolean checkWhetherAllTablesMigrated(Context context, String... strArr) {
        if (context == null) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "checkWhetherAllTablesMigrated invalid context");
            return false;
        } else if (strArr == null || strArr.length == 0) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "checkWhetherAllTablesMigrated: invalid providerDatabaseNames");
            return false;
        } else {
            boolean z = true;
            for (String str : strArr) {
                boolean tableMigrateState = getTableMigrateState(context, str);
                if (!tableMigrateState) {
                    JoviLog.debug("Assistant-DB-MigrateUtils", "checkWhetherAllTablesMigrated: found not migrated " + str);
                    z = false;
                    break;
                } else {
                    JoviLog.debug("Assistant-DB-MigrateUtils", "checkWhetherAllTablesMigrated: migrated " + str);
                }
            }
            JoviLog.debug("Assistant-DB-MigrateUtils", "checkWhetherAllTablesMigrated: isAllMigrated=" + z);
            return z;
        }
    }

    /**
     * Returns a hook only when work is pending. Null means bad arguments, no database file on disk
     * yet, or a stored version already equal to the requested one. A file that does not yet exist
     * therefore gets no hook, and this path records no version for it.
     */
    public static SQLiteDatabaseHook createDatabaseHook(Context context, String str, String str2) {
        if (context == null) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "createDatabaseHookIfNeed invalid context");
            return null;
        } else if (TextUtils.isEmpty(str)) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "createDatabaseHookIfNeed invalid dbFileName");
            return null;
        } else if (TextUtils.isEmpty(str2)) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "createDatabaseHookIfNeed invalid upgradeVersion for " + str);
            return null;
        } else if (!isDatabaseFilePresent(context, str)) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "createDatabaseHookIfNeed: " + str + " doesn't exist, no need hook");
            return null;
        } else if (TextUtils.equals(getCurrentDbVersion(context, str), str2)) {
            JoviLog.debug("Assistant-DB-MigrateUtils", "createDatabaseHookIfNeed version match. dbFileName=" + str + ",upgradeVersion=" + str2);
            return null;
        } else {
            JoviLog.debug("Assistant-DB-MigrateUtils", "createDatabaseHookIfNeed dbFileName=" + str + ",upgradeVersion=" + str2);
            // Final copies so the anonymous hook can capture the arguments after this method
            // returns.
            final Context context2 = context;
            final String str3 = str;
            final String str4 = str2;
            return new SQLiteDatabaseHook() {
                @Override // net.sqlcipher.database.SQLiteDatabaseHook
                public void preKey(SQLiteDatabase sQLiteDatabase) {
                }

                @Override // net.sqlcipher.database.SQLiteDatabaseHook
                public void postKey(SQLiteDatabase sQLiteDatabase) {
                    if (!TextUtils.equals(DbMigrateUtils.getDbVersion(context2, str3), str4)) {
                        String queryFirstString = SqlUtils.queryFirstString(sQLiteDatabase, "PRAGMA cipher_migrate");
                        JoviLog.debug("Assistant-DB-MigrateUtils", "createDatabaseHookIfNeed: postKey result=" + queryFirstString);
                        if (TextUtils.equals(queryFirstString, "0")) {
                            DbMigrateUtils.setCurrentDbVersion(context2, str3, str4);
                        }
                    }
                }
            };
        }
    }

    /**
     * Requests version "4.2.0" for information.db; once that version is stored, later calls return
     * null.
     */
    public static SQLiteDatabaseHook createInformationDatabaseHook(Context context) {
        return createDatabaseHook(context, "information.db", "4.2.0");
    }

    public static SQLiteDatabaseHook createScheduleHistoryDatabaseHook(Context context) {
        return createDatabaseHook(context, "schedulehistory.db", "4.2.0");
    }

    /**
     * Null means the version was never recorded, or the context was null or the name empty.
     */
    public static String getCurrentDbVersion(Context context, String str) {
        if (context == null) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "getCurrentDbVersion invalid context");
            return null;
        } else if (TextUtils.isEmpty(str)) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "getCurrentDbVersion invalid dbFileName");
            return null;
        } else {
            String string = context.getSharedPreferences("sql_record", 0).getString(SQLCIPHER_DB_VER_PREFIX + str, null);
            JoviLog.debug("Assistant-DB-MigrateUtils", "getCurrentDbVersion dbFileName=" + str + ", currentVersion=" + string);
            return string;
        }
    }

    /**
     * An unset flag reads as false, so a table counts as migrated only after setTableMigrateState
     * has stored true for it.
     */
    public static boolean getTableMigrateState(Context context, String str) {
        if (context == null) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "getTableMigrateState invalid context");
            return false;
        } else if (TextUtils.isEmpty(str)) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "getTableMigrateState invalid tableName");
            return false;
        } else {
            boolean z = context.getSharedPreferences("sql_record", 0).getBoolean(TABLE_MIGRATE_STATE_PREFIX + str, false);
            JoviLog.debug("Assistant-DB-MigrateUtils", "getTableMigrateState tableName=" + str + ", state=" + z);
            return z;
        }
    }

    /**
     * Checks for the file under the app's database path for that name; returns false for a null
     * context or an empty name.
     */
    public static boolean isDatabaseFilePresent(Context context, String str) {
        if (context == null) {
            return false;
        }
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        File databasePath = context.getDatabasePath(str);
        if (databasePath == null || !databasePath.exists()) {
            return false;
        }
        return true;
    }

    /**
     * Migration is needed only when information.db exists and at least one listed table lacks its
     * flag. This list must stay in step with the lists passed in migrateInformationDatabase. A
     * table listed here but never copied there keeps this method returning true, and a table
     * copied there but missing here is never checked.
     */
    public static boolean isMigrateInformationNecessary(Context context) {
        if (!isDatabaseFilePresent(context, "information.db")) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "isMigrateInformationNecessary: information.db file doesn't exist. don't need migrate.");
            return false;
        } else if (checkWhetherAllTablesMigrated(context, "address", "alarmbean", "cabinet", "express", "expressbase", "expresshistory", "mailnoregister", "phoneregister", "car_blue_info", "melnedor", "parking_car", "location", "spec_place", "map_usage", "MeetingAlerts", "Meeting", "flightsubscribe", "history_travel_flight", "history_travel_train", "polymeric_info", "travel_ticket", "sport", "sport_history_table", "sport_report_list", "sport_today", "film", "history_film", "hotel", "history_hotel", "luckymoney", "recognition", "order_task", "baidu_profile", "geofence", "raw_routeplane", "routeplane")) {
            JoviLog.debug("Assistant-DB-MigrateUtils", "isMigrateInformationNecessary: all migration done");
            return false;
        } else {
            JoviLog.debug("Assistant-DB-MigrateUtils", "isMigrateInformationNecessary: yes");
            return true;
        }
    }

    /**
     * z records whether "target" is attached, z2 whether the start URI has been queried, and z3
     * whether every pending table copied. The start query and the attach happen once, lazily, and
     * only when some table still needs copying. If every table is already flagged, the providers
     * are never queried and the result is true.
     */
    public static boolean migrateDbWithDifferentTransactions(Context context, SQLiteDatabase sQLiteDatabase, String str, Uri uri, Uri uri2, String... strArr) {
        if (context == null) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "migrateDbWithDifferentTransactions: invalid context");
            return false;
        } else if (sQLiteDatabase == null) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "migrateDbWithDifferentTransactions: invalid srcWritableDatabase");
            return false;
        } else if (TextUtils.isEmpty(str)) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "migrateDbWithDifferentTransactions: invalid targetDbFileName");
            return false;
        } else if (uri == null) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "migrateDbWithDifferentTransactions: invalid startMigrationUri");
            return false;
        } else if (uri2 == null) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "migrateDbWithDifferentTransactions: invalid endMigrationUri");
            return false;
        } else if (strArr == null || strArr.length == 0) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "migrateDbWithDifferentTransactions: invalid tableNames");
            return false;
        } else {
            JoviLog.debug("Assistant-DB-MigrateUtils", "migrateDbWithDifferentTransactions: targetDbFileName=" + str);
            boolean z = false;
            boolean z2 = false;
            boolean z3 = true;
            for (String str2 : strArr) {
                boolean tableMigrateState = getTableMigrateState(context, str2);
                if (!tableMigrateState) {
                    // Notify the provider once and attach the target database before the first table is copied
                    if (!z2) {
                        Cursor cursor2;
                        try {
                            // The cursor is closed unread, so only the query's effect on the
                            // provider behind uri matters. If the query throws, the method returns
                            // false before anything is attached.
                            cursor2 = context.getContentResolver().query(uri, null, null, null, null);
                        } catch (Exception e) {
                            JoviLog.error("Assistant-DB-MigrateUtils", "db query failed:" + e.getMessage());
                            return false;
                        }
                        if (cursor2 != null) {
                            cursor2.close();
                        }
                        if (!z) {
                            // Attaching requires the target file to exist already. If it is
                            // missing, z stays false and every pending table counts as failed
                            // without its flag being written.
                            File databasePath = context.getDatabasePath(str);
                            if (databasePath != null && databasePath.exists()) {
                                try {
                                    JoviLog.debug("Assistant-DB-MigrateUtils", "migrateDbWithDifferentTransactions: attach database");
                                    String sqlcipherKey = CipherUtils.getSqlcipherKey();
                                    // When the key equals CipherConstants.waitingCipherKey, the
                                    // method returns false at once, before attaching or querying
                                    // the end URI.
                                    if (TextUtils.equals(sqlcipherKey, CipherConstants.waitingCipherKey)) {
                                        return false;
                                    }
                                    sQLiteDatabase.execSQL("ATTACH DATABASE '" + databasePath.getPath() + "' AS target KEY '" + sqlcipherKey + "'");
                                    z = true;
                                } catch (SQLException e2) {
                                    JoviLog.error("Assistant-DB-MigrateUtils", "migrateDbWithDifferentTransactions: exception=" + e2);
                                    z = false;
                                }
                            }
                        }
                        // Set even when the attach failed, so the end URI below is still queried
                        // to pair with the start query.
                        z2 = true;
                    }
                    JoviLog.debug("Assistant-DB-MigrateUtils", "migrateDbWithDifferentTransactions: databaseAttached=" + z);
                    if (z) {
                        boolean migrateTableWithSeparateTransactions = migrateTableWithSeparateTransactions(context, sQLiteDatabase, str, str2);
                        // The flag is also written when the copy fails (as false), so the table
                        // stays pending and is retried on the next run.
                        setTableMigrateState(context, str2, migrateTableWithSeparateTransactions);
                        // Non-short-circuit AND: one failed table makes the result false, while
                        // later tables are still attempted.
                        z3 &= migrateTableWithSeparateTransactions;
                    } else {
                        z3 = false;
                    }
                } else {
                    JoviLog.debug("Assistant-DB-MigrateUtils", "migrateLegacyDatabaseV2: table already taken:" + str2);
                }
            }
            // The end URI is queried only when the start URI was, which keeps the two
            // notifications paired.
            if (z2) {
                Cursor cursor3 = context.getContentResolver().query(uri2, null, null, null, null);
                if (cursor3 != null) {
                    try {
                        cursor3.close();
                    } catch (Exception e3) {
                    }
                }
            }
            // Detaches only when the attach succeeded. Each call to this method detaches before
            // returning normally, so the next target file can reuse the name "target".
            if (z) {
                sQLiteDatabase.execSQL("DETACH DATABASE target");
                JoviLog.debug("Assistant-DB-MigrateUtils", "migrateLegacyDatabaseV2: detach database");
            }
            return z3;
        }
    }

    /**
     * Runs the seven target migrations in a fixed order and returns 1 only when all succeed,
     * otherwise 0. The bitwise & evaluates every call, so a failing group does not skip later
     * ones. For example, results true, false, true, true, true, true, true give 1&0&1&1&1&1&1 = 0,
     * and all seven still ran.
     */
    public static int migrateInformationDatabase(Context context, SQLiteDatabase sQLiteDatabase) {
        if (context == null) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "migrateInformationDatabase: invalid context");
            return 0;
        } else if (sQLiteDatabase == null) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "migrateInformationDatabase: invalid srcWritableDatabase");
            return 0;
        } else {
            return (migrateDbWithDifferentTransactions(context, sQLiteDatabase, "express.db", ExpressProvider.startMigrateUri, ExpressProvider.endMigrateUri, "address", "alarmbean", "cabinet", "express", "expressbase", "expresshistory", "mailnoregister", "phoneregister") ? 1 : 0) & 1
                    & (migrateDbWithDifferentTransactions(context, sQLiteDatabase, "parking_commute.db", ParkingCommuteProvider.startMigrateUri, ParkingCommuteProvider.endMigrateUri, "car_blue_info", "melnedor", "parking_car", "location", "spec_place", "map_usage") ? 1 : 0)
                    & (migrateDbWithDifferentTransactions(context, sQLiteDatabase, "meeting.db", MeetingProvider.startMigrateUri, MeetingProvider.endMigrateUri, "MeetingAlerts", "Meeting") ? 1 : 0)
                    & (migrateDbWithDifferentTransactions(context, sQLiteDatabase, "travel.db", TravelProvider.startMigrateUri, TravelProvider.endMigrateUri, "flightsubscribe", "history_travel_flight", "history_travel_train", "polymeric_info", "travel_ticket") ? 1 : 0)
                    & (migrateDbWithDifferentTransactions(context, sQLiteDatabase, "sport.db", SportProvider.startMigrateUri, SportProvider.endMigrateUri, "sport", "sport_history_table", "sport_report_list", "sport_today") ? 1 : 0)
                    & (migrateDbWithDifferentTransactions(context, sQLiteDatabase, "misc.db", MiscProvider.startMigrateUri, MiscProvider.endMigrateUri, "film", "history_film", "hotel", "history_hotel", "luckymoney", "recognition") ? 1 : 0)
                    & (migrateDbWithDifferentTransactions(context, sQLiteDatabase, "misc2.db", Misc2Provider.startMigrateUri, Misc2Provider.endMigrateUri, "order_task", "baidu_profile", "geofence", "raw_routeplane", "routeplane") ? 1 : 0);
        }
    }

    /**
     * Copies one table from the main database into the attached "target" schema inside its own
     * transaction, so the caller must attach "target" first. Returns true only after
     * setTransactionSuccessful has been reached.
     */
    public static boolean migrateTableWithSeparateTransactions(Context context, SQLiteDatabase sQLiteDatabase, String str, String str2) {
        if (context == null) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "migrateTableWithSeparateTransactions: invalid context");
            return false;
        } else if (sQLiteDatabase == null) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "migrateTableWithSeparateTransactions: invalid srcWritableDatabase");
            return false;
        } else if (TextUtils.isEmpty(str)) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "migrateTableWithSeparateTransactions: invalid targetDbFileName");
            return false;
        } else if (TextUtils.isEmpty(str2)) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "migrateTableWithSeparateTransactions: invalid tableName");
            return false;
        } else {
            File databasePath = context.getDatabasePath(str);
            if (databasePath == null || !databasePath.exists()) {
                JoviLog.warn("Assistant-DB-MigrateUtils", "migrateTableWithSeparateTransactions: target db file doesn't exist:" + str);
                return false;
            }
            JoviLog.debug("Assistant-DB-MigrateUtils", "migrateTableWithSeparateTransactions: start copy tables. tableName=" + str2 + ", targetDbFileName=" + str);
            boolean z = false;
            Cursor cursor4 = null;
            Cursor cursor5 = null;
            try {
                sQLiteDatabase.beginTransaction();
                // Column names are read from both sides so that differing schemas still copy. A
                // table missing on one side gives no rows from table_info, and therefore an empty
                // list.
                cursor4 = sQLiteDatabase.rawQuery("PRAGMA table_info(" + str2 + ")", null);
                cursor5 = sQLiteDatabase.rawQuery("PRAGMA target.table_info(" + str2 + ")", null);
                ArrayList arrayList = new ArrayList();
                while (cursor4.moveToNext()) {
                    arrayList.add(cursor4.getString(cursor4.getColumnIndex("name")));
                }
                ArrayList arrayList2 = new ArrayList();
                while (cursor5.moveToNext()) {
                    arrayList2.add(cursor5.getString(cursor5.getColumnIndex("name")));
                }
                // Only the columns present in both source and target tables are copied
                ArrayList<String> sameColumns = ColumnIntersector.intersect(arrayList, arrayList2);
                JoviLog.debug("Assistant-DB-MigrateUtils", "migrateTableWithSeparateTransactions srcArray=" + arrayList.size() + ", targetArray=" + arrayList2.size() + ", sameString=" + sameColumns.size());
                StringBuilder sb = new StringBuilder();
                for (String str3 : sameColumns) {
                    sb.append(str3);
                    sb.append(",");
                }
                // Removes the trailing comma; for example, [id, name] builds "id,name," and then
                // "id,name". With no shared columns the statement gets an empty column list,
                // SQLite rejects it, and the catch leaves the result false.
                if (sameColumns.size() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                // Appends rows to whatever the target table already holds; a clash on a unique or
                // primary key throws, and the whole table rolls back.
                sQLiteDatabase.execSQL("INSERT INTO target." + str2 + " ( " + sb.toString() + " )  SELECT " + sb.toString() + " FROM " + str2);
                sQLiteDatabase.setTransactionSuccessful();
                JoviLog.debug("Assistant-DB-MigrateUtils", "migrateTableWithSeparateTransactions: end copy tables");
                z = true;
            } catch (Throwable th) {
                // Any failure lands here with z still false, including a table missing from the
                // source.
                JoviLog.error("Assistant-DB-MigrateUtils", "migrateTableWithSeparateTransactions: exception=" + th);
            } finally {
                // If setTransactionSuccessful was not reached, endTransaction rolls back, so a
                // failed insert leaves the target table unchanged.
                if (sQLiteDatabase.inTransaction()) {
                    sQLiteDatabase.endTransaction();
                }
                if (cursor4 != null) {
                    try {
                        cursor4.close();
                    } catch (Exception e) {
                    }
                }
                if (cursor5 != null) {
                    try {
                        cursor5.close();
                    } catch (Exception e2) {
                    }
                }
            }
            JoviLog.debug("Assistant-DB-MigrateUtils", "migrateTableWithSeparateTransactions: success=" + z);
            return z;
        }
    }

    /**
     * Does nothing for a null context or an empty name or version. commit writes synchronously, so
     * the version is stored before the hook's postKey returns.
     */
    public static void setCurrentDbVersion(Context context, String str, String str2) {
        if (context == null) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "setCurrentDbVersion invalid context");
        } else if (TextUtils.isEmpty(str)) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "setCurrentDbVersion invalid dbFileName");
        } else if (TextUtils.isEmpty(str2)) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "setCurrentDbVersion invalid upgradeVersion");
        } else {
            JoviLog.debug("Assistant-DB-MigrateUtils", "setCurrentDbVersion: dbFileName=" + str + ",newVersion=" + str2);
            SharedPreferences.Editor edit = context.getSharedPreferences("sql_record", 0).edit();
            edit.putString(SQLCIPHER_DB_VER_PREFIX + str, str2);
            edit.commit();
        }
    }

    /**
     * Uses the same synchronous commit; the stored value is what the next run's skip check reads.
     */
    public static void setTableMigrateState(Context context, String str, boolean z) {
        if (context == null) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "setTableMigrateState invalid context");
        } else if (TextUtils.isEmpty(str)) {
            JoviLog.warn("Assistant-DB-MigrateUtils", "setTableMigrateState invalid tableName");
        } else {
            JoviLog.debug("Assistant-DB-MigrateUtils", "setTableMigrateState: tableName=" + str + ",state=" + z);
            SharedPreferences.Editor edit = context.getSharedPreferences("sql_record", 0).edit();
            edit.putBoolean(TABLE_MIGRATE_STATE_PREFIX + str, z);
            edit.commit();
        }
    }
}
