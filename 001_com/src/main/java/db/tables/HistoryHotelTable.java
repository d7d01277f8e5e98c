/*
 * Describes the history_hotel table and maps its rows to hotel history items. The schema repeats
 * the shared history columns and adds four stay columns and four room columns, named by the
 * constants in HistoryHotelInfo. readItem fills a HistoryHotelInfo from the current cursor row,
 * then copies two of the read values into card fields that have no column. Unlike its film
 * counterpart the class has no legacy URI, only the main and transfer ones.
 */
package db.tables;

import android.database.Cursor;
import android.net.Uri;

import app.brilaro.CursorUtils;

import history.HistoryTable;

public class HistoryHotelTable extends HistoryTable {
    /**
     * Row model; its constants double as column names for both createTableSql and readItem, which
     * keeps the two in step.
     */
    public static class HistoryHotelInfo extends HistoryTable.HistoryItem {
        public static final String CHECK_IN_TIME = "check_in_time";
        public static final String CHECK_OUT_TIME = "check_out_time";
        public static final String ADDRESS = "address";
        public static final String PHONE = "phone";

        /**
         * Check-in and check-out are INTEGER columns with default 0 in the schema, so a row
         * inserted without them holds 0.
         */
        public long checkInTime;
        public long checkOutTime;
        public String address;
        public String phone;

        public static final String ROOM_NUM = "room_num";
        public static final String ROOM_TYPE = "room_type";
        public static final String PRICE = "price";
        public static final String PERSON_NAME = "person_name";

        public String roomNum;
        public String roomType;
        public String price;
        public String personName;

        /**
         * Card fields without columns of their own: the hotel name is the card's content title and
         * the room count its room number. The table keeps no order number, so orderNo stays null
         * for rows read back.
         */
        public String hotelName;
        public String roomCount;
        public String orderNo;
    }

    public static final String AUTHORITY = "com.vivo.assistant.misc";

    public static final String EASY_TRANSFER_AUTHORITY = "com.vivo.assistant.misc_velmevo";
    public static final Uri contentUri = Uri.parse("content://" + AUTHORITY + "/history_hotel");
    public static final Uri transferContentUri = Uri.parse("content://" + EASY_TRANSFER_AUTHORITY + "/history_hotel");

    public static String createTableSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS history_hotel (");
        sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("removed_time INTEGER default 0,");
        sb.append("card_id INTEGER default 0,");
        sb.append("state INTEGER default -1,");
        sb.append("type TEXT,");
        sb.append("content_title TEXT,");

        sb.append("start_time INTEGER default 0,");
        sb.append("end_time INTEGER default 0,");
        sb.append("description TEXT,");
        sb.append("content_text TEXT,");

        sb.append("content_info TEXT,");
        sb.append("invalid_start_time TEXT,");
        sb.append("invalid_end_time TEXT,");

        // Hotel-specific columns start here; check_in_time and check_out_time are numeric while
        // the room fields, price included, are TEXT.
        sb.append("check_in_time INTEGER default 0,");
        sb.append("check_out_time INTEGER default 0,");
        sb.append("address TEXT,");
        sb.append("phone TEXT,");

        sb.append("room_num TEXT,");
        sb.append("room_type TEXT,");
        sb.append("price TEXT,");
        sb.append("person_name TEXT");
        sb.append(");");
        return sb.toString();
    }

    @Override
    public Uri getContentUri() {
        return contentUri;
    }

    @Override
    public HistoryTable.HistoryItem readItem(Cursor cursor) {
        HistoryHotelInfo item = new HistoryHotelInfo();
        item.removedTime = CursorUtils.getLongColumn(cursor, "removed_time");
        item.cardId = CursorUtils.getIntColumn(cursor, "card_id");
        item.state = CursorUtils.getIntColumn(cursor, "state");

        item.type = CursorUtils.getStringColumn(cursor, "type");
        item.contentTitle = CursorUtils.getStringColumn(cursor, "content_title");
        item.contentText = CursorUtils.getStringColumn(cursor, "content_text");

        item.startTime = CursorUtils.getLongColumn(cursor, "start_time");
        item.endTime = CursorUtils.getLongColumn(cursor, "end_time");
        item.description = CursorUtils.getStringColumn(cursor, "description");

        item.contentInfo = CursorUtils.getStringColumn(cursor, "content_info");
        item.invalidStartTime = CursorUtils.getStringColumn(cursor, "invalid_start_time");
        item.invalidEndTime = CursorUtils.getStringColumn(cursor, "invalid_end_time");

        // Hotel columns are looked up through the HistoryHotelInfo constants, the same strings
        // createTableSql writes.
        item.checkInTime = CursorUtils.getLongColumn(cursor, HistoryHotelInfo.CHECK_IN_TIME);
        item.checkOutTime = CursorUtils.getLongColumn(cursor, HistoryHotelInfo.CHECK_OUT_TIME);
        item.address = CursorUtils.getStringColumn(cursor, HistoryHotelInfo.ADDRESS);
        item.phone = CursorUtils.getStringColumn(cursor, HistoryHotelInfo.PHONE);

        item.roomNum = CursorUtils.getStringColumn(cursor, HistoryHotelInfo.ROOM_NUM);
        item.roomType = CursorUtils.getStringColumn(cursor, HistoryHotelInfo.ROOM_TYPE);
        item.price = CursorUtils.getStringColumn(cursor, HistoryHotelInfo.PRICE);
        item.personName = CursorUtils.getStringColumn(cursor, HistoryHotelInfo.PERSON_NAME);
        // Derived after the reads: hotelName reuses the title and roomCount the room number, so
        // they are only as set as those columns; a row with room_num "2" yields roomCount "2".
        item.hotelName = item.contentTitle;
        item.roomCount = item.roomNum;

        return item;
    }
}
