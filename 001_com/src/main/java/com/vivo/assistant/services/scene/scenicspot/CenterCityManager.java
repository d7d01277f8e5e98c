/*
 * Looks up a city's center coordinates in the bundled city database and returns them as an
 * AiePosition, or null when none is found. Before opening the file it calls
 * CityCenterDbHelper.newInstance, which copies the database from assets when needed. All lookups
 * run under one static lock, so they do not overlap that copy or each other.
 */
package com.vivo.assistant.services.scene.scenicspot;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.lbs.specplace.model.AiePosition;
import com.vivo.assistant.util.CollectionUtils;

public class CenterCityManager {
    private static final String TAG = "CenterCityManager";
    private static final Object mWriteLock = new Object();

    public static AiePosition toQueryCityCenterDb(String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return null;
        }
        CommonLogger.d(TAG, "cityName=" + cityName);
        synchronized (mWriteLock) {
            // Called first so the database file exists and is current before it is opened.
            CityCenterDbHelper.newInstance();
            SQLiteDatabase db = null;
            Cursor cursor = null;
            try {
                // Flag 1 is SQLiteDatabase.OPEN_READONLY.
                db = SQLiteDatabase.openDatabase(VivoAssistantApplication.getInstance().getDatabasePath(CityCenterDbHelper.newInstance().getDbName()).getAbsolutePath(), null, 1);
                String where = (new StringBuilder()).append("city_name").append(" like ").append("?").append(" OR ").append("( ").append("city_name").append(" = ?").append(")").toString();
                CommonLogger.d(TAG, "where:" + where);
                // The first argument fills the LIKE with %name% and the second the exact test; for
                // "Su", rows named "Suzhou" and "Su" both match.
                cursor = db.query("city_enter", null, where, new String[]{"%" + cityName + "%", cityName}, null, null, null, null);
                if (cursor == null || cursor.getCount() == 0) {
                    CommonLogger.d(TAG, "can not find scenic spot in here");
                    return null;
                }
                cursor.moveToFirst();
                int indexName = cursor.getColumnIndex("city_name");
                do {
                    // exact name match wins, otherwise the last partial match is used
                    String name = cursor.getString(indexName);
                    // With rows [Suzhou, Su] the second is returned as the exact match; with
                    // [Suzhou, Suqian] Suqian is returned because it is last.
                    if (TextUtils.equals(name, cityName) || cursor.isLast()) {
                        double latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                        double longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                        CommonLogger.d(TAG, "find center " + latitude + "," + longitude);
                        return new AiePosition(latitude, longitude);
                    }
                } while (cursor.moveToNext());
            } catch (Exception e) {
                // Errors are printed and the method falls through to return null; the finally
                // block closes cursor and database on every path, including the early returns.
                e.printStackTrace();
            } finally {
                CollectionUtils.close(cursor);
                CollectionUtils.close(db);
            }
            return null;
        }
    }
}
