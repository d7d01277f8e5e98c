package com.vivo.assistant.db.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.services.lbs.specplace.model.Place;
import com.vivo.common.log.CommonLogger;

import app.parking.db.SpecPlaceContract;

/**
 * The special places (type 0 home, 1 office, 2 often places) of the spec_place table of the
 * parking and commute provider, as the place clustering reads and writes them. A place is one row
 * per type and userSetType.
 */
public class PlaceDao {
    private static final String TAG = "PlaceDao";

    private PlaceDao() {
    }

    private static ContentResolver resolver() {
        return VivoAssistantApplication.getInstance().getContentResolver();
    }

    /** The place of the type stored last; null when there is none. */
    public static Place getPlace(int type) {
        Cursor cursor = null;
        try {
            cursor = resolver().query(SpecPlaceContract.CONTENT_URI, null, "type = ?",
                    new String[]{String.valueOf(type)}, "time DESC");
            if (cursor != null && cursor.moveToFirst()) {
                return new Place(cursor);
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "getPlace error " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /** Sets the enter and leave times of the places of the type to the time given (0: unknown). */
    public static void resetPlace(int type, long time) {
        try {
            ContentValues values = new ContentValues();
            values.put("enterTime", time);
            values.put("leaveTime", time);
            resolver().update(SpecPlaceContract.CONTENT_URI, values, "type = ?", new String[]{String.valueOf(type)});
        } catch (Exception e) {
            CommonLogger.e(TAG, "resetPlace error " + e.getMessage());
        }
    }

    /** Stores the place: it replaces the row of the same type and userSetType, or is added. */
    public static void savePlace(Place place) {
        if (place == null) {
            return;
        }
        Cursor cursor = null;
        try {
            cursor = resolver().query(SpecPlaceContract.CONTENT_URI, null, "type = ? AND userSetType = ?",
                    new String[]{String.valueOf(place.type), String.valueOf(place.userSetType)}, null);
            if (cursor != null && cursor.moveToFirst()) {
                place._id = new Place(cursor)._id;
                resolver().update(SpecPlaceContract.CONTENT_URI, place.toContentValues(), "_id = ?",
                        new String[]{String.valueOf(place._id)});
            } else {
                resolver().insert(SpecPlaceContract.CONTENT_URI, place.toContentValues());
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "savePlace error " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Deletes the places of the type; userSetType -1 takes them all, another value only those. */
    public static void clearPlaces(int userSetType, int type) {
        try {
            if (userSetType == -1) {
                resolver().delete(SpecPlaceContract.CONTENT_URI, "type = ?", new String[]{String.valueOf(type)});
            } else {
                resolver().delete(SpecPlaceContract.CONTENT_URI, "type = ? AND userSetType = ?",
                        new String[]{String.valueOf(type), String.valueOf(userSetType)});
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "clearPlaces error " + e.getMessage());
        }
    }
}
