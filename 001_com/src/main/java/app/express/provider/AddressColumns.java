/*
 * Declares the address table's content URIs under two provider authorities and its CREATE TABLE
 * statement, which leaves an existing table as it is. The key column is id, not BaseColumns._ID.
 */
package app.express.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class AddressColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri
            .parse("content://com.vivo.assistant.express/express/address");
    public static final Uri CONTENT_URI_VELMEVO = Uri
            .parse("content://com.vivo.assistant.express_velmevo/express/address");
    public static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS address (address TEXT,city TEXT,district TEXT,id INTEGER PRIMARY KEY AUTOINCREMENT,province TEXT,street TEXT);";
    }   }
