/*
 * Holds the raw_routeplane table's content URI, a second URI of equal value and its CREATE TABLE
 * statement, with one row per pair of home and office coordinates.
 */
package misc.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class RawRoutePlaneContract implements BaseColumns {
    public static final Uri uri = Uri.parse("content://com.vivo.assistant.misc2/raw_routeplane");
    public static final Uri alternateUri = Uri.parse("content://com.vivo.assistant.misc2/raw_routeplane");

    public static String createTable() {
        return "CREATE TABLE raw_routeplane (_id INTEGER PRIMARY KEY autoincrement,home_lat double,home_lon double,office_lat double,office_lon double);";
    }
}
