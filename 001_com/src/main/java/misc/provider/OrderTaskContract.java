/*
 * Supplies the order_task table's content URI, an identical second URI and a CREATE TABLE
 * statement whose IF NOT EXISTS leaves an existing table as it is. The columns cover an order's
 * status, seat, trip, stations, dates, contact, ticket count, sale time and five cp fields.
 */
package misc.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class OrderTaskContract implements BaseColumns {
    public static final Uri uri = Uri.parse("content://com.vivo.assistant.misc2/order_task");
    public static final Uri alternateUri = Uri.parse("content://com.vivo.assistant.misc2/order_task");

    public static String createTable() {
        return "CREATE TABLE IF NOT EXISTS order_task (_id INTEGER PRIMARY KEY AUTOINCREMENT,order_id INTEGER,order_status INTEGER,order_desc TEXT,seat_type TEXT,seat_type_ext TEXT,trip_no TEXT,trip_no_ext TEXT,depart_station TEXT,dest_station TEXT,start_time TEXT,depart_date TEXT,depart_date_ext TEXT,contact_phone TEXT,ticket_number INTEGER,is_jovi INTEGER,reschedule_grab INTEGER,help_pkg_count INTEGER,sale_time LONG,cp_1 TEXT,cp_2 TEXT,cp_3 TEXT,cp_4 TEXT,cp_5 TEXT,update_time TEXT);";
    }
}
