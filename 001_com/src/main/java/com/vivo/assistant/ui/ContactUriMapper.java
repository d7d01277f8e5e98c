/*
 * Queries the content URI from the picker's result for its one number column and returns the first
 * row's value. It returns "" when the query gives no cursor, no rows or a null value, or when it
 * throws.
 */
package com.vivo.assistant.ui;

import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.vivo.common.log.CommonLogger;

import rx.functions.Func1;

/**
 * Reads the phone number of the picked contact entry (the picker was asked for phone entries);
 * "" when it cannot be read.
 */
class ContactUriMapper implements Func1<Intent, String> {
    private final ExpressBindImplActivity activity;

    ContactUriMapper(ExpressBindImplActivity activity) {
        this.activity = activity;
    }

    @Override
    public String call(Intent data) {
        Cursor cursor = null;
        try {
            cursor = activity.getContentResolver().query(data.getData(),
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String number = cursor.getString(0);
                return number == null ? "" : number;
            }
        } catch (Exception e) {
            CommonLogger.e(ExpressBindImplActivity.TAG, "read contact number: " + e.getMessage());
        } finally {
            // Closing in finally releases the cursor on every path, including the early return
            // that hands back a number.
            if (cursor != null) {
                cursor.close();
            }
        }
        return "";
    }
}
