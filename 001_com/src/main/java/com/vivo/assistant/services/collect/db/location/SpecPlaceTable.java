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
 * The spec_place table of CollectorProvider (event 40001).
 */
public class SpecPlaceTable {
    public static final Uri CONTENT_URI = CollectTable.uri("location/spec_place");

    public static ReportRequestPb.EventData.Builder toEventData(Cursor cursor) {
        // Passes "time" even though it sits beside PassiveLocationTable, which alone passes
        // "timestamp".
        return CollectTable.toEventData(cursor, "time");
    }
}
