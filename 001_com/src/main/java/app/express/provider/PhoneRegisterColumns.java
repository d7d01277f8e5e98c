/*
 * Declares the URIs and schema for phoneregister. Only id is unique, so the same phonenum may
 * appear in several rows, and time is stored as TEXT.
 */
package app.express.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class PhoneRegisterColumns implements BaseColumns  {

    public static final Uri CONTENT_URI = Uri
            .parse("content://com.vivo.assistant.express/express/phoneregister");
    public static final Uri CONTENT_URI_VELMEVO = Uri
            .parse("content://com.vivo.assistant.express_velmevo/express/phoneregister");
    public static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS phoneregister (id INTEGER PRIMARY KEY AUTOINCREMENT,phonenum TEXT,subKey TEXT,subscrible TEXT,time TEXT);";
    }   }
