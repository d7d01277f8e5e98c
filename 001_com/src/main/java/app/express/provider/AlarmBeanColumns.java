/*
 * Declares the content URIs and schema for stored alarm entries. Because action is the primary
 * key, the table holds at most one row per action string.
 */
package app.express.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class AlarmBeanColumns implements BaseColumns {
    public static final Uri CONTENT_URI = Uri
            .parse("content://com.vivo.assistant.express/express/alarmbean");
    public static final Uri CONTENT_URI_VELMEVO = Uri
            .parse("content://com.vivo.assistant.express_velmevo/express/alarmbean");
    public static String createTableSql() {
        return "CREATE TABLE IF NOT EXISTS alarmbean (action TEXT PRIMARY KEY,internal INTEGER,isRepeat INTEGER,nextTime INTEGER,setTime INTEGER,startDelay INTEGER);";
    }   }
