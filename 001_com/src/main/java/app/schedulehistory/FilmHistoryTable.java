/*
 * Maps LabelRecord objects to and from rows of the schedule_history_film table, reached through
 * the history content provider. parseItem builds a record from the current cursor row.
 * toContentValues turns the record last passed to setItem into column values for an insert. The
 * sixteen column keys in both methods match the columns created by
 * ScheduleHistoryDatabaseHelper.createFilmTable, so renaming one side breaks reads or writes.
 */
package app.schedulehistory;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.brilaro.CursorUtils;
import sync.model.BaseSyncRecord;
import sync.model.LabelRecord;

public class FilmHistoryTable extends HistoryTable {
    public static final Uri legacyContentUri = Uri.parse("content://com.vivo.assistant.ScheduleHistoryProvider/schedule_history_film");
    /**
     * Holds the same string as legacyContentUri; getUri returns the legacy field.
     */
    public static final Uri contentUri = Uri.parse("content://com.vivo.assistant.ScheduleHistoryProvider/schedule_history_film");

    @Override
    public Uri getUri() {
        return legacyContentUri;
    }

    @Override
    public BaseSyncRecord parseItem(Cursor cursor) {
        LabelRecord labelRecord = new LabelRecord();
        labelRecord.cardId = CursorUtils.getIntColumn(cursor, "card_id");
        labelRecord.state = CursorUtils.getIntColumn(cursor, "state");
        labelRecord.type = CursorUtils.getStringColumn(cursor, "type");
        labelRecord.contentTitle = CursorUtils.getStringColumn(cursor, "content_title");
        labelRecord.startTime = CursorUtils.getLongColumn(cursor, "start_time");
        labelRecord.endTime = CursorUtils.getLongColumn(cursor, "end_time");
        labelRecord.description = CursorUtils.getStringColumn(cursor, "description");
        labelRecord.contentText = CursorUtils.getStringColumn(cursor, "content_text");
        labelRecord.contentInfo = CursorUtils.getStringColumn(cursor, "content_info");
        labelRecord.invalidStartTime = CursorUtils.getStringColumn(cursor, "invalid_start_time");
        labelRecord.invalidEndTime = CursorUtils.getStringColumn(cursor, "invalid_end_time");

        // Film-only columns, all stored as TEXT.
        labelRecord.ticket = CursorUtils.getStringColumn(cursor,"ticket");
        labelRecord.hall = CursorUtils.getStringColumn(cursor,"hall");
        labelRecord.seats = CursorUtils.getStringColumn(cursor,"seats");
        labelRecord.orderNumber = CursorUtils.getStringColumn(cursor,"order_number");
        labelRecord.verificationCode = CursorUtils.getStringColumn(cursor,"verification_code");
        return labelRecord;
    }

    @Override
    public ContentValues toContentValues() {
        // Returns null for any item that is not a LabelRecord; insertHistory then skips the insert
        // and returns -1.
        if ((item != null) && (item instanceof LabelRecord)) {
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
            // The film fields live on LabelRecord and need the cast; the common fields above come
            // straight from BaseSyncRecord.
            values.put("ticket", ((LabelRecord) item).ticket);
            values.put("hall", ((LabelRecord) item).hall);
            values.put("seats", ((LabelRecord) item).seats);
            values.put("order_number", ((LabelRecord) item).orderNumber);
            values.put("verification_code", ((LabelRecord) item).verificationCode);
            return values;
        }
        return null;
    }
}
