/*
 * Reads and writes place rows through the content provider at SpecPlaceContract.CONTENT_URI, each
 * row matched by a type and userSetType pair. saveOrUpdatePlace inserts a place when no row has
 * its pair and otherwise updates the first matching row, merging stored values into the caller's
 * object. The query methods turn matching rows into AiePlace objects, one or all of them. Every
 * method reaches the provider through the application context and returns early when that context
 * is null, and each opened cursor is closed before the method returns.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.services.lbs.specplace.model.AiePlace;

import java.util.ArrayList;
import java.util.List;

import app.log3.JoviLog;
import app.parking.db.SpecPlaceContract;

public class SpecPlaceInfoDao {
    /**
     * Changes the passed object: _id always comes from the stored row, and enterTime or leaveTime
     * only when the caller left them at 0. Example: a stored row with enterTime 1000 and leaveTime
     * 2000, saved with enterTime 0 and leaveTime 3000, keeps 1000 and writes 3000.
     */
    public static void saveOrUpdatePlace(AiePlace place) {
        if (place == null) {
            return;
        }
        Context context = VivoAssistantApplication.getAppFrameApplication();
        if (context == null) {
            JoviLog.debug("SpecPlaceInfoDao", "insertOrReplacePlace: context is null");
            return;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(SpecPlaceContract.CONTENT_URI, null, "type='" + place.type + "' AND userSetType='" + place.userSetType + "'", null, null);
            // A null cursor and an empty result both lead to an insert; when several rows share
            // the pair, only the first is read and then updated.
            if (cursor == null || !cursor.moveToFirst()) {
                context.getContentResolver().insert(SpecPlaceContract.CONTENT_URI, place.toContentValues());
                return;
            }
            // Keep the stored row id and fill in times the caller left unset
            AiePlace oldPlace = new AiePlace(cursor);
            place._id = oldPlace._id;
            if (place.enterTime == 0) {
                place.enterTime = oldPlace.enterTime;
            }
            if (place.leaveTime == 0) {
                place.leaveTime = oldPlace.leaveTime;
            }
            // The update selects by the copied _id, so only that one row changes even if others
            // match the pair.
            context.getContentResolver().update(SpecPlaceContract.CONTENT_URI, place.toContentValues(), "_id='" + place._id + "'", null);
        } catch (Exception e) {
            // Provider failures are logged and the method returns normally, so the caller cannot
            // tell whether anything was stored.
            JoviLog.errorWithThrowable("SpecPlaceInfoDao", "insertOrReplacePlace", e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception closeError) {
                    JoviLog.errorWithThrowable("SpecPlaceInfoDao", "insertOrReplacePlace Exception:", closeError);
                }
            }
        }
    }

    /**
     * Returns the first row matching both values, or null when the context is missing, nothing
     * matches, or the query fails.
     */
    public static AiePlace queryCurrentPlaceByType(int type, int userSetType) {
        AiePlace place = null;
        Context context = VivoAssistantApplication.getAppFrameApplication();
        if (context == null) {
            JoviLog.debug("SpecPlaceInfoDao", "queryCurrentPlaceByType: context is null");
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(SpecPlaceContract.CONTENT_URI, null, "type='" + type + "' AND userSetType='" + userSetType + "'", null, null);
            if (cursor != null && cursor.getCount() > 0) {
                JoviLog.debug("SpecPlaceInfoDao", "----------------find specPlace from specPlace------------------");
                cursor.moveToFirst();
                if (!cursor.isAfterLast()) {
                    place = new AiePlace(cursor);
                    JoviLog.debug("SpecPlaceInfoDao", "placeName:" + place.type);
                }
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    JoviLog.errorWithThrowable("SpecPlaceInfoDao", "queryCurrentPlaceByType Exception:", e);
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("SpecPlaceInfoDao", "queryCurrentPlaceByType", e);
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception closeError) {
                    JoviLog.errorWithThrowable("SpecPlaceInfoDao", "queryCurrentPlaceByType Exception:", closeError);
                }
            }
        } catch (Throwable t) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception closeError) {
                    JoviLog.errorWithThrowable("SpecPlaceInfoDao", "queryCurrentPlaceByType Exception:", closeError);
                }
            }
        }
        return place;
    }

    /**
     * Returns null rather than an empty list when the context is missing or no row matches, so
     * callers must check for null; rows come back in cursor order.
     */
    public static List<AiePlace> queryPlacesByType(int type, int userSetType) {
        Context context = VivoAssistantApplication.getAppFrameApplication();
        if (context == null) {
            JoviLog.debug("SpecPlaceInfoDao", "queryPlacesByType: context is null");
            return null;
        }
        List<AiePlace> places = null;
        Cursor cursor = null;
        try {
            // -1 means any userSetType
            if (userSetType == -1) {
                cursor = context.getContentResolver().query(SpecPlaceContract.CONTENT_URI, null, "type='" + type + "'", null, null);
            } else {
                cursor = context.getContentResolver().query(SpecPlaceContract.CONTENT_URI, null, "type='" + type + "' AND userSetType='" + userSetType + "'", null, null);
            }
            if (cursor != null && cursor.getCount() > 0) {
                JoviLog.debug("SpecPlaceInfoDao", "find AiePlace from specPlace:" + type + ", " + userSetType);
                // The list exists before rows are read, so a failure inside the loop returns the
                // rows read up to that point rather than null.
                places = new ArrayList();
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    AiePlace place = new AiePlace(cursor);
                    places.add(place);
                    cursor.moveToNext();
                    JoviLog.debug("SpecPlaceInfoDao", "placeName:" + place.type + ", userSetType:" + place.userSetType);
                }
            }
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    JoviLog.errorWithThrowable("SpecPlaceInfoDao", "queryPlacesByType Exception:", e);
                }
            }
            return places;
        } catch (Exception e) {
            try {
                JoviLog.errorWithThrowable("SpecPlaceInfoDao", "queryCurrentPlaceByType", e);
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception closeError) {
                        JoviLog.errorWithThrowable("SpecPlaceInfoDao", "queryPlacesByType Exception:", closeError);
                    }
                }
                return places;
            } catch (Throwable t) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception closeError) {
                        JoviLog.errorWithThrowable("SpecPlaceInfoDao", "queryPlacesByType Exception:", closeError);
                    }
                }
                return places;
            }
        } catch (Throwable t) {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception closeError) {
                    JoviLog.errorWithThrowable("SpecPlaceInfoDao", "queryPlacesByType Exception:", closeError);
                }
            }
            return places;
        }
    }

    public static AiePlace queryDefaultPlaceByType(int type) {
        // Same lookup with userSetType fixed at 1.
        return queryCurrentPlaceByType(type, 1);
    }
}
