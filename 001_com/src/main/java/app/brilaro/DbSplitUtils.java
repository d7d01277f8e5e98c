/*
 * Copies tables out of one SQLCipher database into seven separate encrypted database files, one
 * per feature group. startToSplit drives the work: for each group whose file is missing, it has
 * the group's helper open the target with the password, then calls
 * splitDbWithDifferentTransactions. That method attaches the target file to the source connection
 * under the alias "target". For each named table it calls splitTableWithSeparateTransactions,
 * which copies the shared columns in its own transaction, and then it detaches. The "target" alias
 * is the state these methods share, so the table copy only works while the attach is in place.
 */
package app.brilaro;

import android.content.Context;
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
import java.util.Iterator;

import app.log3.JoviLog;

import net.sqlcipher.database.SQLiteDatabase;

import velrerio.ExpressDatabaseHelper;
import velrerio.MeetingDatabaseHelper;
import velrerio.Misc2DatabaseHelper;
import velrerio.MiscDatabaseHelper;
import velrerio.ParkingCommuteDatabaseHelper;
import velrerio.SportDatabaseHelper;
import velrerio.TravelDatabaseHelper;

public class DbSplitUtils {
    /**
     * Asks the Context for the database path of this name, so the name is resolved inside the
     * app's database directory, and reports whether that file is on disk.
     */
    public static boolean databaseExists(Context context, String tempName) {
        File file = context.getDatabasePath(tempName);
        return file != null && file.exists();
    }

    /**
     * Returns true only if the target could be attached and every listed table copied; any bad
     * argument returns false before anything is attached.
     */
    public static boolean splitDbWithDifferentTransactions(Context context, SQLiteDatabase srcWritableDatabase, String password, String targetDbFileName, Uri startMigrationUri, Uri endMigrationUri, String... tableNames) {
        if (context == null) {
            JoviLog.warn("Assistant-DB-SplitUtils", "splitDbWithDifferentTransactions: invalid context");
            return false;
        } else if (srcWritableDatabase == null) {
            JoviLog.warn("Assistant-DB-SplitUtils", "splitDbWithDifferentTransactions: invalid srcWritableDatabase");
            return false;
        } else if (TextUtils.isEmpty(targetDbFileName)) {
            JoviLog.warn("Assistant-DB-SplitUtils", "splitDbWithDifferentTransactions: invalid targetDbFileName");
            return false;
        } else if (startMigrationUri == null) {
            JoviLog.warn("Assistant-DB-SplitUtils", "splitDbWithDifferentTransactions: invalid startMigrationUri");
            return false;
        } else if (endMigrationUri == null) {
            JoviLog.warn("Assistant-DB-SplitUtils", "splitDbWithDifferentTransactions: invalid endMigrationUri");
            return false;
        } else if (tableNames == null || tableNames.length == 0) {
            JoviLog.warn("Assistant-DB-SplitUtils", "splitDbWithDifferentTransactions: invalid tableNames");
            return false;
        } else {
            // bAttachedDb records whether the ATTACH succeeded; it decides both whether tables are
            // copied and whether DETACH runs at the end.
            boolean bAttachedDb = false;
            boolean result = true;
            JoviLog.debug("Assistant-DB-SplitUtils", "splitDbWithDifferentTransactions: targetDbFileName=" + targetDbFileName);
            // isFirst limits the attach attempt to the first table, so if that attempt fails it is
            // not retried and each remaining table just marks the result false.
            boolean isFirst = true;
            for (String str : tableNames) {
                // The target database is attached only once, before the first table is copied
                if (isFirst) {
                    isFirst = false;
                    if (!bAttachedDb) {
                        File file = context.getDatabasePath(targetDbFileName);
                        // The attach is tried only when the target file already exists; otherwise
                        // bAttachedDb stays false and, for example, three table names give three
                        // false steps and a false result.
                        if (!(file == null || !file.exists())) {
                            try {
                                JoviLog.debug("Assistant-DB-SplitUtils", "splitDbWithDifferentTransactions: attach database");
                                // The attached file is opened with the same password passed in,
                                // under the fixed alias "target" that the table copy queries refer
                                // to.
                                srcWritableDatabase.execSQL("ATTACH DATABASE '" + file.getPath() + "' AS " + "target" + " KEY '" + password + "'");
                                // This cursor only logs the table names in the schema for
                                // debugging; the copy does not depend on it.
                                Cursor cursor = srcWritableDatabase.rawQuery("select * from sqlite_master where type='table'", null);
                                while (cursor.moveToNext()) {
                                    String name = cursor.getString(cursor.getColumnIndex("name"));
                                    JoviLog.debug("Assistant-DB-SplitUtils", "Name: " + name);
                                }
                                bAttachedDb = true;
                            } catch (Exception e) {
                                JoviLog.error("Assistant-DB-SplitUtils", "splitDbWithDifferentTransactions: exception=" + e);
                                // A failed ATTACH is logged and not rethrown, so the loop carries
                                // on and reports failure for every table.
                                bAttachedDb = false;
                            }
                        }
                    }
                }
                JoviLog.debug("Assistant-DB-SplitUtils", "splitDbWithDifferentTransactions: databaseAttached=" + bAttachedDb);
                if (bAttachedDb) {
                    // Using &= keeps copying later tables after one fails, while any single
                    // failure still makes the overall result false.
                    result &= splitTableWithSeparateTransactions(context, srcWritableDatabase, targetDbFileName, str);
                } else {
                    result = false;
                }
            }
            // DETACH runs only after a successful attach, so the source connection is left without
            // the "target" alias whatever the per-table outcomes were.
            if (bAttachedDb) {
                srcWritableDatabase.execSQL("DETACH DATABASE " + "target");
                JoviLog.debug("Assistant-DB-SplitUtils", "migrateLegacyDatabaseV2: detach database");
            }
            return result;
        }
    }

    /**
     * Loads the SQLCipher native libraries before splitting, since the encrypted databases cannot
     * be opened until that load has happened.
     */
    public static void splitInformationDatabase(Context context, SQLiteDatabase database, String password) {
        if (context == null) {
            JoviLog.warn("Assistant-DB-SplitUtils", "splitInformationDatabase invalid context");
            return;
        }
        SqlcipherLoader.loadLib(context);
        startToSplit(context, database, password);
    }

    /**
     * Precondition: the target file must already be attached to srcWritableDatabase as "target";
     * this method checks only that the file exists and does not attach it.
     */
    public static boolean splitTableWithSeparateTransactions(Context context, SQLiteDatabase srcWritableDatabase, String targetDbFileName, String tableName) {
        if (context == null) {
            JoviLog.warn("Assistant-DB-SplitUtils", "splitTableWithSeparateTransactions: invalid context");
            return false;
        } else if (srcWritableDatabase == null) {
            JoviLog.warn("Assistant-DB-SplitUtils", "splitTableWithSeparateTransactions: invalid srcWritableDatabase");
            return false;
        } else if (TextUtils.isEmpty(targetDbFileName)) {
            JoviLog.warn("Assistant-DB-SplitUtils", "splitTableWithSeparateTransactions: invalid targetDbFileName");
            return false;
        } else if (TextUtils.isEmpty(tableName)) {
            JoviLog.warn("Assistant-DB-SplitUtils", "splitTableWithSeparateTransactions: invalid tableName");
            return false;
        } else {
            File file = context.getDatabasePath(targetDbFileName);
            if (file == null || !file.exists()) {
                JoviLog.warn("Assistant-DB-SplitUtils", "splitTableWithSeparateTransactions: target db file doesn't exist:" + targetDbFileName);
                return false;
            }
            boolean result = false;
            Cursor srcCursor = null;
            Cursor targetCursor = null;
            JoviLog.debug("Assistant-DB-SplitUtils", "splitTableWithSeparateTransactions: start copy tables. tableName=" + tableName + ", targetDbFileName=" + targetDbFileName);
            try {
                // Each table gets its own transaction, so a table that fails rolls back alone and
                // tables copied earlier stay committed.
                srcWritableDatabase.beginTransaction();
                srcCursor = srcWritableDatabase.rawQuery("PRAGMA table_info(" + tableName + ")", null);
                targetCursor = srcWritableDatabase.rawQuery("PRAGMA " + "target" + ".table_info(" + tableName + ")", null);
                ArrayList<String> srcArrayList = new ArrayList();
                ArrayList<String> targetArrayList = new ArrayList();
                while (srcCursor.moveToNext()) {
                    srcArrayList.add(srcCursor.getString(srcCursor.getColumnIndex("name")));
                }
                while (targetCursor.moveToNext()) {
                    targetArrayList.add(targetCursor.getString(targetCursor.getColumnIndex("name")));
                }
                // Only the columns present in both tables are copied
                ArrayList<String> sameString = ColumnIntersector.intersect(srcArrayList, targetArrayList);
                JoviLog.debug("Assistant-DB-SplitUtils", "splitTableWithSeparateTransactions srcArray=" + srcArrayList.size() + ", targetArray=" + targetArrayList.size() + ", sameString=" + sameString.size());
                StringBuilder columns = new StringBuilder();
                Iterator it = sameString.iterator();
                while (it.hasNext()) {
                    columns.append((String) it.next());
                    columns.append(",");
                }
                // Drops the trailing comma left by the loop, for example shared columns _id and
                // title build "_id,title," which becomes "_id,title"; with no shared columns
                // nothing is trimmed.
                if (sameString.size() > 0) {
                    columns.deleteCharAt(columns.length() - 1);
                }
                // A single INSERT ... SELECT copies every source row into the target table, naming
                // the same column list on both sides so values line up by name.
                srcWritableDatabase.execSQL("INSERT INTO " + "target" + "." + tableName + " ( " + columns.toString() + " ) " + " SELECT " + columns.toString() + " FROM " + tableName);
                // Reached only if the INSERT did not throw; endTransaction in the finally block
                // then commits, while after an exception it rolls back.
                srcWritableDatabase.setTransactionSuccessful();
                JoviLog.debug("Assistant-DB-SplitUtils", "splitTableWithSeparateTransactions: end copy tables");
                // Any Throwable during the copy is caught and logged below, so callers see only a
                // false return.
                result = true;
            } catch (Throwable e) {
                JoviLog.error("Assistant-DB-SplitUtils", "splitTableWithSeparateTransactions: exception=" + e);

            } finally {
                // The inTransaction check keeps endTransaction from running when beginTransaction
                // itself threw.
                if (srcWritableDatabase.inTransaction()) {
                    srcWritableDatabase.endTransaction();
                }
                if (srcCursor != null) {
                    try {
                        srcCursor.close();
                    } catch (Exception e) {
                        JoviLog.errorWithThrowable("Assistant-DB-SplitUtils", "splitTableWithSeparateTransactions,srcCursor Exception:", e);
                    }
                }
                if (targetCursor != null) {
                    try {
                        targetCursor.close();
                    } catch (Exception e2) {
                        JoviLog.errorWithThrowable("Assistant-DB-SplitUtils", "splitTableWithSeparateTransactions,targetCursor Exception:", e2);
                    }
                }
            }
            JoviLog.debug("Assistant-DB-SplitUtils", "splitTableWithSeparateTransactions: success=" + result);
            return result;
        }
    }

    /**
     * Each of the seven groups is handled in turn and only when its target file is missing, so an
     * existing file is never split again and a later call only works on the files still absent.
     */
    public static void startToSplit(Context context, SQLiteDatabase srcWritableDatabase, String password) {
        if (context == null) {
            JoviLog.warn("Assistant-DB-SplitUtils", "startToSplit: invalid context");
        } else if (srcWritableDatabase == null) {
            JoviLog.warn("Assistant-DB-SplitUtils", "startToSplit: invalid srcWritableDatabase");
        } else {
            if (!databaseExists(context, "express_velmevo.db")) {
                // The target is opened through its helper before the split because the attach and
                // copy steps return false when the target file does not exist yet.
                ExpressDatabaseHelper.getInstance(context).getReadableDatabase(password);
                JoviLog.debug("Assistant-DB-SplitUtils", "express sqlcipher getReadableDatabase ");
                splitDbWithDifferentTransactions(context, srcWritableDatabase, password, "express_velmevo.db", ExpressProvider.startMigrateUri, ExpressProvider.endMigrateUri, "address", "alarmbean", "cabinet", "express", "expressbase", "expresshistory", "mailnoregister", "phoneregister");
            }
            if (!databaseExists(context, "parking_commute_velmevo.db")) {
                ParkingCommuteDatabaseHelper.getInstance(context).getReadableDatabase(password);
                JoviLog.debug("Assistant-DB-SplitUtils", "parking and commute sqlcipher getReadableDatabase ");
                splitDbWithDifferentTransactions(context, srcWritableDatabase, password, "parking_commute_velmevo.db", ParkingCommuteProvider.startMigrateUri, ParkingCommuteProvider.endMigrateUri, "car_blue_info", "melnedor", "parking_car", "location", "spec_place", "map_usage");
            }
            if (!databaseExists(context, "meeting_velmevo.db")) {
                MeetingDatabaseHelper.getInstance(context).getReadableDatabase(password);
                JoviLog.debug("Assistant-DB-SplitUtils", "meeting sqlcipher getReadableDatabase ");
                splitDbWithDifferentTransactions(context, srcWritableDatabase, password, "meeting_velmevo.db", MeetingProvider.startMigrateUri, MeetingProvider.endMigrateUri, "MeetingAlerts", "Meeting");
            }
            if (!databaseExists(context, "travel_velmevo.db")) {
                TravelDatabaseHelper.getInstance(context).getReadableDatabase(password);
                JoviLog.debug("Assistant-DB-SplitUtils", "travel sqlcipher getReadableDatabase ");
                splitDbWithDifferentTransactions(context, srcWritableDatabase, password, "travel_velmevo.db", TravelProvider.startMigrateUri, TravelProvider.endMigrateUri, "flightsubscribe", "history_travel_flight", "history_travel_train", "polymeric_info", "travel_ticket");
            }
            if (!databaseExists(context, "sport_velmevo.db")) {
                SportDatabaseHelper.getInstance(context).getReadableDatabase(password);
                JoviLog.debug("Assistant-DB-SplitUtils", "sport sqlcipher getReadableDatabase ");
                splitDbWithDifferentTransactions(context, srcWritableDatabase, password, "sport_velmevo.db", SportProvider.startMigrateUri, SportProvider.endMigrateUri, "sport", "sport_history_table", "sport_report_list", "sport_today");
            }
            if (!databaseExists(context, "misc_velmevo.db")) {
                MiscDatabaseHelper.getInstance(context).getReadableDatabase(password);
                JoviLog.debug("Assistant-DB-SplitUtils", "misc sqlcipher getReadableDatabase ");
                splitDbWithDifferentTransactions(context, srcWritableDatabase, password, "misc_velmevo.db", MiscProvider.startMigrateUri, MiscProvider.endMigrateUri, "film", "history_film", "hotel", "history_hotel", "luckymoney", "recognition");
            }
            if (!databaseExists(context, "misc2_velmevo.db")) {
                Misc2DatabaseHelper.getInstance(context).getReadableDatabase(password);
                JoviLog.debug("Assistant-DB-SplitUtils", "misc2 sqlcipher getReadableDatabase ");
                splitDbWithDifferentTransactions(context, srcWritableDatabase, password, "misc2_velmevo.db", Misc2Provider.startMigrateUri, Misc2Provider.endMigrateUri, "order_task", "baidu_profile", "geofence", "raw_routeplane", "routeplane");
            }
        }
    }
}
