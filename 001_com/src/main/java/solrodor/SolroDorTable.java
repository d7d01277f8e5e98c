/*
 * Defines the address_favorites_list schema, its two content URIs and the steps that bring older
 * layouts to the current one. Each step catches its own exceptions, so onUpgrade moves on to the
 * next step whatever happens.
 */
package solrodor;

import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import app.log3.JoviLog;

import app.brilaro.CipherUtils;
import app.database.CipherConstants;

import net.sqlcipher.database.SQLiteDatabase;

public class SolroDorTable implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.vivo.assistant.solrodor/address_favorites_list");

    /**
     * Uses the same table path as CONTENT_URI under a different authority.
     */
    public static final Uri EASY_TRANSFER_CONTENT_URI = Uri.parse("content://com.vivo.assistant.solrodor_velmevo/address_favorites_list");

    public static String getCreateTableSql() {
        // name is NOT NULL and UNIQUE, so inserting a name that already exists fails. common_use
        // and transfer default to 0.
        return "CREATE TABLE IF NOT EXISTS address_favorites_list (" + "_id INTEGER PRIMARY KEY autoincrement," + "coorType INTEGER NOT NULL DEFAULT 0," + "name TEXT NOT NULL UNIQUE," + "info TEXT NOT NULL," + "latitude DOUBLE," + "longitude DOUBLE," + "ad_order LONG," + "common_use INTEGER NOT NULL DEFAULT 0," + "transfer INTEGER NOT NULL DEFAULT 0" + ");";
    }

    public static String getCreateNewTableSql() {
        // Has the same columns in the same order as the main table. The version 4 copy relies on
        // this because it inserts with SELECT * and no column list.
        return "CREATE TABLE IF NOT EXISTS new_address_favorites_list (" + "_id INTEGER PRIMARY KEY autoincrement," + "coorType INTEGER NOT NULL DEFAULT 0," + "name TEXT NOT NULL UNIQUE," + "info TEXT NOT NULL," + "latitude DOUBLE," + "longitude DOUBLE," + "ad_order LONG," + "common_use INTEGER NOT NULL DEFAULT 0," + "transfer INTEGER NOT NULL DEFAULT 0" + ");";
    }

    /**
     * SQLite needs a default for an added NOT NULL column, and that default fills existing rows
     * with 0.
     */
    public static void addCommonUseColumn(SQLiteDatabase database) {
        try {
            database.execSQL("ALTER TABLE address_favorites_list ADD COLUMN common_use INTEGER NOT NULL DEFAULT 0;");
            return;
        } catch (Exception exception) {
            JoviLog.getStackTraceString(exception);
            return;
        }
    }

    public static void addTransferColumn(SQLiteDatabase database) {
        try {
            database.execSQL("ALTER TABLE address_favorites_list ADD COLUMN transfer INTEGER NOT NULL DEFAULT 0;");
            return;
        } catch (Exception exception) {
            JoviLog.getStackTraceString(exception);
            return;
        }
    }

    /**
     * Rebuilds the table by copy, drop and rename inside one transaction. A failure part-way ends
     * the transaction without setTransactionSuccessful, so the changes roll back and the old table
     * stays.
     */
    public static void migrateToVersion4(SQLiteDatabase database) {
        boolean began = false;
        try {
            JoviLog.debug("SolroDorTable", "upgradeToVersion4");
            // When the cipher key equals the waiting key, nothing is done, yet onUpgrade still
            // counts this step as done.
            if (!TextUtils.equals(CipherUtils.getSqlcipherKey(), CipherConstants.waitingCipherKey)) {
                database.beginTransactionNonExclusive();
                // began makes the finally block end only a transaction that was actually started.
                began = true;
                database.execSQL(getCreateNewTableSql());
                database.execSQL("INSERT INTO new_address_favorites_list SELECT * FROM address_favorites_list;");
                database.execSQL("DROP TABLE IF EXISTS address_favorites_list;");
                database.execSQL("ALTER TABLE new_address_favorites_list RENAME TO address_favorites_list;");
                database.setTransactionSuccessful();
            }
            return;
        } catch (Exception exception) {
            JoviLog.getStackTraceString(exception);
            return;
        } finally {
            if (database != null && began)
                database.endTransaction();
        }
    }
}
