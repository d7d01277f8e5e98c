/*
 * Static helpers that write and read AiePosition rows through the ContentResolver at
 * LocationContract.CONTENT_URI. Insert errors are logged and never thrown to the caller.
 * queryLastPosition returns null when there is no row or when the query fails.
 */
package app.location.collect;

import android.content.ContentResolver;
import android.database.Cursor;

import com.vivo.assistant.location.AssistantLocationApplication;
import com.vivo.assistant.location.model.AiePosition;

import app.brilaro.CursorUtils;
import app.util3.Logger;
import app.parking.db.LocationContract;

import java.util.List;

public class LocationDao {
    public static final String TAG = "LocationDao";

    public static void insertPosition(AiePosition aiePosition) {
        ContentResolver contentResolver = AssistantLocationApplication.appContext.getContentResolver();
        // A null position is skipped without a log entry.
        if (aiePosition != null) {
            try {
                contentResolver.insert(LocationContract.CONTENT_URI, aiePosition.toContentValues());
            } catch (UnsatisfiedLinkError e) {
                Logger.error(TAG, "SQLiteDatabase UnsatisfiedLinkError:" + e.getMessage());
            } catch (Exception e) {
                Logger.errorWithThrowable(TAG, "insertPosition Exception:", e);
            }
        }
    }

    public static void insertPositions(List<AiePosition> list) {
        ContentResolver contentResolver = AssistantLocationApplication.appContext.getContentResolver();
        try {
            // Each row is a separate insert inside one try block, so a failure stops the remaining
            // inserts while earlier rows stay stored; null entries are skipped.
            for (int i = 0; i < list.size(); i++) {
                AiePosition aiePosition = list.get(i);
                if (aiePosition != null) {
                    contentResolver.insert(LocationContract.CONTENT_URI, aiePosition.toContentValues());
                    Logger.debug(TAG, "insertPositions.");
                }
            }
        } catch (UnsatisfiedLinkError e) {
            Logger.error(TAG, "SQLiteDatabase UnsatisfiedLinkError:" + e.getMessage());
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "insertPositions Exception:", e);
        }
    }

    public static AiePosition queryLastPosition() {
        ContentResolver contentResolver = AssistantLocationApplication.appContext.getContentResolver();
        AiePosition aiePosition = null;
        Cursor query = null;
        try {
            // Selects only the row with the largest _id in the location table.
            query = contentResolver.query(LocationContract.CONTENT_URI, null, "_id = (select max(_id) from location)", null, null);
            if (query != null) {
                query.moveToFirst();
            }
            // An empty result leaves the cursor after the last row and gives null; any query error
            // also leaves null.
            aiePosition = (query == null || query.isAfterLast()) ? null : new AiePosition(query);
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "queryLastPosition error.", e);
        } finally {
            CursorUtils.closeQuietly(query);
        }
        return aiePosition;
    }
}
