/*
 * Binds one collected-data table to its content URI and to the shared row-to-event conversion,
 * both in CollectTable.
 */
package com.vivo.assistant.services.collect.db.track;

import android.database.Cursor;
import android.net.Uri;

import com.vivo.assistant.controller.transfer.ReportRequestPb;
import com.vivo.assistant.services.collect.db.CollectTable;

/**
 * The track table of CollectorProvider (event 10000).
 */
public class TrackTable {
    public static final Uri CONTENT_URI = CollectTable.uri("event/track");

    public static ReportRequestPb.EventData.Builder toEventData(Cursor cursor) {
        // Hands the cursor to CollectTable with "time", as every table here does except
        // PassiveLocationTable.
        return CollectTable.toEventData(cursor, "time");
    }
}
