/*
 * Binds one location table to its content URI and to the shared row-to-event conversion, both in
 * CollectTable.
 */
package com.vivo.assistant.services.collect.db.location;

import android.database.Cursor;
import android.net.Uri;

import com.vivo.assistant.controller.transfer.ReportRequestPb;
import com.vivo.assistant.services.collect.db.CollectTable;

/**
 * The passive_location table of CollectorProvider (event 41001).
 */
public class PassiveLocationTable {
    public static final Uri CONTENT_URI = CollectTable.uri("location/passive_location");

    public static ReportRequestPb.EventData.Builder toEventData(Cursor cursor) {
        // Unlike every other table here, this one hands CollectTable "timestamp" rather than
        // "time", so the two must not be swapped when copying a table.
        return CollectTable.toEventData(cursor, "timestamp");
    }
}
