package com.vivo.assistant.services.collect.db;

import android.database.Cursor;
import android.net.Uri;

import com.vivo.assistant.controller.transfer.ReportRequestPb;

/**
 * What the tables of CollectorProvider share: their content URIs and the turning of one row into
 * the EventData that is uploaded.
 */
public final class CollectTable {
    public static final String AUTHORITY = "com.vivo.assistant.CollectorProvider";
    /** The key the uploader reads a row's time from. */
    public static final String KEY_TIME = "time";

    private CollectTable() {
    }

    public static Uri uri(String path) {
        return Uri.parse("content://" + AUTHORITY + "/" + path);
    }

    /**
     * Every column of the cursor's current row but _id and flag, as text under its column name;
     * the value of timeColumn goes under "time". Null values are left out.
     */
    public static ReportRequestPb.EventData.Builder toEventData(Cursor cursor, String timeColumn) {
        ReportRequestPb.EventData.Builder builder = ReportRequestPb.EventData.newBuilder();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String column = cursor.getColumnName(i);
            if ("_id".equals(column) || "flag".equals(column)) {
                continue;
            }
            String key = column.equals(timeColumn) ? KEY_TIME : column;
            if (!cursor.isNull(i)) {
                builder.putData(key, cursor.getString(i));
            }
        }
        return builder;
    }
}
