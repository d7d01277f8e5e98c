/*
 * Restore step that copies performance rows from the transfer content URI into the live content
 * URI through FullDatabaseTransfer, under the name "PerformanceTransferRestore". It declares _id
 * as the primary key and content as the only unique key. isDuplicate adds a cardId match, found by
 * scanning every row of the new table.
 */
package performance.restore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

import log.AppLog;
import app.restore.base.FullDatabaseTransfer;
import db.tables.PerformanceTable;

import java.util.ArrayList;

public class PerformanceRestoreProvider extends FullDatabaseTransfer {

    public PerformanceRestoreProvider(Context context) {
        super(context);
        setName("PerformanceTransferRestore");
    }

    @NonNull
    @Override
    public Uri getOldUri() {
        return PerformanceTable.transferContentUri;
    }

    @NonNull
    @Override
    public Uri getNewUri() {
        return PerformanceTable.contentUri;
    }

    // A row whose cardId already exists in the new table counts as a duplicate
    @Override
    public boolean isDuplicate(@NonNull ContentValues cv) {
        // The base check is computed first, but its result is used only when the new table has
        // rows and none matched on cardId.
        boolean b = super.isDuplicate(cv);
        int idIndex;
        // The values must hold cardId as a Long; a missing key or another type fails here, outside
        // the try.
        long cardId = (Long) cv.get("cardId");
        // A negative cardId is never a duplicate, and the base check is skipped as well.
        if(cardId < 0) {
            return false;
        }
        Cursor cursor = null;
        try {
            // Reads all rows and columns for a linear scan. For example, with new-table cardIds 5
            // and 7, an incoming 7 returns true on the second row, while an incoming 9 falls
            // through to the base result.
            cursor = getContext().getContentResolver().query(getNewUri(), null, null, null, null);
            if(cursor != null && cursor.getCount() > 0) {
                idIndex = cursor.getColumnIndex("cardId");
                if(cursor.moveToFirst()) {
                    do {
                        long id = cursor.getLong(idIndex);
                        if(id == cardId) {
                            return true;
                        }
                    } while(cursor.moveToNext());
                }
                return b;
            }
        } catch(Throwable e) {
            AppLog.error("PerformanceTransferRestore", "hasSameItems: " + e.toString());
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        // Reached for an empty table, a null cursor or an exception; returns false even if the
        // base check said duplicate.
        return false;
    }

    @Override
    public ArrayList<String> getPrimaryKeys() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("_id");
        return arrayList;
    }

    @Override
    public ArrayList<ArrayList<String>> getUniqueKeys() {
        ArrayList<ArrayList<String>> arrayList = new ArrayList<>(1);
        ArrayList<String> unique = new ArrayList<>();
        unique.add("content");
        arrayList.add(unique);
        return arrayList;
    }

    @Override
    public String getKeyColumn() {
        // No key column is given to the base transfer.
        return null;
    }
}
