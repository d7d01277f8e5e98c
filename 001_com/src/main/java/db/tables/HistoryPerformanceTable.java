/*
 * Holds the schema and content URIs of history_performance, a row store keyed by _id with a
 * content text, card id, scene, source and numeric status.
 */
package db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public class HistoryPerformanceTable implements BaseColumns {
    public static final String AUTHORITY = "com.vivo.assistant.misc";
    public static final String EASY_TRANSFER_AUTHORITY = "com.vivo.assistant.misc_velmevo";
    public static final Uri contentUri = Uri.parse("content://" + AUTHORITY + "/history_performance");

    /**
     * Same string as contentUri, so both name one path.
     */
    public static final Uri legacyContentUri = Uri.parse("content://" + AUTHORITY + "/history_performance");
    public static final Uri transferContentUri = Uri.parse("content://" + EASY_TRANSFER_AUTHORITY + "/history_performance");

    public static String createTableSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS history_performance (");
        sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("content TEXT,");
        // This table names the card column cardId, not card_id as in the film and hotel history
        // tables.
        sb.append("cardId INTEGER,");
        sb.append("scene TEXT,");
        sb.append("source TEXT,");
        sb.append("status INTEGER");
        sb.append(");");
        return sb.toString();
    }
}
