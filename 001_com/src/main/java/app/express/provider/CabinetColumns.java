/*
 * Declares the cabinet table's URIs and schema under two provider authorities. Latitude and
 * longitude are stored as TEXT, not as numbers, and id is the autoincrement key.
 */
package app.express.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class CabinetColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri
            .parse("content://com.vivo.assistant.express/express/cabinet");
    public static final Uri CONTENT_URI_VELMEVO = Uri
            .parse("content://com.vivo.assistant.express_velmevo/express/cabinet");
    public static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS cabinet (id INTEGER PRIMARY KEY AUTOINCREMENT,locationlatitude TEXT,locationlongitude TEXT,name TEXT);";
    }   }
