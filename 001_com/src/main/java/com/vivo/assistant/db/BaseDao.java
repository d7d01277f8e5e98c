package com.vivo.assistant.db;

import android.database.Cursor;

import org.brivirel.card.sdk.utils.LogUtils;

/**
 * Base of the data access classes: the cursor handling every query shares.
 */
public abstract class BaseDao {

    private static final String TAG = "BaseDao";

    /**
     * Closes a cursor that may be null or already closed. A failure while closing is logged, so a
     * finally block can call this without its own try.
     */
    protected void closeCursor(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        try {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "closeCursor error: " + e.getMessage());
        }
    }
}
