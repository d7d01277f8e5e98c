/*
 * Reads and writes sport sessions through a ContentResolver. A history table, keyed by _id, holds
 * one row per session, and a record table holds track samples linked by sport_id to that _id.
 * Callers insert a history row with insertSportHistory, add samples with insertSportRecordList
 * using the returned id, and patch eid or path_icon with the update helpers. queryHistory rebuilds
 * a SportReportBean from a history row plus its samples. Route icon paths live in a mappathicon
 * folder under the app cache. Caught failures are printed and yield empty strings, empty lists,
 * null beans or -1.
 */
package com.vivo.assistant.services.scene.sport.info;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.db.SportDbContract;
import com.vivo.assistant.db.SportHistoryTable;
import app.altatia.DateUtils2;

import java.io.File;
import java.util.ArrayList;

public class SportDbHelper {

    /**
     * Folder path cached after the first successful lookup or creation. While it stays empty, each
     * later call retries.
     */
    private static String pathIcon = "";

    /**
     * Returns the cached folder when set; otherwise builds <cacheDir>/mappathicon and creates it
     * if missing. It caches the path only if the folder already exists or mkdirs succeeds, so a
     * failed mkdirs leaves the result empty.
     */
    public static String createPathIconFolder(){
        if (!TextUtils.isEmpty(pathIcon)) {
            return pathIcon;
        }

        String path = VivoAssistantApplication.sContext.getCacheDir().getPath() + File.separator + "mappathicon";
        File folder = new File(path);
        if (!folder.exists()) {
            boolean isSuccess = folder.mkdirs();
            if (isSuccess) {
                pathIcon = path;
            }
        } else {
            pathIcon = path;
        }
        return pathIcon;
    }


    /**
     * Prefers the file computed from eid when it exists on disk. Otherwise it falls back to the
     * path_icon column of the history row whose _id is id, giving an empty string when no row
     * matches or the read fails. The local pathIcon shadows the static field of the same name.
     */
    public static String queryPathIcon(Context context, String eid,long id){
        String pathIcon = createPathIcon(eid);
        if(pathIcon == null) {
            pathIcon = "";
        }
        // An empty path makes a File that does not exist, so an empty eid or a folder that cannot
        // be created leads straight to the database lookup.
        File file = new File(pathIcon);
        if (file.exists()){
            return pathIcon;
        }

        Cursor cursor = SportDbHelper.queryHistory(context, "_id =? ", new String[]{"" + id}, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        String str = getString(cursor, "path_icon");
                        return str;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return "";
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return "";
    }

    /**
     * Builds <folder>/<eid>.png without touching the file; for example, eid abc gives
     * .../mappathicon/abc.png. Returns an empty string when eid is empty or the folder cannot be
     * created.
     */
    public static String createPathIcon(String eid) {
        if (TextUtils.isEmpty(eid)) {
            return "";
        }
        createPathIconFolder();
        if (TextUtils.isEmpty(pathIcon)) {
            return "";
        }
        String path = pathIcon + File.separator + eid + ".png";
        return path;
    }


    /**
     * Collects every record row whose sport_id equals the argument, in the order the provider
     * returns them, since no sort order is passed. queryHistory passes the history row's _id here.
     * Returns an empty list, never null, when the cursor is null or reading fails, keeping any
     * rows read before a failure.
     */
    public static ArrayList<SportReportBean.TrackInfosBean> querySportRecordInfoSportId(Context context,
                                                                                        String eid) {
        CommonLogger.d("sportid:" + eid);
        Cursor cursor = querySportRecordInfo(context, "sport_id =? ", new String[]{eid}, null);
        ArrayList<SportReportBean.TrackInfosBean> list = new ArrayList<>();
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    // Rewinds before the loop so that moveToNext lands on the first row.
                    cursor.moveToPosition(-1);
                    while (cursor.moveToNext()) {
                        SportReportBean.TrackInfosBean bean = new SportReportBean.TrackInfosBean();
                        bean.setLongitude(getDouble(cursor, "longitude"));
                        bean.setLatitude(getDouble(cursor, "latitude"));
                        bean.setSpeed(getDouble(cursor, "speed"));
                        bean.setTotal_distance(getDouble(cursor, "total_distance"));
                        bean.setTime(getLong(cursor, "time"));
                        bean.setCalorie(getLong(cursor, "calorie"));
                        bean.setLast_distance(getDouble(cursor, "last_distance"));
                        bean.setStatus(getInt(cursor, "sport_status"));
                        list.add(bean);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return list;
    }


    /**
     * Returns null when the resolver throws; callers must close a non-null cursor.
     */
    protected static Cursor querySportRecordInfo(Context context, String where, String[] whereArgs, String orderOrLimit) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(SportDbContract.CONTENT_URI, SportDbContract.RECORD_PROJECTION, where, whereArgs, orderOrLimit);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return cursor;
    }

    /**
     * Writes only the path_icon column of the history row with _id lastSportid and ignores
     * updateSportHistory's result.
     */
    public static void updatePathIconById(Context context, long lastSportid, String msg) {
        ContentValues values = new ContentValues();
        values.put("path_icon",
                msg);
        SportDbHelper.updateSportHistory(context, lastSportid, values);
    }

    /**
     * Reads the eid column of the history row whose _id matches the given string, or returns an
     * empty string when no row matches or the read fails.
     */
    public static String getSportIdById(Context context, String lastSportid) {
        Cursor cursor = SportDbHelper.queryHistory(context, "_id =? ", new String[]{lastSportid}, null);
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        String str = getString(cursor, "eid");
                        return str;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return "";
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return "";
    }

    /**
     * Stores the value in the eid column of history row historyId, the column that
     * queryHistory(Context, String) searches by.
     */
    public static void updateHistoryEidByID(Context context, long historyId, String ip) {
        ContentValues values = new ContentValues();
        values.put("eid", ip);
        SportDbHelper.updateSportHistory(context, historyId, values);
    }

    /**
     * Builds a bean only when sport_distance exceeds 100, so for example 80.5 yields null, just
     * like a missing row. Times are formatted with the yyyy-MM-dd HH:mm:ss pattern, and the track
     * list comes from a second query keyed by this row's _id.
     */
    public static SportReportBean queryHistory(Context context, long id) {
        Cursor cursor = SportDbHelper.queryHistory(context, "_id =? ", new String[]{"" + id}, null);
        SportReportBean bean = null;
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        double distance=getDouble(cursor, "sport_distance");
                        if(distance>100.0) {
                            bean = new SportReportBean();
                            bean.setEid(getString(cursor, "eid"));
                            bean.setDistrictCode(getString(cursor, "distric_code"));
                            bean.setOpenId(getString(cursor, "open_id"));
                            bean.setStartTime(DateUtils2.formatTime(getLong(cursor, "start_time"), "yyyy-MM-dd HH:mm:ss"));
                            bean.setEndTime(DateUtils2.formatTime(getLong(cursor, "end_time"), "yyyy-MM-dd HH:mm:ss"));
                            bean.setCostTime(getLong(cursor, "cost_time"));
                            bean.setDistance(distance);
                            bean.setAverageSpeed(getDouble(cursor, "sport_speed"));
                            bean.setCalorie(getLong(cursor, "sport_calorie"));
                            bean.setTrackInfos(SportDbHelper.querySportRecordInfoSportId(context, getLong(cursor, "_id") + ""));
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return bean;
    }


    /**
     * Looks the row up by eid instead of _id and applies no distance threshold, so short sessions
     * come back too. An empty recordId returns null without querying.
     */
    public static SportReportBean queryHistory(Context context, String recordId) {
        if (TextUtils.isEmpty(recordId)) {
            return null;
        }
        Cursor cursor = SportDbHelper.queryHistory(context, "eid =? ", new String[]{recordId}, null);
        SportReportBean bean = null;
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        bean = new SportReportBean();
                        bean.setEid(getString(cursor, "eid"));
                        bean.setDistrictCode(getString(cursor, "distric_code"));
                        bean.setOpenId(getString(cursor, "open_id"));
                        bean.setStartTime(DateUtils2.formatTime(getLong(cursor, "start_time"), "yyyy-MM-dd HH:mm:ss"));
                        bean.setEndTime(DateUtils2.formatTime(getLong(cursor, "end_time"), "yyyy-MM-dd HH:mm:ss"));
                        bean.setCostTime(getLong(cursor, "cost_time"));
                        bean.setDistance(getDouble(cursor, "sport_distance"));
                        bean.setAverageSpeed(getDouble(cursor, "sport_speed"));
                        bean.setCalorie(getLong(cursor, "sport_calorie"));
                        bean.setTrackInfos(SportDbHelper.querySportRecordInfoSportId(context, getLong(cursor, "_id") + ""));
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return bean;
    }


    /**
     * Queries the history table with its fixed projection and returns null on failure; the caller
     * closes the cursor.
     */
    private static Cursor queryHistory(Context context, String where, String[] whereArgs, String orderOrLimit) {
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            cursor = contentResolver.query(SportHistoryTable.CONTENT_URI, SportHistoryTable.HISTORY_PROJECTION, where, whereArgs, orderOrLimit);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return cursor;
    }

    /**
     * Returns the new row id parsed from the inserted Uri. It returns -1 when an argument is null,
     * the provider returns null or the insert throws.
     */
    public static long insertSportHistory(Context context, ContentValues insertValues) {
        long returnInsertUri = -1;
        if (insertValues == null || context == null) {
            return returnInsertUri;
        }
        try {
            ContentResolver resolver = context.getContentResolver();
            Uri resultUri = resolver.insert(SportHistoryTable.CONTENT_URI, insertValues);
            if (resultUri != null) {
                returnInsertUri = ContentUris.parseId(resultUri);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return returnInsertUri;
    }

    /**
     * Builds the where clause from the numeric id, so no selection arguments are needed; for
     * example, id 7 gives "_id = 7". Returns false for null arguments or a count of -1, while a
     * count of 0 still returns true.
     */
    public static boolean updateSportHistory(Context context, long id, ContentValues insertValues) {
        if (insertValues == null || context == null) {
            return false;
        }
        try {
            ContentResolver resolver = context.getContentResolver();
            String whereClrause = "_id = " + id;

            int result = resolver.update(SportHistoryTable.CONTENT_URI, insertValues, whereClrause, null);
            if (result == -1) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Copies one sample into a record row linked by sport_id = recordId, leaving costTime and
     * hasChangeToSensor unstored. Returns the new row id, or -1 as insertSportHistory does.
     */
    public static long insertSportRecordList(Context context, long recordId, SportRecordInfo sportRecordInfo) {
        long returnInsertUri = -1;
        if (sportRecordInfo == null || context == null) {
            return returnInsertUri;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("sport_id", recordId);

            values.put("last_distance", sportRecordInfo.last_distance);
            values.put("speed", sportRecordInfo.speed);
            values.put("calorie", sportRecordInfo.calorie);
            values.put("time", sportRecordInfo.time);
            values.put("sport_status", sportRecordInfo.status);
            values.put("latitude", sportRecordInfo.latitude);
            values.put("longitude", sportRecordInfo.longitude);
            values.put("total_distance", sportRecordInfo.total_distance);
            ContentResolver resolver = context.getContentResolver();
            Uri resultUri = resolver.insert(SportDbContract.CONTENT_URI, values);
            if (resultUri != null) {
                returnInsertUri = ContentUris.parseId(resultUri);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return returnInsertUri;
    }

    /**
     * All four column getters follow one rule: a missing column or read error is printed and a
     * default is returned. The default is an empty string here and -1 for the numeric getters, so
     * that -1 matches a stored -1.
     */
    private static String getString(Cursor cursor, String columnName) {
        String value = "";
        try {
            value = cursor.getString(cursor.getColumnIndexOrThrow(columnName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    private static double getDouble(Cursor cursor, String columnName) {
        double value = -1;
        try {
            value = cursor.getDouble(cursor.getColumnIndexOrThrow(columnName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }


    private static int getInt(Cursor cursor, String columnName) {
        int value = -1;
        try {
            value = cursor.getInt(cursor.getColumnIndexOrThrow(columnName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    private static long getLong(Cursor cursor, String columnName) {
        long value = -1;
        try {
            value = cursor.getLong(cursor.getColumnIndexOrThrow(columnName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
