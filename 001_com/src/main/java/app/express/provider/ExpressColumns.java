/*
 * Declares the URIs and schema for the express table, keyed by _id; CONTENT_URI_ALT equals
 * CONTENT_URI. Inserts must supply platform and address, which are NOT NULL, and neednotify and
 * flag default to 0 when left out.
 */
package app.express.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class ExpressColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri
            .parse("content://com.vivo.assistant.express/express/root");
    public static final Uri CONTENT_URI_VELMEVO = Uri
            .parse("content://com.vivo.assistant.express_velmevo/express/root");
    public static final Uri CONTENT_URI_ALT = Uri
            .parse("content://com.vivo.assistant.express/express/root");
    public static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS express (_id INTEGER PRIMARY KEY autoincrement,date TEXT,overdue TEXT,platform TEXT NOT NULL,company TEXT,number TEXT,address TEXT NOT NULL,fetchcode TEXT,call TEXT,contacts TEXT,duetime TEXT,locationtype TEXT,radius INTEGER,neednotify INTEGER DEFAULT 0,notifytime TEXT,flag INTEGER default 0);";
    }}
