/*
 * Gives the performance table's schema and content URIs under the main and transfer authorities;
 * its columns match history_performance exactly.
 */
package db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public class PerformanceTable implements BaseColumns {
    public static final String AUTHORITY = "com.vivo.assistant.misc";
    public static final String EASY_TRANSFER_AUTHORITY = "com.vivo.assistant.misc_velmevo";
    public static final Uri contentUri = Uri.parse("content://" + AUTHORITY + "/performance");

    /**
     * Same string as contentUri, so both point at one path.
     */
    public static final Uri legacyContentUri = Uri.parse("content://" + AUTHORITY + "/performance");
    public static final Uri transferContentUri = Uri.parse("content://" + EASY_TRANSFER_AUTHORITY + "/performance");

    public static String createTableSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS performance (");
        sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("content TEXT,");
        sb.append("cardId INTEGER,");
        sb.append("scene TEXT,");
        sb.append("source TEXT,");
        // status has no default, so a row inserted without it stores NULL.
        sb.append("status INTEGER");
        sb.append(");");
        return sb.toString();
    }
}
