/*
 * Holds the sport history content URIs, a column projection array and the statement that creates
 * sport_history_table if absent. The array lists the same fifteen names as the SQL but in another
 * order: open_id is fifth in the array and second in the table, so code that reads a cursor by
 * index must follow the projection's order.
 */
package app.sport.db2;

import android.net.Uri;
import android.provider.BaseColumns;

public class SportHistoryContract implements BaseColumns {
    public static final Uri contentUri = Uri.parse("content://com.vivo.assistant.sport/sport_history");
    public static final Uri legacyContentUri = Uri.parse("content://com.vivo.assistant.sport/sport_history");
    public static final String[] columns = {_ID, "eid", "path_icon", "distric_code", "open_id",
            "vivo_token", "start_time", "end_time", "cost_time", "sport_type", "sport_distance",
            "sport_speed", "sport_calorie", "start_step_num", "end_step_num"};

    public static String createTableSql() {
        // Times, cost_time and both step counts are NOT NULL with default 0, so inserts may omit
        // them; the remaining columns fall back to null.
        return "CREATE TABLE IF NOT EXISTS sport_history_table (" + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + "open_id" + " TEXT," + "eid" + " TEXT," + "path_icon" + " TEXT," + "distric_code" + " TEXT," + "vivo_token" + " TEXT," + "start_time" + " LONG NOT NULL DEFAULT 0," + "end_time" + " LONG NOT NULL DEFAULT 0," + "cost_time" + " LONG NOT NULL DEFAULT 0," + "sport_type" + " INTEGER," + "sport_distance" + " DOUBLE," + "sport_speed" + " DOUBLE," + "sport_calorie" + " DOUBLE," + "start_step_num" + " LONG NOT NULL DEFAULT 0," + "end_step_num" + " LONG NOT NULL DEFAULT 0);";
    }
}
