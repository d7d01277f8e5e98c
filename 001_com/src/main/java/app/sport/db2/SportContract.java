/*
 * Holds the sport table's content URIs and the SQL that creates it if absent: an autoincrement _ID
 * plus time, counter and open_id columns.
 */
package app.sport.db2;

import android.net.Uri;
import android.provider.BaseColumns;

public class SportContract implements BaseColumns {
    public static final Uri contentUri = Uri.parse("content://com.vivo.assistant.sport/sport");
    /**
     * Parsed from the same string as contentUri, so the two compare equal.
     */
    public static final Uri legacyContentUri = Uri.parse("content://com.vivo.assistant.sport/sport");
    public static final Uri velmeVoUri = Uri.parse("content://com.vivo.assistant.sport_velmevo/sport");

    public static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS sport (" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + "time" + " TEXT," + "counter" + " REAL," + "open_id" + " TEXT);";
    }
}
