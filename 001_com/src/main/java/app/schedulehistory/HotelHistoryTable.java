/*
 * Maps HotelHistoryItem objects to and from rows of history_hotel through the history content
 * provider. parseItem rebuilds a record from the current cursor row, and toContentValues
 * serializes the record staged by setItem. Both cover nineteen columns, matching createHotelTable:
 * the eleven shared history columns plus eight hotel ones. Unlike the film and flight mappers,
 * this one has a single URI field.
 */
package app.schedulehistory;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.brilaro.CursorUtils;
import sync.model.HotelHistoryItem;

public class HotelHistoryTable extends HistoryTable {
    /**
     * The path segment equals the table name created by createHotelTable.
     */
    public static final Uri hotelUri = Uri.parse("content://com.vivo.assistant.ScheduleHistoryProvider/history_hotel");
    @Override
    public Uri getUri() {
        return hotelUri;
    }
    @Override
    public HotelHistoryItem parseItem(Cursor cursor) {
        HotelHistoryItem hotelHistoryItem = new HotelHistoryItem();
        hotelHistoryItem.cardId = CursorUtils.getIntColumn(cursor, "card_id");
        hotelHistoryItem.state = CursorUtils.getIntColumn(cursor, "state");
        hotelHistoryItem.type = CursorUtils.getStringColumn(cursor, "type");
        hotelHistoryItem.contentTitle = CursorUtils.getStringColumn(cursor, "content_title");
        hotelHistoryItem.contentText = CursorUtils.getStringColumn(cursor, "content_text");
        hotelHistoryItem.startTime = CursorUtils.getLongColumn(cursor, "start_time");
        hotelHistoryItem.endTime = CursorUtils.getLongColumn(cursor, "end_time");
        hotelHistoryItem.description = CursorUtils.getStringColumn(cursor, "description");
        hotelHistoryItem.contentInfo = CursorUtils.getStringColumn(cursor, "content_info");
        hotelHistoryItem.invalidStartTime = CursorUtils.getStringColumn(cursor, "invalid_start_time");
        hotelHistoryItem.invalidEndTime = CursorUtils.getStringColumn(cursor, "invalid_end_time");
        hotelHistoryItem.checkInTime = CursorUtils.getLongColumn(cursor, "check_in_time");
        hotelHistoryItem.checkOutTime = CursorUtils.getLongColumn(cursor, "check_out_time");
        hotelHistoryItem.address = CursorUtils.getStringColumn(cursor, "address");
        hotelHistoryItem.phone = CursorUtils.getStringColumn(cursor, "phone");
        hotelHistoryItem.roomNum = CursorUtils.getStringColumn(cursor, "room_num");
        hotelHistoryItem.roomType = CursorUtils.getStringColumn(cursor, "room_type");
        hotelHistoryItem.price = CursorUtils.getStringColumn(cursor, "price");
        hotelHistoryItem.personName = CursorUtils.getStringColumn(cursor, "person_name");
        return hotelHistoryItem;
    }

    @Override
    public ContentValues toContentValues() {
        // Returns null unless the staged item is a HotelHistoryItem; insertHistory then inserts
        // nothing and returns -1.
        if ((item != null) && (item instanceof HotelHistoryItem)) {
            ContentValues values = new ContentValues();
            // The shared fields need no cast because they are declared on BaseSyncRecord.
            values.put("card_id", item.cardId);
            values.put("state", item.state);
            values.put("type", item.type);
            values.put("content_title", item.contentTitle);
            values.put("start_time", item.startTime);
            values.put("end_time", item.endTime);
            values.put("description", item.description);
            values.put("content_text", item.contentText);
            values.put("content_info", item.contentInfo);
            values.put("invalid_start_time", item.invalidStartTime);
            values.put("invalid_end_time", item.invalidEndTime);
            // The hotel fields need the cast. Check-in and check-out go in as the same long values
            // that parseItem reads back.
            values.put("check_in_time", ((HotelHistoryItem)item).checkInTime);
            values.put("check_out_time", ((HotelHistoryItem)item).checkOutTime);
            values.put("address", ((HotelHistoryItem)item).address);
            values.put("phone", ((HotelHistoryItem)item).phone);
            values.put("room_num", ((HotelHistoryItem)item).roomNum);
            values.put("room_type", ((HotelHistoryItem)item).roomType);
            values.put("price", ((HotelHistoryItem)item).price);
            values.put("person_name", ((HotelHistoryItem)item).personName);
            return values;
        }
        return null;
    }
}
