/*
 * Defines the flightsubscribe table's URIs and schema, plus a one-shot SQL statement that fills it
 * from travel_ticket rows.
 */
package app.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class FlightSubscribeContract implements BaseColumns {
    public static final Uri CONTENT_URI = Uri.parse("content://com.vivo.assistant.travel/flight_subscribe");

    public static final Uri VELMEVO_CONTENT_URI = Uri.parse("content://com.vivo.assistant.travel_velmevo/flight_subscribe");

    /**
     * is_delete defaults to 0, so rows inserted without it, such as those from
     * getInsertFromTicketSql, start as not deleted.
     */
    public static String getCreateTableSql() {
        return "CREATE TABLE IF NOT EXISTS flightsubscribe ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "flight_no TEXT,"
                + "flight_date TEXT,"
                + "departure TEXT,"
                + "destination TEXT,"
                + "subscribe_no TEXT,"
                + "sub_key TEXT,"
                + "is_delete INTEGER NOT NULL DEFAULT 0);";
    }

    /**
     * Copies rows whose remind_state is 0, 1, 3, 6 or 8; start_time is milliseconds, so it is
     * divided by 1000 before date(..., 'unixepoch') turns it into a YYYY-MM-DD string.
     * subscribe_no and sub_key stay null, and travel_ticket must already exist.
     */
    public static String getInsertFromTicketSql() {
        return "INSERT INTO flightsubscribe (flight_no, flight_date, departure, destination) "
                + "SELECT trip_number, date(start_time/1000, 'unixepoch'),start_city,end_city FROM travel_ticket where remind_state IN (0,1,3,6,8);";
    }
}
