/*
 * Provides the content URIs (both the same string) and the CREATE TABLE statement for map_usage,
 * whose rows hold a date as text plus an hour and a minute.
 */
package app.parking.db;

import android.net.Uri;
import android.provider.BaseColumns;

public class MapUsageContract implements BaseColumns{
    public static final Uri CONTENT_URI = Uri.parse("content://com.vivo.assistant.parkingcommute/map_usage");
    public static final Uri CONTENT_URI_ALIAS = Uri.parse("content://com.vivo.assistant.parkingcommute/map_usage");


	/**
	 * IF NOT EXISTS keeps reruns from failing when the table already exists.
	 */
	public static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS "
                + "map_usage"
                + " ("
                + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "date TEXT,"
                + "hour INTEGER,"
                + "minute INTEGER"
                + ");";
    }
}
