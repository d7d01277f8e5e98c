/*
 * Holds the provider URI that PermissionDao queries and the CREATE TABLE statement that
 * PermissionDatabaseHelper runs.
 */
package permission;

import android.net.Uri;

public class PermissionTable extends PermissionColumns {
    public static final Uri contentUri = Uri.parse("content://com.vivo.assistant.PermissionProvider/sport_permission");

    public static String createTableSql() {
        // Column names here must match the keys used by PermissionDao; _id comes from BaseColumns.
        return "CREATE TABLE IF NOT EXISTS sport_permission ( _id INTEGER PRIMARY KEY AUTOINCREMENT,permission_group INTEGER,app_id TEXT,app_type TEXT,permission_status INTEGER,permission_key TEXT,permission_name TEXT,permission_app_display_name TEXT,permission_app_icon TEXT,permission_description TEXT,request_time LONG );";
    }
}
