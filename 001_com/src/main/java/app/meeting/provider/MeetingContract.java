/*
 * Declares content URIs for meetings and builds the Meeting table CREATE statement. It also offers
 * two ALTER helpers that add the remark and source columns to an existing table through a
 * SQLCipher database, and each helper catches its own failure.
 */
package app.meeting.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import app.util3.Logger;

import net.sqlcipher.database.SQLiteDatabase;

public class MeetingContract implements BaseColumns {
    public static final Uri contentUri;
    public static final Uri velmeVoContentUri;

    static {
        contentUri = Uri.parse("content://com.vivo.assistant.meeting/meetings");
        velmeVoContentUri = Uri.parse("content://com.vivo.assistant.meeting_velmevo/meetings");
    }

    /**
     * The built schema already includes remark and source, so the ALTER helpers only matter for
     * tables created without those columns. Rows are unique by topic, start time, address and
     * visible together. In SQLite, NULLs are distinct under UNIQUE, so two rows with a null topic
     * or address never clash.
     */
    public static String getCreateTableSql() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE Meeting (");
        stringBuilder.append("_id INTEGER PRIMARY KEY AUTOINCREMENT,");
        stringBuilder.append("topic TEXT,");
        stringBuilder.append("dtstart INTEGER NOT NULL,");
        stringBuilder.append("dtend INTEGER NOT NULL,");
        stringBuilder.append("address TEXT,");
        stringBuilder.append("convenor TEXT,");
        stringBuilder.append("company TEXT,");
        stringBuilder.append("remark TEXT,");
        // visible defaults to 1 when an insert omits it.
        stringBuilder.append("visible INTEGER NOT NULL DEFAULT 1,");
        stringBuilder.append("meetingTimezone TEXT,");
        stringBuilder.append("creatTime INTEGER NOT NULL,");
        stringBuilder.append("startDay INTEGER,");
        stringBuilder.append("endDay INTEGER,");
        stringBuilder.append("startMinute INTEGER,");
        stringBuilder.append("endMinute INTEGER,");
        stringBuilder.append("addressCanceled TEXT,");
        stringBuilder.append("dtstartCanceled INTEGER,");
        stringBuilder.append("dtendCanceled INTEGER,");
        stringBuilder.append("canceledTime INTEGER,");
        // source defaults to -1 when an insert omits it.
        stringBuilder.append("source INTEGER NOT NULL DEFAULT -1,");
        stringBuilder.append("UNIQUE (topic, dtstart, address, visible)");
        stringBuilder.append(");");
        return stringBuilder.toString();
    }

    /**
     * execSQL throws if the column already exists, and the exception is caught here so it does not
     * reach the caller.
     */
    public static void addRemarkColumn(SQLiteDatabase database) {
        try {
            database.execSQL("ALTER TABLE Meeting ADD COLUMN remark TEXT;");
        } catch (Exception e) {
            Logger.getStackTraceString(e);
        }
    }

    public static void addSourceColumn(SQLiteDatabase database) {
        try {
            // SQLite accepts ADD COLUMN with NOT NULL only because a default is given, so existing
            // rows get -1.
            database.execSQL("ALTER TABLE Meeting ADD COLUMN source INTEGER NOT NULL DEFAULT -1;");
        } catch (Exception e) {
            Logger.getStackTraceString(e);
        }
    }
}
