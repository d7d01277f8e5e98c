/*
 * Declares the URIs and schema for expresshistory. Apart from the autoincrement id nothing is
 * unique, so the same mailno and status can be stored many times; time and date are TEXT while
 * receivetime is INTEGER.
 */
package app.express.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class ExpressHistoryColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri
            .parse("content://com.vivo.assistant.express/express/history");
    public static final Uri CONTENT_URI_VELMEVO = Uri
            .parse("content://com.vivo.assistant.express_velmevo/express/history");
    public static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS expresshistory (city TEXT,date TEXT,desc TEXT,id INTEGER PRIMARY KEY AUTOINCREMENT,issendnotifi INTEGER,mailno TEXT,receivetime INTEGER,status TEXT,time TEXT,expType INTEGER,isManualSign INTEGER,realWaybillCode TEXT);";
    }   }
