/*
 * Maps train-trip history records to and from rows of a content provider table. toContentValues
 * flattens the inherited item into column values, and parseItem rebuilds an ExtendedLabelRecord
 * from a cursor row using the same column names. Generic fields come from the base record. The
 * trip-specific columns are held in the record's generically named fields, so both methods must
 * keep the same pairing for a row to read back as it was written.
 */
package app.schedulehistory;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.brilaro.CursorUtils;

import sync.model.ExtendedLabelRecord;

public class BrasaVikProvider extends HistoryTable {
    public static final Uri contentUri = Uri.parse("content://com.vivo.assistant.ScheduleHistoryProvider/history_travel_train");
    public static final Uri historyUri = Uri.parse("content://com.vivo.assistant.ScheduleHistoryProvider/history_travel_train");

    @Override
    public Uri getUri() {
        return contentUri;
    }

    @Override
    public ContentValues toContentValues() {
        // Returns null instead of a partial row when there is no item or it is not an
        // ExtendedLabelRecord. The casts further down depend on this check having passed.
        if (item == null || !(item instanceof ExtendedLabelRecord)) {
            return null;
        }

        ContentValues values = new ContentValues();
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
        // The trip columns come from generic record fields: code is the departure station, value
        // the destination, detail the passenger, note the seat, remark the data source and label
        // the trip number.
        values.put("departure_station", ((ExtendedLabelRecord) item).code);
        values.put("destination", ((ExtendedLabelRecord)item).value);
        values.put("passenger",((ExtendedLabelRecord)item).detail);
        values.put("seat",((ExtendedLabelRecord)item).note);
        values.put("dataSources",((ExtendedLabelRecord)item).remark);
        values.put("trip_number",((ExtendedLabelRecord)item).label);

        return values;
    }

    @Override
    public ExtendedLabelRecord parseItem(Cursor cursor) {
        // Builds a new record on each call and fills it one column at a time. The column names and
        // field pairings mirror toContentValues, so a row written there reads back into the same
        // fields.
        ExtendedLabelRecord record = new ExtendedLabelRecord();
        record.cardId = CursorUtils.getIntColumn(cursor, "card_id");
        record.state = CursorUtils.getIntColumn(cursor, "state");
        record.type = CursorUtils.getStringColumn(cursor, "type");
        record.contentTitle = CursorUtils.getStringColumn(cursor, "content_title");
        record.startTime = CursorUtils.getLongColumn(cursor, "start_time");
        record.endTime = CursorUtils.getLongColumn(cursor, "end_time");
        record.description = CursorUtils.getStringColumn(cursor, "description");
        record.contentText = CursorUtils.getStringColumn(cursor, "content_text");
        record.contentInfo = CursorUtils.getStringColumn(cursor, "content_info");
        record.invalidStartTime = CursorUtils.getStringColumn(cursor, "invalid_start_time");
        record.invalidEndTime = CursorUtils.getStringColumn(cursor, "invalid_end_time");
        record.code = CursorUtils.getStringColumn(cursor, "departure_station");
        record.value = CursorUtils.getStringColumn(cursor, "destination");
        record.detail = CursorUtils.getStringColumn(cursor, "passenger");
        record.note = CursorUtils.getStringColumn(cursor, "seat");
        record.remark = CursorUtils.getStringColumn(cursor, "dataSources");
        record.label = CursorUtils.getStringColumn(cursor, "trip_number");
        return record;
    }
}
