package com.vivo.assistant.db.dao;

import android.database.Cursor;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.services.lbs.specplace.model.AiePosition;
import com.vivo.common.log.CommonLogger;

import app.parking.db.LocationContract;

/**
 * The position collected last, from the location table of the parking and commute provider.
 */
public class LastPositionDao {
    private static final String TAG = "LastPositionDao";

    /** The newest row (largest _id), or null when nothing was collected yet. */
    public static AiePosition getLastPosition() {
        Cursor cursor = null;
        try {
            cursor = VivoAssistantApplication.getInstance().getContentResolver()
                    .query(LocationContract.CONTENT_URI, null, null, null, "_id DESC");
            if (cursor != null && cursor.moveToFirst()) {
                return new AiePosition(cursor);
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "getLastPosition error " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
