/*
 * Gives the geofence table's content URI, a second URI with the same value, and its CREATE TABLE
 * statement, which requires latitude, longitude and timestamp and sets flag to 0 by default.
 */
package misc.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class GeofenceContract implements BaseColumns {
    public static final Uri uri = Uri.parse("content://com.vivo.assistant.misc2/location/geofence");
    public static final Uri alternateUri = Uri.parse("content://com.vivo.assistant.misc2/location/geofence");

    public static String createTable() {
        return "CREATE TABLE geofence (_id INTEGER PRIMARY KEY AUTOINCREMENT,latitude DOUBLE NOT NULL,longitude DOUBLE NOT NULL,timestamp LONG NOT NULL,wifiBSSID TEXT,cellID INTEGER,screenState INTEGER,interval LONG,flag INTEGER default 0);";
    }
}
