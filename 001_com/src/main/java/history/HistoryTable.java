package history;

import android.database.Cursor;
import android.net.Uri;

import app.brilaro.CursorUtils;

/**
 * A table of removed cards kept as history. Every row has the shared columns of
 * {@link HistoryItem}; a subclass names its content URI and reads its own row type, overriding
 * readItem or readRecord.
 */
public abstract class HistoryTable {

    /** The columns every history row has. */
    public static class HistoryItem {
        public long removedTime;
        public int cardId;
        public int state;
        public String type;
        public String contentTitle;
        public long startTime;
        public long endTime;
        public String description;
        public String contentText;
        public String contentInfo;
        public String invalidStartTime;
        public String invalidEndTime;
    }

    public abstract Uri getContentUri();

    /** Reads the cursor's current row; the cursor is not moved. */
    public HistoryItem readItem(Cursor cursor) {
        return readRecord(cursor);
    }

    /** Reads the shared columns of the cursor's current row. */
    public HistoryItem readRecord(Cursor cursor) {
        HistoryItem item = new HistoryItem();
        item.removedTime = CursorUtils.getLongColumn(cursor, "removed_time");
        item.cardId = CursorUtils.getIntColumn(cursor, "card_id");
        item.state = CursorUtils.getIntColumn(cursor, "state");
        item.type = CursorUtils.getStringColumn(cursor, "type");
        item.contentTitle = CursorUtils.getStringColumn(cursor, "content_title");
        item.startTime = CursorUtils.getLongColumn(cursor, "start_time");
        item.endTime = CursorUtils.getLongColumn(cursor, "end_time");
        item.description = CursorUtils.getStringColumn(cursor, "description");
        item.contentText = CursorUtils.getStringColumn(cursor, "content_text");
        item.contentInfo = CursorUtils.getStringColumn(cursor, "content_info");
        item.invalidStartTime = CursorUtils.getStringColumn(cursor, "invalid_start_time");
        item.invalidEndTime = CursorUtils.getStringColumn(cursor, "invalid_end_time");
        return item;
    }
}
