/*
 * Copies rows from several legacy SQLCipher database files into information.db.
 * mergeInformationDatabase deletes information.db, loads the cipher library and reopens the file
 * through openInformationDb, then hands the handle to migrateInformationDatabase. That method
 * calls mergeDatabase once per legacy file, passing the file's provider start-migration URI and
 * its table list. mergeDatabase queries that URI for each table, attaches the legacy file under
 * the alias "target" with the same key, calls mergeTable for each table and detaches at the end.
 * Success flags are combined with AND at each level, so one failed table makes the overall result
 * false or 0.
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

import app.database.CipherConstants;
import app.information.InformationDatabaseHelper;
import app.log3.JoviLog;

import net.sqlcipher.SQLException;
import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Merges legacy databases into information.db.
 */

public class DbMerger {
    /**
     * Tag shared by every log line in this class.
     */
    private static final String DB_MERGE_LOG_TAG = "Assistant-DB-MergeUtil";

    /**
     * Returns null instead of a handle when the key still equals CipherConstants.waitingCipherKey,
     * so callers must handle null; otherwise the database is opened with that key through
     * InformationDatabaseHelper.
     */
    public static SQLiteDatabase openInformationDb(Context context) {
        SQLiteOpenHelper mSQLOpenHelper = null;
        SQLiteDatabase db = null;
        mSQLOpenHelper = new InformationDatabaseHelper(context);
        String cipherKey = CipherUtils.getSqlcipherKey();
        // The check runs before getReadableDatabase, so the helper is never asked to open the file
        // with the sentinel key.
        if (TextUtils.equals(cipherKey, CipherConstants.waitingCipherKey)) {
            JoviLog.warn(DB_MERGE_LOG_TAG, "createTransferTempDB waiting for key");
            return null;
        }
        db = mSQLOpenHelper.getReadableDatabase(cipherKey);
        JoviLog.debug(DB_MERGE_LOG_TAG, "createTransferTempDB information.db db=" + db);
        return db;
    }

    /**
     * srcWritableDatabase : information.db
     * targetDbFileName: target database file name
     * startMigrateUri: source migration uri
     * tableNames: table names
     */
    public static boolean mergeDatabase(Context context, SQLiteDatabase srcWritableDatabase, String targetDbFileName,
                                 Uri startMigrateUri, String... tableNames) {
        // Each invalid argument is logged and returns false before any provider query or ATTACH is
        // issued.
        if (context == null) {
            JoviLog.warn(DB_MERGE_LOG_TAG, "mergeDbWithDifferentTransactions: invalid context");
            return false;
        }
        if (srcWritableDatabase == null) {
            JoviLog.warn(DB_MERGE_LOG_TAG, "mergeDbWithDifferentTransactions: invalid srcWritableDatabase");
            return false;
        }
        if (TextUtils.isEmpty(targetDbFileName)) {
            JoviLog.warn(DB_MERGE_LOG_TAG, "mergeDbWithDifferentTransactions: invalid targetDbFileName");
            return false;
        }
        if (startMigrateUri == null) {
            JoviLog.warn(DB_MERGE_LOG_TAG, "mergeDbWithDifferentTransactions: invalid startMigrationUri");
            return false;
        }
        if (tableNames == null || tableNames.length == 0) {
            JoviLog.warn(DB_MERGE_LOG_TAG, "mergeDbWithDifferentTransactions: invalid tableNames");
            return false;
        }
        JoviLog.debug(DB_MERGE_LOG_TAG, "mergeDbWithDifferentTransactions: targetDbFileName=" + targetDbFileName);
        // isAllDone starts true and can only be cleared. isDatabaseAttach lives outside the loop,
        // so once an ATTACH succeeds it is not repeated for later tables.
        boolean isAllDone = true;
        boolean isDatabaseAttach = false;
        String tableName = null;
        for (int index = 0; index < tableNames.length; index++) {
            tableName = tableNames[index];
            // start migrate
            try {
                 // Runs once per table, not once per database. The cursor is closed unread, so
                 // only the call itself matters here. A failure is logged and the loop still goes
                 // on to attach and merge.
                 Cursor cursor = context.getContentResolver().query(startMigrateUri, null, null, null, null);
                 if (cursor != null) {
                     cursor.close();
                 }
             } catch (Exception e) {
                 JoviLog.error(DB_MERGE_LOG_TAG, "mergeDbWithDifferentTransactions:" + e.getMessage());
             }
            // ATTACH is retried on each iteration until it succeeds. If the legacy file is
            // missing, the flag stays false and every table counts as a failure: with 8 tables and
            // no file there are 8 queries, no attach, and the method returns false.
            if (!isDatabaseAttach) {
                // target database file
                File targetDbFile = context.getDatabasePath(targetDbFileName);
                if (targetDbFile != null && targetDbFile.exists()) {
                   try {
                        JoviLog.debug(DB_MERGE_LOG_TAG, "mergeDbWithDifferentTransactions: attach database");
                       String cipherKey = CipherUtils.getSqlcipherKey();
                       // Nothing is attached yet at this point, because this branch runs only
                       // while isDatabaseAttach is false, so returning false leaves no attachment
                       // behind.
                       if (TextUtils.equals(cipherKey, CipherConstants.waitingCipherKey)) {
                           return false;
                       }
                       // The legacy file is attached as schema "target" with the same key as
                       // information.db, and mergeTable reads through the "target." prefix. If the
                       // file cannot be opened with that key, SQLException is thrown and caught
                       // below, and the table is counted as failed.
                       srcWritableDatabase.execSQL("ATTACH DATABASE '"+ targetDbFile.getPath()
                                + "' AS target KEY '"+ cipherKey + "'");
                       isDatabaseAttach = true;
                   } catch (SQLException e) {
                       isDatabaseAttach = false;
                       JoviLog.error(DB_MERGE_LOG_TAG, "mergeDbWithDifferentTransactions: exception=" + e);
                   }
               }
            }
            JoviLog.debug(DB_MERGE_LOG_TAG, "mergeDbWithDifferentTransactions: databaseAttached=" + isDatabaseAttach);
            if (isDatabaseAttach) {
                boolean isDone = mergeTable(context, srcWritableDatabase, targetDbFileName, tableName);
                // The non-short-circuit & is used after mergeTable has already run, so every table
                // is attempted. For results true, false, true, isAllDone ends false.
                isAllDone = isAllDone & isDone;
            } else {
                isAllDone = false;
            }
        }
        // end migrate
        if (isDatabaseAttach) {
            srcWritableDatabase.execSQL("DETACH DATABASE target");
            JoviLog.debug(DB_MERGE_LOG_TAG, "migrateLegacyDatabaseV2: detach database");
        }
        return isAllDone;
    }

    /**
     * Deletes information.db, reopens it and migrates the legacy databases into it.
     */
    public static void mergeInformationDatabase(Context context) {
        if (context == null) {
            JoviLog.warn(DB_MERGE_LOG_TAG, "mergeInformationDatabase invalid context");
            return;
        }
        try {
            // Deleting first means the database is recreated empty when the helper reopens it
            // below, so the legacy rows land in a fresh file.
            context.deleteDatabase("information.db");
            JoviLog.debug(DB_MERGE_LOG_TAG, "mergeInformationDatabase information.db deleted");
        }  catch (Exception e) {
            JoviLog.error(DB_MERGE_LOG_TAG, "mergeInformationDatabase information.db delete exception:" + e.getMessage());
        }
        // loadLib runs before openInformationDb so the cipher library is in place before the
        // encrypted file is opened.
        SqlcipherLoader.loadLib(context);
        SQLiteDatabase srcWritableDatabase = openInformationDb(context);
        // If the file is absent, nothing is migrated. If it is present but openInformationDb
        // returned null, migrateInformationDatabase returns 0; that result is not used here.
        boolean isExistence = DbMigrateUtils.isDatabaseFilePresent(context,
                "information.db");
        if (!isExistence) {
            JoviLog.debug(DB_MERGE_LOG_TAG, "mergeInformationDatabase: information.db file doesn't exist");
            return;
        }
        DbMerger.migrateInformationDatabase(context, srcWritableDatabase);
    }

    /**
     * srcWritableDatabase : information.db
     * targetDbFileName: target database file name
     * tableName: table name
     */
    public static boolean mergeTable(Context context, SQLiteDatabase srcWritableDatabase, String targetDbFileName,
                                      String tableName) {
        if (context == null) {
            JoviLog.warn(DB_MERGE_LOG_TAG, "mergeTableWithSeparateTransactions: invalid context");
            return false;
        }
        if (srcWritableDatabase == null) {
            JoviLog.warn(DB_MERGE_LOG_TAG, "mergeTableWithSeparateTransactions: invalid srcWritableDatabase");
            return false;
        }
        if (TextUtils.isEmpty(targetDbFileName)) {
            JoviLog.warn(DB_MERGE_LOG_TAG, "mergeTableWithSeparateTransactions: invalid targetDbFileName");
            return false;
        }
        if (TextUtils.isEmpty(tableName)) {
            JoviLog.warn(DB_MERGE_LOG_TAG, "mergeTableWithSeparateTransactions: invalid tableName");
            return false;
        }
        File targetDbFile = context.getDatabasePath(targetDbFileName);
        if (targetDbFile == null || !targetDbFile.exists()) {
            JoviLog.warn(DB_MERGE_LOG_TAG, "mergeTableWithSeparateTransactions: target db file doesn't exist:"
                    + targetDbFileName);
            return false;
        }
        JoviLog.debug(DB_MERGE_LOG_TAG, "mergeTableWithSeparateTransactions: start copy tables. tableName="
                + tableName + ", targetDbFileName=" + targetDbFileName);
        boolean isSuccess = false;
        Cursor srcCursor = null;
        Cursor targetCursor = null;
        try {
            // The transaction starts before the reads. Any Throwable skips
            // setTransactionSuccessful, so the finally block ends the transaction and rolls back
            // this table's copy.
            srcWritableDatabase.beginTransaction();
            String srcSQLString = "PRAGMA table_info(" + tableName + ")";
            srcCursor = srcWritableDatabase.rawQuery(srcSQLString, null);
            String targetSQLString = "PRAGMA target.table_info(" + tableName + ")";
            targetCursor = srcWritableDatabase.rawQuery(targetSQLString, null);
            ArrayList<String> srcArray = new ArrayList<String>();
            ArrayList<String> targetArray = new ArrayList<String>();
            while (srcCursor.moveToNext()) {
                String name = srcCursor.getString(srcCursor.getColumnIndex("name"));
                srcArray.add(name);
            }
            while (targetCursor.moveToNext()) {
                String name = targetCursor.getString(targetCursor.getColumnIndex("name"));
                targetArray.add(name);
            }
            // Only the column names in the list ColumnIntersector returns are copied.
            ArrayList<String> sameString = ColumnIntersector.intersect(srcArray, targetArray);
            JoviLog.debug(DB_MERGE_LOG_TAG, "mergeTableWithSeparateTransactions srcArray=" + srcArray.size()
                    + ", targetArray=" + targetArray.size()
                    + ", sameString=" + sameString.size());
            // The names are joined with commas and the trailing comma is removed: [id, title]
            // gives "id,title,", which becomes "id,title". With an empty list nothing is trimmed,
            // the SQL has empty column lists, execSQL throws, and the method returns false.
            StringBuilder stringBuilder = new StringBuilder();
            Iterator<String> iterator = sameString.iterator();
            while (iterator.hasNext()) {
                stringBuilder.append(iterator.next());
                stringBuilder.append(",");
            }
            if (sameString.size() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            // For table "film" with shared columns id and title, this builds INSERT INTO film (
            // id,title )  SELECT id,title FROM target.film. A constraint violation on any row
            // throws and rolls back the whole table.
            String insertSql = "INSERT INTO " + tableName
                    + " ( " + stringBuilder.toString() + " ) "
                + " SELECT " + stringBuilder.toString() + " FROM target." + tableName;
            srcWritableDatabase.execSQL(insertSql);
            srcWritableDatabase.setTransactionSuccessful();
            JoviLog.debug(DB_MERGE_LOG_TAG, "mergeTableWithSeparateTransactions: end copy tables");
            isSuccess = true;
        } catch (Throwable e) {
            JoviLog.error(DB_MERGE_LOG_TAG, "mergeTableWithSeparateTransactions: exception=" + e);
        } finally {
            try {
                // inTransaction is checked so endTransaction is skipped when beginTransaction
                // itself threw. The transaction and each cursor close have separate try blocks, so
                // one failure does not stop the other cleanups.
                if (srcWritableDatabase.inTransaction()) {
                    srcWritableDatabase.endTransaction();
                }
            } catch (Exception e) {
                JoviLog.error(DB_MERGE_LOG_TAG, "mergeTableWithSeparateTransactions,srcWritableDatabase:"
                        + e.getMessage());
            }
            if (srcCursor != null) {
                try {
                    srcCursor.close();
                } catch (Exception e) {
                    JoviLog.error(DB_MERGE_LOG_TAG, "mergeTableWithSeparateTransactions,srcCursor:"
                            + e.getMessage());
                }
            }
            if (targetCursor != null) {
                try {
                    targetCursor.close();
                } catch (Exception e) {
                    JoviLog.error(DB_MERGE_LOG_TAG, "mergeTableWithSeparateTransactions,targetCursor:"
                            + e.getMessage());
                }
            }
        }
        JoviLog.debug(DB_MERGE_LOG_TAG, "mergeTableWithSeparateTransactions: success=" + isSuccess);
        return isSuccess;
    }

    /*
        * Migrate tables from legacy database file to information.db.
        */
    public static int migrateInformationDatabase(Context context, SQLiteDatabase srcWritableDatabase) {
        if (context == null) {
            JoviLog.warn(DB_MERGE_LOG_TAG, "migrateInformationDatabase: invalid context");
            return 0;
        }
        if (srcWritableDatabase == null) {
            JoviLog.warn(DB_MERGE_LOG_TAG, "migrateInformationDatabase: invalid srcWritableDatabase");
            return 0;
        }
        // Kept as an int and ANDed with 1 or 0 after each merge. For example, if express fails and
        // the rest succeed, the value becomes 1 & 0 = 0 and stays 0.
        int isDone = 1;
        String dbName = null;
        Uri uri = null;
        // target database file
        String tableNames[] = null;
        dbName = "express.db";
        uri = ExpressProvider.startMigrateUri;
        // Each listed table must exist in information.db and in the legacy file; otherwise
        // mergeTable fails for that table and this database's result is false.
        tableNames = new String[]{"address", "alarmbean", "cabinet", "express", "expressbase", "expresshistory",
                "mailnoregister", "phoneregister"};
        boolean result = DbMerger.mergeDatabase(context, srcWritableDatabase, dbName,
                uri, tableNames);
        isDone &= (result ? 1 : 0);
        dbName = "parking_commute.db";
        uri = ParkingCommuteProvider.startMigrateUri;
        tableNames = new String[]{"car_blue_info", "melnedor", "parking_car", "location", "spec_place", "map_usage"};
        result = DbMerger.mergeDatabase(context, srcWritableDatabase, dbName,
                uri, tableNames);
        isDone &= (result ? 1 : 0);
        dbName = "meeting.db";
        uri = MeetingProvider.startMigrateUri;
        tableNames = new String[]{"MeetingAlerts", "Meeting"};
        result = DbMerger.mergeDatabase(context, srcWritableDatabase, dbName,
                uri, tableNames);
        isDone &= (result ? 1 : 0);
        dbName = "travel.db";
        uri = TravelProvider.startMigrateUri;
        tableNames = new String[]{"flightsubscribe", "history_travel_flight", "history_travel_train",
                "polymeric_info", "travel_ticket"};
        result = DbMerger.mergeDatabase(context, srcWritableDatabase, dbName,
                uri, tableNames);
        isDone &= (result ? 1 : 0);
        dbName = "sport.db";
        uri = SportProvider.startMigrateUri;
        tableNames = new String[]{"sport", "sport_history_table", "sport_report_list", "sport_today"};
        result = DbMerger.mergeDatabase(context, srcWritableDatabase, dbName,
                uri, tableNames);
        isDone &= (result ? 1 : 0);
        dbName = "misc.db";
        uri = MiscProvider.startMigrateUri;
        tableNames = new String[]{"film", "history_film", "hotel", "history_hotel", "luckymoney", "recognition"};
        result = DbMerger.mergeDatabase(context, srcWritableDatabase, dbName,
                uri, tableNames);
        isDone &= (result ? 1 : 0);
        dbName = "misc2.db";
        uri = Misc2Provider.startMigrateUri;
        tableNames = new String[]{"order_task", "baidu_profile", "geofence", "raw_routeplane", "routeplane"};
        result = DbMerger.mergeDatabase(context, srcWritableDatabase, dbName,
                uri, tableNames);
        isDone &= (result ? 1 : 0);
        // Reaches 1 only when every mergeDatabase call above returned true.
        return isDone;
    }
}
