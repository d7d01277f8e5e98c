/*
 * Holds the content URI of the base geofence table and builds the SQLite statement that creates
 * it. The table has columns for action, type, package, position, radius, time limits, check type
 * and a flag.
 */
package geofence.store;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * 基础地理围栏表
 */
public class GeofenceColumns implements BaseColumns {
    /** 基础地理围栏表uri */
    public static final Uri CONTENT_URI = Uri.parse("content://com.vivo.assistant.misc2/geofence");

    /**
     * 创建基础地理围栏表的sql
     */
    public static String createTableSql(){
        // The statement uses IF NOT EXISTS, so running it on a database that already has the table
        // changes nothing. Every column except _id, address and flag is NOT NULL, so inserts must
        // supply all the others, and flag defaults to 0. The longitude column really is named
        // longtitude, and queries must use that spelling.
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ");
        sb.append("geofence");
        sb.append(" (");
        sb.append(_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,");
        sb.append("action"+" TEXT NOT NULL,");
        sb.append("typeID"+" INTEGER NOT NULL,");
        sb.append("pkgName"+" TEXT NOT NULL,");
        sb.append("latitude"+" DOUBLE NOT NULL,");
        sb.append("longtitude"+" DOUBLE NOT NULL,");
        sb.append("address"+" TEXT,");
        sb.append("radius"+" INTEGER NOT NULL,");
        sb.append("locType"+" INTEGER NOT NULL,");
        sb.append("expireTime"+" LONG NOT NULL,");
        sb.append("beginClock"+" LONG NOT NULL,");
        sb.append("endClock"+" LONG NOT NULL,");
        sb.append("stayMillis"+" LONG NOT NULL,");
        sb.append("checkType"+" INTEGER NOT NULL,");
        sb.append("flag"+" INTEGER default 0);");
        return  sb.toString();
    }
}
