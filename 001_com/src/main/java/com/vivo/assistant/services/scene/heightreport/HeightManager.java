/*
 * Reads climbing data. It reports whether the device has both the pressure sensor and the sensor
 * of type TYPE_SENSOR_CLIMB, and it queries today's climbed height from a content provider, keyed
 * by the local date. The constructor creates the date formatter and the sensor manager once per
 * instance.
 */
package com.vivo.assistant.services.scene.heightreport;

import android.annotation.SuppressLint;
import android.content.ContentProviderClient;
import android.content.Context;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.log3.JoviLog;

public class HeightManager {
    private static final int TYPE_SENSOR_CLIMB = 66589;
    private static final String TAG = "HeightManager";
    public static final String URL_HEIGHT_AUTHORITY = "content://com.vivo.assistant.sensor.height";
    public static final String URI_HEIGHT_TODAY = "height_sensor_today";
    private final SimpleDateFormat mSimpleDateFormat;
    public static final String COLUMN_NAME_UP = "up_value";
    private SensorManager mSensorManager;
    private Context mContext;
    public HeightManager(Context context){
        mContext=context;
        // Default-locale pattern with a four-digit year and a two-digit month and day; the string
        // it produces is what the provider is queried with.
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);

    }
    /**
     * 是否支持爬坡开关
     */
    public boolean isSupportClimb(){
        boolean supportHeight = mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE) != null;
        boolean supportClimb = mSensorManager.getDefaultSensor(TYPE_SENSOR_CLIMB) != null;

        return (supportClimb && supportHeight);//需同时支持气压与爬坡传感器
    }

    /**
     * 查询今日攀登数据
     * @return  返回今日攀登数据
     */
    @SuppressLint("Range")
    public float queryTodayHeight(){
        Uri uri = Uri.parse(URL_HEIGHT_AUTHORITY + "/" + URI_HEIGHT_TODAY);
        // Today's date string is passed as the selection of the query, not as selectionArgs, so
        // the provider receives the bare yyyy-MM-dd text.
        String todayStr = mSimpleDateFormat.format(new Date(System.currentTimeMillis()));
        float resultHeight=0.0f;
        JoviLog.debug(TAG, "queryTodayHeight Uri:" + uri+" today:"+todayStr);
        Cursor cursor = null;
        ContentProviderClient client = null;
        try {
                // With an unstable client, a crash of the provider process surfaces here as an
                // exception, caught below, instead of taking this process down.
                client = mContext.getContentResolver().acquireUnstableContentProviderClient(uri);
                if (null != client) {
                    cursor = client.query(uri, null, todayStr, null, null);
                    // Only the first row's "up_value" column is read; a null or empty cursor
                    // leaves the result at 0.
                    if (null != cursor && cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        float result_up = cursor.getFloat(cursor.getColumnIndex(HeightManager.COLUMN_NAME_UP));
                        JoviLog.debug(TAG, "cursor:"+cursor.getCount() + "," + result_up);
                        // Returning inside the try still runs the finally block, so the cursor is
                        // closed and the client released on this path too.
                        return result_up;
                    }
                }

        } catch (Exception e) {
            JoviLog.error(TAG, "Exception:"+e.getMessage());
        } finally {
            // Close and release each have their own try, so a failure in one does not skip the
            // other.
            if (null != cursor) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    JoviLog.error(TAG, "Exception:"+e.getMessage());
                }
            }
            if (null != client) {
                try {
                    client.release();
                } catch (Exception e) {
                    JoviLog.error(TAG, "Exception:"+e.getMessage());
                }
            }
        }
        // Reached when no client was obtained, no row came back or any step threw; the caller gets
        // 0.0 in each case.
        return resultHeight;
    }
}
