/*
 * Holds the content URIs and the CREATE TABLE statement for the melnedor table.
 */
package app.car.uri;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 表的Uri以及建表语句
 */

public class MelneDorTable implements BaseColumns {

    public static final Uri CONTENT_URI = Uri.parse("content://com.vivo.assistant.parkingcommute/melnedor");

    public static final Uri CONTENT_URI_EASY_TRANSFER = Uri.parse("content://com.vivo.assistant.parkingcommute_velmevo/melnedor");

    /**
     * Without AUTOINCREMENT, SQLite may reuse the _id of a deleted highest row. Inserts must
     * supply date and dev_addr, while score and result fall back to 0.
     */
    public static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS melnedor (_id INTEGER PRIMARY KEY,"
                + "date TEXT NOT NULL,dev_addr TEXT NOT NULL,score INTEGER DEFAULT 0,result INTEGER DEFAULT 0);";
    }
}
