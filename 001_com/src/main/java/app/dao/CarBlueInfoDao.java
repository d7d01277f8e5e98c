/*
 * Reads and writes rows in a content provider table of Bluetooth devices, keyed by the device
 * address stored as blueAddr. insertCarBlueInfo looks up the address first, then inserts a new row
 * or updates the existing one, so one address maps to one row; saveUserHavi goes through that same
 * path. queryCarBlueInfo builds a bean from the first matching row or returns a default bean, and
 * clearCarBlueInfo removes every row. Each method catches and logs its own failures instead of
 * throwing.
 */
package app.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import app.car.uri.CarBlueInfoTable;
import app.brilaro.CursorUtils;
import app.log3.JoviLog;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.services.scene.car.CarBlueBean;

public class CarBlueInfoDao {
    private static final String TAG = "CarBlueInfoDao";

    /**
     * Insert-or-update keyed by address; a null or empty address does nothing. Both branches stamp
     * time with the current clock, so a repeat call refreshes the row's time as well as its name
     * and userHavi.
     */
    public static void insertCarBlueInfo(String str, String str2, int i) {
        if (!TextUtils.isEmpty(str)) {
            Cursor query = null;
            try {
                ContentResolver contentResolver = VivoAssistantApplication.getAppFrameApplication().getApplicationContext().getContentResolver();
                query = contentResolver.query(CarBlueInfoTable.CONTENT_URI, null, "blueAddr=?", new String[]{str}, null);
                ContentValues contentValues = new ContentValues();
                // A null cursor counts as no match, so a failed lookup falls through to an insert.
                if (query == null || query.getCount() <= 0) {
                    contentValues.put("time", Long.valueOf(System.currentTimeMillis()));
                    contentValues.put("blueAddr", str);
                    contentValues.put("blueName", str2);
                    contentValues.put("userHavi", Integer.valueOf(i));
                    contentResolver.insert(CarBlueInfoTable.CONTENT_URI, contentValues);
                } else {
                    contentValues.put("time", Long.valueOf(System.currentTimeMillis()));
                    contentValues.put("blueName", str2);
                    contentValues.put("userHavi", Integer.valueOf(i));
                    // No blueAddr column is set here; the address stays the key in the where
                    // clause.
                    contentResolver.update(CarBlueInfoTable.CONTENT_URI, contentValues, "blueAddr=?", new String[]{str});
                }
            } catch (UnsatisfiedLinkError e2) {
                JoviLog.error(TAG, "SQLiteDatabase UnsatisfiedLinkError:" + e2.getMessage());
            } catch (Exception e4) {
                JoviLog.errorWithThrowable(TAG, "insertCarBlueInfo", e4);
            } finally {
                if (query != null) {
                    try {
                        query.close();
                    } catch (Exception e) {
                        JoviLog.errorWithThrowable(TAG, "insertCarBlueInfo Exception:", e);
                    }
                }
            }
        }
    }

    /**
     * Stores whether the user drives with this Bluetooth device (1) or not (0).
     */
    public static void saveUserHavi(String blueAddr, String blueName, int userHavi) {
        insertCarBlueInfo(blueAddr, blueName, userHavi);
    }

    /**
     * Never returns null: an empty address, no matching row, a null cursor and any caught failure
     * all give the default bean with time 0, empty name and address, and userHavi -1. When several
     * rows match, only the first is read.
     */
    public static CarBlueBean queryCarBlueInfo(String str) {
        if (TextUtils.isEmpty(str)) {
            return new CarBlueBean(0L, "", "", -1);
        }
        CarBlueBean carBlueBean = null;
        Cursor cursor = null;
        try {
            cursor = VivoAssistantApplication.getAppFrameApplication().getApplicationContext().getContentResolver().query(CarBlueInfoTable.CONTENT_URI, null, "blueAddr=?", new String[]{str}, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Constructor argument order is time, name, address, userHavi.
                carBlueBean = new CarBlueBean(CursorUtils.getLongColumn(cursor, "time"), CursorUtils.getStringColumn(cursor, "blueName"), CursorUtils.getStringColumn(cursor, "blueAddr"), CursorUtils.getIntColumn(cursor, "userHavi"));
                return carBlueBean;
            }
        } catch (UnsatisfiedLinkError e2) {
            JoviLog.error(TAG, "SQLiteDatabase UnsatisfiedLinkError:" + e2.getMessage());
        } catch (Exception e3) {
            JoviLog.errorWithThrowable(TAG, "getUserHavi", e3);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e4) {
                    JoviLog.errorWithThrowable(TAG, "getUserHavi Exception:", e4);
                }
            }
        }
        return new CarBlueBean(0L, "", "", -1);
    }

    public static void clearCarBlueInfo() {
        try {
            // A null selection deletes every row in the table.
            VivoAssistantApplication.getAppFrameApplication().getApplicationContext().getContentResolver().delete(CarBlueInfoTable.CONTENT_URI, null, null);
            JoviLog.debug(TAG, "clearCarBlueInfo");
        } catch (UnsatisfiedLinkError e) {
            JoviLog.error(TAG, "SQLiteDatabase UnsatisfiedLinkError:" + e.getMessage());
        } catch (Exception e2) {
            JoviLog.errorWithThrowable(TAG, "clearCarBlueInfo error.", e2);
        }
    }
}
