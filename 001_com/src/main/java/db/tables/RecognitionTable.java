/*
 * Gives the recognition table's schema and two identical content URIs under the main authority.
 */
package db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public class RecognitionTable implements BaseColumns {
    public static final String AUTHORITY = "com.vivo.assistant.misc";
    public static final Uri contentUri = Uri.parse("content://" + AUTHORITY + "/recognition");

    public static final Uri legacyContentUri = Uri.parse("content://" + AUTHORITY + "/recognition");

    public static String createTableSql() {
        StringBuilder sb = new StringBuilder();
        // Without IF NOT EXISTS this statement fails when the table already exists, so it may run
        // only on a database that lacks it.
        sb.append("CREATE TABLE recognition (");
        sb.append("_id INTEGER PRIMARY KEY autoincrement,");
        sb.append("number TEXT,");
        sb.append("name TEXT,");
        sb.append("inline INTEGER,");
        sb.append("date INTEGER DEFAULT 0");
        sb.append(");");
        return sb.toString();
    }
}
