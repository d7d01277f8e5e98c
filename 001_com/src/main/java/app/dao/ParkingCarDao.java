/*
 * Stores parking records in a content provider table through a resolver taken when the class
 * loads. insertParkCarInfo empties the table before inserting, updateParkCarInfo fills in location
 * fields on a row matched by Bluetooth address and time, deleteParkingCarInfo empties the table,
 * and queryAllParkingCarData reads every row back as ParkingCarData objects.
 */
package app.dao;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import app.car.uri.ParkingCarTable;
import app.log3.JoviLog;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.services.scene.car.ParkingCarData;
import com.vivo.assistant.services.scene.car.ParkingReport;

import java.util.ArrayList;
import java.util.List;

public class ParkingCarDao {
    private static final String TAG = "ParkingCarDao";
    public static ContentResolver resolver = VivoAssistantApplication.getAppFrameApplication().getContentResolver();

    public static void insertParkCarInfo(ParkingCarData parkingCarData) {
        // Null data or a null resolver only logs; otherwise the logged value is the URI the
        // provider returns for the new row.
        if (parkingCarData != null && resolver != null) {
            // Only one parking record is kept.
            resolver.delete(ParkingCarTable.CONTENT_URI, "", null);
            JoviLog.debug(TAG, "insertParkCarInfo:" + resolver.insert(ParkingCarTable.CONTENT_URI, parkingCarData.toContentValues()));
            return;
        }
        JoviLog.debug(TAG, "parkingCarData is null");
    }

    public static void updateParkCarInfo(double d, double d2, String str, String str2, long j) {
        JoviLog.debug(TAG, "updateParkCarInfo");
        // Skipped when either coordinate is exactly 0.0 or the address text is empty. The row must
        // match both the Bluetooth address str2 and the time j, which is bound as its decimal
        // string.
        if (d != 0.0d && d2 != 0.0d && !TextUtils.isEmpty(str) && resolver != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("address", str);
            contentValues.put("poi", str);
            contentValues.put("lat", Double.valueOf(d));
            contentValues.put("lng", Double.valueOf(d2));
            JoviLog.debug(TAG, "update:" + resolver.update(ParkingCarTable.CONTENT_URI, contentValues, "blueAddr = ? and time= ?", new String[]{str2, String.valueOf(j)}));
        }
    }

    public static int deleteParkingCarInfo() {
        // Returns the provider's count of deleted rows.
        int delete = resolver.delete(ParkingCarTable.CONTENT_URI, "", null);
        JoviLog.debug(TAG, "deleteParkingCarInfo:" + delete);
        return delete;
    }

    /**
     * Returns null when the resolver or cursor is null, or when a failure hits before the list
     * exists; a failure after that returns the rows read so far and is also reported through
     * ParkingReport. An empty cursor gives an empty list, since moveToFirst leaves it after the
     * last row.
     */
    public static List<ParkingCarData> queryAllParkingCarData() {
        ArrayList<ParkingCarData> arrayList = null;
        Cursor cursor = null;
        try {
            if (resolver != null) {
                cursor = resolver.query(ParkingCarTable.CONTENT_URI, null, null, null, null);
                if (cursor != null) {
                    arrayList = new ArrayList<>();
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        ParkingCarData parkingCarData = new ParkingCarData(cursor);
                        arrayList.add(parkingCarData);
                        cursor.moveToNext();
                        JoviLog.debug(TAG, "blue addr:" + parkingCarData.getBlueAddr() + ", address:" + parkingCarData.getPositionData().getAddress());
                    }
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "queryAllParkingCarData error", e);
            ParkingReport.parkCarFaildUpload("lc#1", "", "queryDao");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return arrayList;
    }
}
