/*
 * Binds one collected-data table to its content URI and to the shared row-to-event conversion,
 * both kept in CollectTable.
 */
package com.vivo.assistant.services.collect.db.user;

import android.database.Cursor;
import android.net.Uri;

import com.vivo.assistant.controller.transfer.ReportRequestPb;
import com.vivo.assistant.services.collect.db.CollectTable;

/**
 * The uninstall_info table of CollectorProvider (event 20010).
 */
public class UninstallInfoTable {
    public static final Uri CONTENT_URI = CollectTable.uri("info/uninstall_info");

    public static ReportRequestPb.EventData.Builder toEventData(Cursor cursor) {
        // Hands the cursor to CollectTable with "time", as every table here does except
        // PassiveLocationTable.
        return CollectTable.toEventData(cursor, "time");
    }
}
