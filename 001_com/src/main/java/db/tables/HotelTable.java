/*
 * Defines the hotel table: column-name constants for callers, content URIs for the main and
 * transfer authorities, and the CREATE statement. The constants repeat the column names used in
 * createTableSql, so renaming a column means changing both places. Most columns are TEXT, times
 * included; only the notification flag, the two coordinates, quantity, card source and delete flag
 * are numeric.
 */
package db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public class HotelTable implements BaseColumns {
    public static final String AUTHORITY = "com.vivo.assistant.misc";

    public static final String EASY_TRANSFER_AUTHORITY = "com.vivo.assistant.misc_velmevo";

    public static final Uri contentUri = Uri.parse("content://" + AUTHORITY + "/hotel");
    /**
     * card_id and flag_notification use underscores while most other columns are camelCase, so the
     * constants give the exact spelling to use.
     */
    public static final String CARD_ID = "card_id";
    public static final String INHOTEL_TIME = "inHotelTime";
    public static final String OUTHOTEL_TIME = "outHotelTime";
    public static final String CHECK_VOUCHER = "checkVoucher";
    public static final String PHONE = "phone";
    public static final Uri legacyContentUri = Uri.parse("content://" + AUTHORITY + "/hotel");
    public static final String PERSON = "person";
    public static final String ROOM_NUM = "roomNum";
    public static final String ROOM_STYLE = "roomStyle";
    public static final String HOTEL_NAME = "hotelName";
    public static final String ADDRESS = "address";
    public static final String FLAG_NOTIFICATION = "flag_notification";
    /**
     * Despite the DOUBLE_ prefix these hold the column names hotel_latitude and hotel_longitude,
     * not numbers.
     */
    public static final String DOUBLE_HOTEL_LATITUDE = "hotel_latitude";
    public static final String DOUBLE_HOTEL_LONGITUDE = "hotel_longitude";
    public static final String CITY_NAME = "city_name";

    public static final String OPEN_ID = "openId";

    public static final String ORDER_ID = "orderId";
    public static final String QUANTITY = "quantity";
    public static final String CARD_SOURCE = "cardSource";
    public static final String DELETE_FLAG = "deleteFlag";
    public static final String ROOM_NAME = "roomName";
    public static final String ORDER_STATUS = "orderStatus";
    public static final String SERVER_SOURCE = "serverSource";
    public static final String MSG_BUSINESS = "msgBusiness";
    public static final String APP_URL = "appUrl";
    public static final String QUICK_URL = "quickUrl";

    public static final Uri transferContentUri = Uri.parse("content://" + EASY_TRANSFER_AUTHORITY + "/hotel");

    public static String createTableSql() {
        StringBuilder sb = new StringBuilder();

        sb.append("CREATE TABLE IF NOT EXISTS hotel (");
        sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");

        sb.append("inHotelTime TEXT,");
        sb.append("outHotelTime TEXT,");
        sb.append("checkVoucher TEXT,");
        sb.append("phone TEXT,");
        sb.append("person TEXT,");
        sb.append("roomNum TEXT,");
        sb.append("roomStyle TEXT,");
        sb.append("hotelName TEXT,");
        sb.append("address TEXT,");
        // card_id is TEXT here, while the film table stores its card_id as INTEGER.
        sb.append("card_id TEXT,");
        sb.append("flag_notification INTEGER  default 0 ,");
        // Coordinates are NOT NULL with -1 as default, so a row inserted without a location holds
        // -1 rather than null.
        sb.append("hotel_latitude DOUBLE  NOT NULL DEFAULT -1 ,");
        sb.append("hotel_longitude DOUBLE  NOT NULL DEFAULT -1 ,");
        sb.append("city_name TEXT,");
        sb.append("openId TEXT,");
        sb.append("orderId TEXT,");
        // quantity defaults to 1; cardSource and deleteFlag default to 0, and all three refuse
        // null.
        sb.append("quantity INTEGER  NOT NULL DEFAULT 1 ,");
        sb.append("cardSource INTEGER  NOT NULL DEFAULT 0 ,");
        sb.append("deleteFlag INTEGER  NOT NULL DEFAULT 0 ,");
        sb.append("roomName TEXT,");
        sb.append("orderStatus TEXT,");
        sb.append("serverSource TEXT,");
        sb.append("msgBusiness TEXT,");
        sb.append("appUrl TEXT,");
        sb.append("quickUrl TEXT");
        sb.append(");");
        return sb.toString();
    }
}
