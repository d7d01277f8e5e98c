/*
 * Finds the scenic area whose bounding box contains a given point by querying a read-only SQLite
 * database. findScenicSpotAt delegates to toQueryScenicSportDb. Under a lock shared by all
 * instances, that method opens the database file named by SecenicSpotDbHelper and builds a where
 * clause from the coordinates. The first matching row of the "scenispot" table becomes a
 * SceneryInfo. It returns null when nothing matches or when an exception occurs, and the finally
 * block closes the cursor and the database.
 */
package com.vivo.assistant.services.scene.scenicspot;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.util.CollectionUtils;

public class ScenicSpotLocationManager implements IScenicSpotLocationCallBack<SceneryInfo> {

    private final String TAG = "ScenicSpotLocationManager";
    private static final String[] sProjection = new String[]{"scenic_id", "center_lat", "center_long", "scenic_name"};
    /**
     * Static, so queries from every instance of this class run one at a time.
     */
    private static final Object mWriteLock = new Object();


    public ScenicSpotLocationManager() {
    }

    @Override
    public SceneryInfo findScenicSpotAt(double locationLon, double locationLat) {
        return toQueryScenicSportDb(locationLon, locationLat);
    }

    private SceneryInfo toQueryScenicSportDb(double curLong, double curLat) {
        SceneryInfo result = null;
        Cursor cursor = null;
        SQLiteDatabase scenicsport_db = null;
        CommonLogger.d(TAG, "toQueryScenicSportDb=curLong=" + curLong + "=curLat="+curLat);
        synchronized (mWriteLock) {
            SecenicSpotDbHelper.newInstance();
            try {
                String dbPath = VivoAssistantApplication.getInstance().getDatabasePath(SecenicSpotDbHelper.newInstance().getDbName())
                        .getAbsolutePath();
                // OPEN_READONLY: this path never writes to the file.
                scenicsport_db = SQLiteDatabase.openDatabase(dbPath, null,
                        SQLiteDatabase.OPEN_READONLY);
                // Point-in-box test, e.g. 120.15, 30.25 matches a row with longitudes 120.1 to
                // 120.2 and latitudes 30.2 to 30.3. The numbers go straight into the SQL text
                // rather than through selection arguments.
                StringBuilder where = new StringBuilder();
                where.append("(");
                where.append(curLong).append(" >= ").append("left_up_long").append(" AND ");
                where.append(curLong).append(" <= ").append("right_down_long").append(" AND ");
                where.append(curLat).append(" >= ").append("right_down_lat").append(" AND ");
                where.append(curLat).append(" <= ").append("left_up_lat");
                where.append(")");
                CommonLogger.d(TAG, "where=" + where.toString());
                cursor = scenicsport_db.query("scenispot", sProjection, where.toString(), null, null,
                        null, null, null);
                // This early return still runs the finally block, so both handles are closed.
                if (cursor == null || cursor.getCount() == 0) {
                    CommonLogger.d(TAG, "can not find scenic spot in here");
                    return null;
                }
                // When boxes overlap, only the first row is used, and the query sets no ordering.
                cursor.moveToFirst();
                final int id = cursor.getInt(cursor.getColumnIndex("scenic_id"));
                final double centerLat = cursor.getDouble(cursor.getColumnIndex("center_lat"));
                final double centerLng = cursor.getDouble(cursor.getColumnIndex("center_long"));
                final String scenicName = cursor.getString(cursor.getColumnIndex("scenic_name"));
                SceneryInfo sceneryInfo = new SceneryInfo();
                sceneryInfo.id = id;
                sceneryInfo.centerLat = centerLat;
                sceneryInfo.centerLon = centerLng;
                sceneryInfo.name = scenicName;
                result = sceneryInfo;
                CommonLogger.d(TAG, "sceneryInfo" +sceneryInfo.toString());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CollectionUtils.close(cursor);
                CollectionUtils.close(scenicsport_db);
            }
        }
        return result;
    }
}
