/*
 * Declares the URIs and schema for the expressbase table. CONTENT_URI_ALT holds the same string as
 * CONTENT_URI, so both reach one path. cabinetid, receiverid and senderid are plain integers with
 * no foreign-key constraint.
 */
package app.express.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class ExpressBaseColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri
            .parse("content://com.vivo.assistant.express/express/base");
    public static final Uri CONTENT_URI_VELMEVO = Uri
            .parse("content://com.vivo.assistant.express_velmevo/express/base");
    public static final Uri CONTENT_URI_ALT = Uri
            .parse("content://com.vivo.assistant.express/express/base");
    public static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS expressbase (cabinetid INTEGER,ccode TEXT,cpcode TEXT,dataSource TEXT,dynJson TEXT,hasproductdetails INTEGER,id INTEGER PRIMARY KEY autoincrement,isdeleted INTEGER,isfirstsendcard INTEGER,itemnum INTEGER,itempic TEXT,itemtitle TEXT,mailno TEXT,platform TEXT,receiverid INTEGER,senderid INTEGER,subphone TEXT,expType INTEGER,realWaybillCode TEXT);";
    }   }
