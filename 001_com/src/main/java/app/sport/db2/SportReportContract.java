/*
 * Holds the report-list content URIs, a projection array and the statement that creates
 * sport_report_list if absent, whose ten columns match the array in the same order.
 */
package app.sport.db2;

import android.net.Uri;
import android.provider.BaseColumns;

public class SportReportContract implements BaseColumns {
    public static final Uri contentUri = Uri.parse("content://com.vivo.assistant.sport/sport_report_list");
    public static final Uri legacyContentUri = Uri.parse("content://com.vivo.assistant.sport/sport_report_list");
    public static final String[] columns = {_ID, "longitude", "latitude", "speed", "total_distance",
            "time", "calorie", "last_distance", "sport_status", "sport_id"};

    public static String createTableSql() {
        // total_distance, time and calorie are NOT NULL with default 0, so a row inserted without
        // them reads 0, while sport_id and sport_status may be null.
        return "CREATE TABLE IF NOT EXISTS sport_report_list (" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + "longitude" + " DOUBLE," + "latitude" + " DOUBLE," + "speed" + " DOUBLE," + "total_distance" + " DOUBLE NOT NULL DEFAULT 0," + "time" + " LONG NOT NULL DEFAULT 0," + "calorie" + " DOUBLE NOT NULL DEFAULT 0," + "last_distance" + " DOUBLE," + "sport_status" + " INTEGER," + "sport_id" + " LONG);";
    }
}
