/*
 * Declares the film table: its SQL schema and the content URIs that reach it under the main and
 * the transfer authorities.
 */
package db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public class FilmTable implements BaseColumns {
    public static final String AUTHORITY = "com.vivo.assistant.misc";
    public static final String EASY_TRANSFER_AUTHORITY = "com.vivo.assistant.misc_velmevo";
    /**
     * contentUri and legacyContentUri parse the same string, so both point at the film path of one
     * authority.
     */
    public static final Uri contentUri = Uri.parse("content://" + AUTHORITY + "/film");

    public static final Uri legacyContentUri = Uri.parse("content://" + AUTHORITY + "/film");
    public static final Uri transferContentUri = Uri.parse("content://" + EASY_TRANSFER_AUTHORITY + "/film");

    public static String createTableSql() {
        StringBuilder sb = new StringBuilder();
        // IF NOT EXISTS lets this statement run again on a database that already has the table
        // without failing.
        sb.append("CREATE TABLE IF NOT EXISTS film (");
        sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("content TEXT,");
        sb.append("card_id INTEGER");
        sb.append(");");
        return sb.toString();
    }
}
