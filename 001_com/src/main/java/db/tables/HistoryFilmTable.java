/*
 * Describes the history_film table and reads its rows back as film history items. createTableSql
 * gives the schema: the shared history columns, then five film columns whose names match the
 * constants in HistoryFilmInfo. readItem copies one cursor row into a HistoryFilmInfo by column
 * name, so a column renamed in the schema must be renamed in readItem too. getContentUri hands the
 * base class the main-authority URI.
 */
package db.tables;

import android.database.Cursor;
import android.net.Uri;

import app.brilaro.CursorUtils;

import history.HistoryTable;

public class HistoryFilmTable extends HistoryTable {
    /**
     * Row model: the base item fields plus five film strings, each filled from the column named by
     * the constant of the same name.
     */
    public static class HistoryFilmInfo extends HistoryTable.HistoryItem {
        public static final String TICKET = "ticket";
        public static final String HALL = "hall";
        public static final String SEATS = "seats";
        public static final String ORDER_NUMBER = "order_number";
        public static final String VERIFICATION_CODE = "verification_code";

        public String ticket;
        public String hall;
        public String seats;
        public String orderNumber;
        public String verificationCode;
    }

    public static final String AUTHORITY = "com.vivo.assistant.misc";
    public static final String EASY_TRANSFER_AUTHORITY = "com.vivo.assistant.misc_velmevo";
    /**
     * contentUri and legacyContentUri parse the same string; transferContentUri differs only in
     * authority, so all three reach a history_film path.
     */
    public static final Uri contentUri = Uri.parse("content://" + AUTHORITY + "/history_film");

    public static final Uri legacyContentUri = Uri.parse("content://" + AUTHORITY + "/history_film");
    public static final Uri transferContentUri = Uri.parse("content://" + EASY_TRANSFER_AUTHORITY + "/history_film");

    public static String createTableSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS history_film (");
        sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");

        // These defaults apply when an insert omits the column: removed_time, card_id and the two
        // times become 0, and state becomes -1.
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
        // invalid_start_time and invalid_end_time are TEXT, unlike start_time and end_time, and
        // readItem reads them as strings.
        sb.append("invalid_start_time TEXT,");
        sb.append("invalid_end_time TEXT,");
        sb.append("ticket TEXT,");

        sb.append("hall TEXT,");
        sb.append("seats TEXT,");
        sb.append("order_number TEXT,");
        sb.append("verification_code TEXT");
        sb.append(");");
        return sb.toString();
    }

    @Override
    public Uri getContentUri() {
        return contentUri;
    }

    @Override
    public HistoryTable.HistoryItem readItem(Cursor cursor) {
        HistoryFilmInfo item = new HistoryFilmInfo();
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
        item.ticket = CursorUtils.getStringColumn(cursor, HistoryFilmInfo.TICKET);

        item.hall = CursorUtils.getStringColumn(cursor, HistoryFilmInfo.HALL);
        item.seats = CursorUtils.getStringColumn(cursor, HistoryFilmInfo.SEATS);
        item.orderNumber = CursorUtils.getStringColumn(cursor, HistoryFilmInfo.ORDER_NUMBER);
        item.verificationCode = CursorUtils.getStringColumn(cursor, HistoryFilmInfo.VERIFICATION_CODE);

        return item;
    }
}
