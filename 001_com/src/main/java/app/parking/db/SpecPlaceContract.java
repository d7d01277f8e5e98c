/*
 * Provides content URIs for spec_place under two authorities, plus the statement that creates its
 * table of places. Each place has a time, type, coordinates, radius, enter and leave times, and a
 * user-set type.
 */
package app.parking.db;

import android.net.Uri;
import android.provider.BaseColumns;

public class SpecPlaceContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.vivo.assistant.parkingcommute/spec_place");
    public static final Uri CONTENT_URI_VELMEVO = Uri.parse("content://com.vivo.assistant.parkingcommute_velmevo/spec_place");

    /**
     * Rerunning is harmless because of IF NOT EXISTS. New rows get flag 0 unless a value is
     * supplied.
     */
    public static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS "
                + "spec_place"
                + " ("
                + _ID + " INTEGER PRIMARY KEY autoincrement,"
                + "time long,"
                + "flag INTEGER default 0,"
                + "type integer,"
                + "lat double,"
                + "lng double,"
                + "radius double,"
                + "enterTime long,"
                + "leaveTime long,"
                + "userSetType integer"
                + ");";
    }
}
