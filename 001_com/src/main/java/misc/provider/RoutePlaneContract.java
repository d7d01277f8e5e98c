/*
 * Holds the routeplane table's URI, an equal second URI and its CREATE TABLE statement for
 * per-route timing, distance and date parts; without IF NOT EXISTS, SQLite rejects the statement
 * when the table already exists.
 */
package misc.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class RoutePlaneContract implements BaseColumns {
    public static final Uri uri = Uri.parse("content://com.vivo.assistant.misc2/routeplane");
    public static final Uri alternateUri = Uri.parse("content://com.vivo.assistant.misc2/routeplane");

    public static String createTable() {
        return "CREATE TABLE routeplane (_id INTEGER PRIMARY KEY autoincrement,route_id INTEGER,timestamp long,spend_time INTEGER,distance INTEGER,year INTEGER,month INTEGER,day_of_month INTEGER,dayOfWeek INTEGER,type INTEGER default 0);";
    }
}
