/*
 * Provides the content URIs (both the same string) and the CREATE TABLE statement for the location
 * table. Each row stores coordinates, a Wi-Fi BSSID, a cell id, a timestamp, calendar fields and a
 * flag.
 */
package app.parking.db;

import android.net.Uri;
import android.provider.BaseColumns;

public class LocationContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.vivo.assistant.parkingcommute/location");
    public static final Uri CONTENT_URI_ALIAS = Uri.parse("content://com.vivo.assistant.parkingcommute/location");

	/**
	 * IF NOT EXISTS leaves an existing table untouched, so the statement can run on every open.
	 * flag defaults to 0, and the _id column name comes from BaseColumns.
	 */
	public static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS "
                + "location"
                + " ("
                + _ID + " INTEGER PRIMARY KEY autoincrement,"
                + "lat double,"
                + "lng double,"
                + "wifiBSSID TEXT,"
                + "cellID INTEGER,"
                + "timestamp LONG,"
                + "year INTEGER,"
                + "month INTEGER,"
                + "day_of_month INTEGER,"
                + "dayOfWeek INTEGER,"
                + "flag INTEGER DEFAULT 0"
                + ");";
    }
}
