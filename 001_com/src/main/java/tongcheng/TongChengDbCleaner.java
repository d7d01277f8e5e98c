/*
 * Strips the 0x40 bit that TongChengOrderProcessor.transform ORs into ticket_source, by running
 * four provider updates on the travel ticket table, one for each single-bit source value. It gets
 * the app context from the SDK registry and returns without touching the table when that context
 * is null. Any exception from the updates is logged rather than thrown, so updates that finished
 * before a failure stay applied.
 */
package tongcheng;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import log.AppLog;

import app.provider.TravelTicketTable;

import app.service2.SdkServiceRegistry;

public class TongChengDbCleaner {

    private static final String TAG = "TongChengOrder--TongChengOrderCleaner";


    /**
     * Each update matches one exact value, so a row holding 0x40 plus two or more low bits, such
     * as 0x43 (0x40 | 1 | 2), is left as it is.
     */
    public static void refreshTicketSources() {

        Context context  = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();

        if (context == null) {
            AppLog.debug(TAG,"updateDbDataIfNeeded, context is null");
            return;
        }

        ContentResolver contentResolver = context.getContentResolver();

        try {

            // Rewrites the stored ticket_source values 0x41, 0x42, 0x44 and 0x48 to 1, 2, 4 and 8
            ContentValues contentValues  =  new ContentValues();
            contentValues.put("ticket_source", 1);
            String where = "ticket_source=?";
            String[] whereArgs = new String[]{String.valueOf(0x41)};


            // After an update no matching rows remain, so a later call only changes rows written
            // with 0x41 since the previous run; the same holds for the three updates below.
            contentResolver.update(TravelTicketTable.CONTENT_URI, contentValues, where, whereArgs);

            contentValues  =  new ContentValues();
            contentValues.put("ticket_source", 2);
            where = "ticket_source=?";
            whereArgs = new String[]{String.valueOf(0x42)};
            contentResolver.update(TravelTicketTable.CONTENT_URI, contentValues, where, whereArgs);

            contentValues  =  new ContentValues();
            contentValues.put("ticket_source", 4);
            where = "ticket_source=?";
            whereArgs = new String[]{String.valueOf(0x44)};
            contentResolver.update(TravelTicketTable.CONTENT_URI, contentValues, where, whereArgs);

            contentValues  =  new ContentValues();
            contentValues.put("ticket_source", 8);
            where = "ticket_source=?";
            whereArgs = new String[]{String.valueOf(0x48)};
            contentResolver.update(TravelTicketTable.CONTENT_URI, contentValues, where, whereArgs);

            AppLog.debug(TAG,"updateDbDataFromTongCheng success");

        } catch (Exception e) {
            AppLog.errorWithThrowable(TAG,"updateDbDataFromTongCheng error", e);
        }

    }

}
