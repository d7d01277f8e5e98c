/*
 * Holds the content URIs and the table-creation SQL for the jalnoRen table, whose rows pair a
 * serviceId text with a details text under an autoincrement _id.
 */
package app.jalnoren;

import android.net.Uri;
import android.provider.BaseColumns;

public class JalnoRenContract implements BaseColumns{
    public final static Uri CONTENT_URI = Uri.parse("content://com.vivo.assistant.jalnoRen/jalnoRen");
    //易传数据写入uri
    public final static Uri VELMEVO_CONTENT_URI =
            Uri.parse("content://com.vivo.assistant.jalnoRen_velmevo/jalnoRen");

    public static String createTableSql() {
        return "CREATE TABLE jalnoRen (_id INTEGER PRIMARY KEY AUTOINCREMENT,serviceId TEXT,details TEXT);";
    }
}
