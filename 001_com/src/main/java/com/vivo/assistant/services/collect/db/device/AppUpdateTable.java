/*
 * Binds one collected-data table to its content URI and to the shared row-to-event conversion,
 * both in CollectTable.
 */
package com.vivo.assistant.services.collect.db.device;

import android.database.Cursor;
import android.net.Uri;

import com.vivo.assistant.controller.transfer.ReportRequestPb;
import com.vivo.assistant.services.collect.db.CollectTable;

/**
 * The app_update table of CollectorProvider (event 20008).
 */
public class AppUpdateTable {
    public static final Uri CONTENT_URI = CollectTable.uri("behavior/app_update");

    public static ReportRequestPb.EventData.Builder toEventData(Cursor cursor) {
        // Hands the cursor to CollectTable with "time", as every table here does except
        // PassiveLocationTable.
        return CollectTable.toEventData(cursor, "time");
    }
}
