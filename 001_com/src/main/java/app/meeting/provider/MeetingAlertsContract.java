/*
 * Declares two content URIs for meeting alerts and builds the CREATE TABLE statement for the
 * MeetingAlerts table.
 */
package app.meeting.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class MeetingAlertsContract implements BaseColumns {
    public static final Uri contentUri;
    public static final Uri velmeVoContentUri;

    static {
        contentUri = Uri.parse("content://com.vivo.assistant.meeting/meeting_alerts");
        velmeVoContentUri = Uri.parse("content://com.vivo.assistant.meeting_velmevo/meeting_alerts");
    }

    /**
     * An alert row is unique by alarm time, begin and meeting id together, so inserting the same
     * triple twice violates the constraint. creationTime and notifyTime default to 0, while begin,
     * end, alarmTime and state must be given.
     */
    public static String getCreateTableSql() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE MeetingAlerts (");
        stringBuilder.append("_id INTEGER PRIMARY KEY,");
        stringBuilder.append("meeting_id INTEGER,");
        stringBuilder.append("begin INTEGER NOT NULL,");
        stringBuilder.append("end INTEGER NOT NULL,");
        stringBuilder.append("alarmTime INTEGER NOT NULL,");
        stringBuilder.append("creationTime INTEGER NOT NULL DEFAULT 0,");
        stringBuilder.append("notifyTime INTEGER NOT NULL DEFAULT 0,");
        stringBuilder.append("state INTEGER NOT NULL,");
        stringBuilder.append("minutes INTEGER,");
        stringBuilder.append("UNIQUE (alarmTime, begin, meeting_id)");
        stringBuilder.append(");");
        return stringBuilder.toString();
    }
}
