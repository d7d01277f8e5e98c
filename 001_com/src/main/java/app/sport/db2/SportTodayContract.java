/*
 * Holds the sport_today content URIs and the SQL that creates the table if absent, with an
 * autoincrement _ID, a text time and a real counter; unlike the sport table it has no open_id
 * column.
 */
package app.sport.db2;

import android.net.Uri;
import android.provider.BaseColumns;

public class SportTodayContract implements BaseColumns {
    public static final Uri contentUri = Uri.parse("content://com.vivo.assistant.sport/sport_today");
    public static final Uri legacyContentUri = Uri.parse("content://com.vivo.assistant.sport/sport_today");
    public static final Uri velmeVoUri = Uri.parse("content://com.vivo.assistant.sport_velmevo/sport_today");

    public static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS sport_today (" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + "time" + " TEXT," + "counter" + " REAL);";
    }
}
