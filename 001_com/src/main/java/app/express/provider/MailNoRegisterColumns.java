/*
 * Declares the URIs and schema for mailnoregister. Only id is unique, so one mailno may have
 * several rows, and time is stored as TEXT.
 */
package app.express.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class MailNoRegisterColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri
            .parse("content://com.vivo.assistant.express/express/mailregister");
    public static final Uri CONTENT_URI_VELMEVO = Uri
            .parse("content://com.vivo.assistant.express_velmevo/express/mailregister");
    public static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS mailnoregister (cpcode TEXT,id INTEGER PRIMARY KEY AUTOINCREMENT,mailno TEXT,subKey TEXT,subscrible TEXT,time TEXT);";
    }   }
