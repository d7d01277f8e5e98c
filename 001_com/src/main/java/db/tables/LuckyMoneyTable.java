/*
 * Gives the luckymoney table's schema and its content URIs, all under the main authority; unlike
 * most tables here it has no transfer URI.
 */
package db.tables;

import android.net.Uri;
import android.provider.BaseColumns;

public class LuckyMoneyTable implements BaseColumns {
    public static final String AUTHORITY = "com.vivo.assistant.misc";
    public static final Uri contentUri = Uri.parse("content://" + AUTHORITY + "/luckymoney");
    /**
     * Parses the same string as contentUri.
     */
    public static final Uri legacyContentUri = Uri.parse("content://" + AUTHORITY + "/luckymoney");

    public static String createTableSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS luckymoney (");
        sb.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("platform TEXT,");
        sb.append("chattime TEXT,");
        sb.append("grouname TEXT,");
        sb.append("contactname TEXT,");
        sb.append("userhandleid TEXT,");
        sb.append("intenturi TEXT,");
        // Every column except _id and flag_notification is TEXT, count and card_id included.
        sb.append("count TEXT,");
        sb.append("double_app_value TEXT,");
        sb.append("card_id TEXT,");
        // flag_notification defaults to 0 when an insert omits it.
        sb.append("flag_notification INTEGER  default 0");
        sb.append(");");
        return sb.toString();
    }
}
