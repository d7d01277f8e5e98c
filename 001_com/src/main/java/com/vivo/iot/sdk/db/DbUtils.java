/*
 * Static helpers that read and write a local scan database holding product codes, config file
 * records, found devices and device categories. Reads go through the app's ContentResolver, using
 * a numeric type that Constants.getUri turns into a content URI, and only the first suitable row
 * is mapped into an object. Writes open the writable database from the IotScanDatabaseHelper
 * singleton directly, and multi-row writes run inside a single transaction. Constants.CONTEXT must
 * be set before any call. Every method catches exceptions, logs them through VLog and returns
 * null, false or nothing instead of throwing.
 */
package com.vivo.iot.sdk.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.vivo.iot.sdk.utils.Constants;
import vivo.util.VLog;
import com.vivo.iot.sdk.utils.VivoIoUtils;

import java.util.ArrayList;

public class DbUtils {
    private static final String TAG = "DbUtils";

    /**
     * Passes a null sort order, so rows come back in whatever order the provider chooses; callers
     * that read only the first row depend on that order.
     */
    private static Cursor query(int uriType, String selection, String[] selectionArgs) {
        return query(uriType, selection, selectionArgs, null);
    }

    /**
     * Requests every column (null projection) from the URI that Constants.getUri builds for the
     * type. The caller owns the returned cursor and must close it, which each caller here does in
     * a finally block.
     */
    private static Cursor query(int uriType, String selection, String[] selectionArgs, String sortOrder) {
        return Constants.CONTEXT.getContentResolver().query(Constants.getUri(uriType), null, selection, selectionArgs, sortOrder);
    }

    /**
     * Reads the database directly rather than through the provider, so when called inside a
     * transaction it sees rows written earlier in that transaction. It returns true only when at
     * least one row matches. An exception is logged and treated as "not found", and the cursor is
     * closed on every path.
     */
    private static boolean exist(SQLiteDatabase db, String table, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = db.query(table, null, selection, selectionArgs, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return true;
            }
        } catch (Exception ex) {
            VLog.e(TAG, "[exist] ex:" + ex.getMessage());
        } finally {
            VivoIoUtils.closeSilently(cursor);
        }
        return false;
    }

    public static ProductCodeInfo queryProductCodeInfo(String vendorCode) {
        // An empty or null vendor code gives null without querying; otherwise the lookup matches
        // on vendor code alone.
        if (TextUtils.isEmpty(vendorCode)) {
            return null;
        }
        return queryProductCodeInfo(vendorCode, null, null);
    }

    public static ProductCodeInfo queryProductCodeInfo(String vendorCode, String mainProductCode) {
        // Both codes are required here; if either is empty the result is null, even though the
        // three-argument form would still accept a vendor code alone.
        if (TextUtils.isEmpty(vendorCode) || TextUtils.isEmpty(mainProductCode)) {
            return null;
        }
        return queryProductCodeInfo(vendorCode, mainProductCode, null);
    }

    /**
     * 查询ProductCodeInfo
     * @param vendorCode 必填
     * @param mainProductCode 选填
     * @param subProductCode 选填
     */
    public static ProductCodeInfo queryProductCodeInfo(String vendorCode, String mainProductCode, String subProductCode) {
        // The vendor code is the only required key; the product codes narrow the match when
        // present.
        if (TextUtils.isEmpty(vendorCode)) {
            return null;
        }
        Cursor cursor = null;
        ProductCodeInfo productCodeInfo = null;
        try {
            String selection;
            String[] selectionArgs;
            // Three selection shapes are possible: vendor only, vendor plus main code, or all
            // three. A sub code given without a main code is ignored, e.g. ("V", "", "S") becomes
            // "vendor_code=?" with args {"V"}. COLLATE NOCASE follows only the product-code
            // comparisons, so those match case-insensitively while vendor_code must match exactly.
            if (TextUtils.isEmpty(mainProductCode) || TextUtils.isEmpty(subProductCode)) {
                if (TextUtils.isEmpty(mainProductCode)) {
                    selection = "vendor_code=?";
                    selectionArgs = new String[] {vendorCode};
                } else {
                    selection = "vendor_code=? AND main_product_code=? COLLATE NOCASE ";
                    selectionArgs = new String[] {vendorCode, mainProductCode};
                }
            } else {
                selection = "vendor_code=? AND main_product_code=? COLLATE NOCASE"
                        + " AND sub_product_code=? COLLATE NOCASE ";
                selectionArgs = new String[] {vendorCode, mainProductCode, subProductCode};
            }
            // Type 2 selects the product code data; only the first matching row is mapped, so when
            // several rows share a vendor code, provider order decides which one is returned.
            cursor = query(2, selection, selectionArgs);
            if (cursor != null && cursor.moveToFirst()) {
                int vendorIdColumn = cursor.getColumnIndex("vendor_id");
                int vendorCodeColumn = cursor.getColumnIndex("vendor_code");
                int vendorNameColumn = cursor.getColumnIndex("vendor_name");
                int mainProductCodeColumn = cursor.getColumnIndex("main_product_code");
                int mainCodeColumn = cursor.getColumnIndex("main_code");
                int mainNameColumn = cursor.getColumnIndex("main_name");
                int subProductCodeColumn = cursor.getColumnIndex("sub_product_code");
                int subCodeColumn = cursor.getColumnIndex("sub_code");
                int subNameColumn = cursor.getColumnIndex("sub_name");

                productCodeInfo = new ProductCodeInfo();
                productCodeInfo.setVendorId(cursor.getString(vendorIdColumn));
                productCodeInfo.setVendorCode(cursor.getString(vendorCodeColumn));
                productCodeInfo.setVendorName(cursor.getString(vendorNameColumn));
                productCodeInfo.setMainProductCode(cursor.getString(mainProductCodeColumn));
                // main_code and sub_code are read as longs, while the other columns are read as
                // strings.
                productCodeInfo.setMainCode(cursor.getLong(mainCodeColumn));
                productCodeInfo.setMainName(cursor.getString(mainNameColumn));
                productCodeInfo.setSubProductCode(cursor.getString(subProductCodeColumn));
                productCodeInfo.setSubCode(cursor.getLong(subCodeColumn));
                productCodeInfo.setSubName(cursor.getString(subNameColumn));
            }
        } catch (Exception ex) {
            VLog.e(TAG, "[queryProductCodeInfo] ex:" + ex.getMessage());
        } finally {
            VivoIoUtils.closeSilently(cursor);
        }
        return productCodeInfo;
    }

    public static ConfigFileInfo queryConfigFileInfo(String type) {
        // Returns null when no row matches or the query fails.
        Cursor cursor = null;
        ConfigFileInfo configFileInfo = null;
        try {
            // The type is compared case-insensitively, which matches the key that
            // updateConfigFileInfo uses.
            String selection = "type=? COLLATE NOCASE";
            String[] selectionArgs = new String[]{type};
            // Type 3 selects the config file data; only the first row is read.
            cursor = query(3, selection, selectionArgs);
            if (cursor != null && cursor.moveToFirst()) {
                int typeColumn = cursor.getColumnIndex("type");
                int md5Column = cursor.getColumnIndex("md5");
                int versionColumn = cursor.getColumnIndex("version");
                int fileNameColumn = cursor.getColumnIndex("file_name");
                int downloadUrlColumn = cursor.getColumnIndex("download_url");
                int updateTimeColumn = cursor.getColumnIndex("update_time");

                configFileInfo = new ConfigFileInfo();
                configFileInfo.setType(cursor.getString(typeColumn));
                configFileInfo.setMd5(cursor.getString(md5Column));
                // version is read as an int and update_time as a long, matching the types that
                // addConfigFileInfo writes.
                configFileInfo.setVersion(cursor.getInt(versionColumn));
                configFileInfo.setFileName(cursor.getString(fileNameColumn));
                configFileInfo.setDownloadUrl(cursor.getString(downloadUrlColumn));
                configFileInfo.setUpdateTime(cursor.getLong(updateTimeColumn));
            }
        } catch (Exception ex) {
            VLog.e(TAG, "[queryConfigFileInfo] ex:" + ex.getMessage());
        } finally {
            VivoIoUtils.closeSilently(cursor);
        }
        return configFileInfo;
    }

    /**
     * Inserts one found_device row without checking for an existing device_id; use
     * updateFoundDeviceInfo to change a row that is already stored.
     */
    public static boolean addFoundDeviceInfo(FoundDeviceInfo foundDeviceInfo) {
        boolean result = false;
        try {
            if (foundDeviceInfo == null) {
                return false;
            }
            SQLiteDatabase sqLiteDatabase = null;
            IotScanDatabaseHelper helper = IotScanDatabaseHelper.getInstance(Constants.CONTEXT);
            // If the helper or its database is unavailable, nothing is written and the result
            // stays false.
            if (helper != null) {
                sqLiteDatabase = helper.getWritableDatabase();
            }
            if (sqLiteDatabase != null) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("manufacturer_id", foundDeviceInfo.getManufacturerId());
                contentValues.put("device_id", foundDeviceInfo.getDeviceId());
                contentValues.put("device_mac", foundDeviceInfo.getDeviceMac());
                contentValues.put("device_ip", foundDeviceInfo.getDeviceIp());
                contentValues.put("device_router", foundDeviceInfo.getDeviceRouter());
                long rowId = sqLiteDatabase.insert("found_device", null, contentValues);
                // SQLiteDatabase.insert returns -1 on failure, so any non-negative row id counts
                // as success.
                if (rowId >= 0) {
                    result = true;
                }
            }
        } catch (Exception ex) {
            VLog.e(TAG, "[addFoundDeviceInfo] ex:" + ex.getMessage());
        }
        return result;
    }

    /**
     * Inserts one config_file row without checking whether a row with the same type already
     * exists; updateConfigFileInfo is the keyed path.
     */
    public static boolean addConfigFileInfo(ConfigFileInfo configFileInfo) {
        boolean result = false;
        try {
            if (configFileInfo == null) {
                return false;
            }
            SQLiteDatabase sqLiteDatabase = null;
            IotScanDatabaseHelper helper = IotScanDatabaseHelper.getInstance(Constants.CONTEXT);
            if (helper != null) {
                sqLiteDatabase = helper.getWritableDatabase();
            }
            if (sqLiteDatabase != null) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("type", configFileInfo.getType());
                contentValues.put("md5", configFileInfo.getMd5());
                contentValues.put("file_name", configFileInfo.getFileName());
                contentValues.put("version", configFileInfo.getVersion());
                contentValues.put("download_url", configFileInfo.getDownloadUrl());
                contentValues.put("update_time", configFileInfo.getUpdateTime());
                long rowId = sqLiteDatabase.insert("config_file", null, contentValues);
                if (rowId >= 0) {
                    result = true;
                }
            }
        } catch (Exception ex) {
            VLog.e(TAG, "[addConfigFileInfo] ex:" + ex.getMessage());
        }
        return result;
    }

    /**
     * Overwrites every column of the rows whose device_id equals the object's device id.
     */
    public static boolean updateFoundDeviceInfo(FoundDeviceInfo foundDeviceInfo) {
        boolean result = false;
        try {
            if (foundDeviceInfo == null) {
                return false;
            }
            SQLiteDatabase sqLiteDatabase = null;
            IotScanDatabaseHelper helper = IotScanDatabaseHelper.getInstance(Constants.CONTEXT);
            if (helper != null) {
                sqLiteDatabase = helper.getWritableDatabase();
            }
            if (sqLiteDatabase != null) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("manufacturer_id", foundDeviceInfo.getManufacturerId());
                contentValues.put("device_id", foundDeviceInfo.getDeviceId());
                contentValues.put("device_mac", foundDeviceInfo.getDeviceMac());
                contentValues.put("device_ip", foundDeviceInfo.getDeviceIp());
                contentValues.put("device_router", foundDeviceInfo.getDeviceRouter());
                String where = "device_id=?";
                // update returns the number of rows changed, not a row id, so zero matching rows
                // still yields true; only -1 is treated as failure.
                long rowId = sqLiteDatabase.update("found_device", contentValues, where, new String[]{foundDeviceInfo.getDeviceId()});
                if (rowId == -1) {
                    return false;
                }
                result = true;
            }
        } catch (Exception ex) {
            VLog.e(TAG, "[updateConfigFileInfo] ex:" + ex.getMessage());
        }
        return result;
    }

    /**
     * Overwrites the config_file rows whose type matches case-insensitively, including the type
     * column itself, which can change its letter case.
     */
    public static boolean updateConfigFileInfo(ConfigFileInfo configFileInfo) {
        boolean result = false;
        try {
            if (configFileInfo == null) {
                return false;
            }
            SQLiteDatabase sqLiteDatabase = null;
            IotScanDatabaseHelper helper = IotScanDatabaseHelper.getInstance(Constants.CONTEXT);
            if (helper != null) {
                sqLiteDatabase = helper.getWritableDatabase();
            }
            if (sqLiteDatabase != null) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("type", configFileInfo.getType());
                contentValues.put("md5", configFileInfo.getMd5());
                contentValues.put("file_name", configFileInfo.getFileName());
                contentValues.put("version", configFileInfo.getVersion());
                contentValues.put("download_url", configFileInfo.getDownloadUrl());
                contentValues.put("update_time", configFileInfo.getUpdateTime());
                String where = "type=? COLLATE NOCASE";
                // As in updateFoundDeviceInfo, a count of zero updated rows still returns true.
                long rowId = sqLiteDatabase.update("config_file", contentValues, where, new String[]{configFileInfo.getType()});
                if (rowId == -1) {
                    return false;
                }
                result = true;
            }
        } catch (Exception ex) {
            VLog.e(TAG, "[updateConfigFileInfo] ex:" + ex.getMessage());
        }
        return result;
    }

    /**
     * Replaces the whole products_code_info table with the given list in one transaction and
     * returns the inserted row ids in list order. Null or empty input returns null and leaves the
     * existing rows untouched.
     */
    public static long[] addProductCodeInfos(ArrayList<ProductCodeInfo> productCodeInfos) {
        if (productCodeInfos == null || productCodeInfos.size() == 0) {
            return null;
        }
        long[] rowIds = new long[productCodeInfos.size()];
        SQLiteDatabase sqLiteDatabase = null;
        try {
            IotScanDatabaseHelper helper = IotScanDatabaseHelper.getInstance(Constants.CONTEXT);
            if (helper != null) {
                sqLiteDatabase = helper.getWritableDatabase();
            }
            if (sqLiteDatabase != null) {
                // The delete and all inserts share this transaction, so readers never see a
                // half-replaced table once it commits.
                sqLiteDatabase.beginTransaction();
                // 删除数据库内原全部数据
                sqLiteDatabase.delete("products_code_info", null, null);
                for (int i = 0; i < productCodeInfos.size(); i++) {
                    ProductCodeInfo productCodeInfo = productCodeInfos.get(i);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("vendor_id", productCodeInfo.getVendorId());
                    contentValues.put("vendor_code", productCodeInfo.getVendorCode());
                    contentValues.put("vendor_name", productCodeInfo.getVendorName());
                    contentValues.put("main_product_code", productCodeInfo.getMainProductCode());
                    contentValues.put("main_code", productCodeInfo.getMainCode());
                    contentValues.put("main_name", productCodeInfo.getMainName());
                    contentValues.put("sub_product_code", productCodeInfo.getSubProductCode());
                    contentValues.put("sub_code", productCodeInfo.getSubCode());
                    contentValues.put("sub_name", productCodeInfo.getSubName());
                    rowIds[i] = sqLiteDatabase.insert("products_code_info", null, contentValues);
                    // Returning here skips setTransactionSuccessful, so endTransaction in finally
                    // rolls back the delete and every earlier insert, and the old rows survive.
                    // For example, if the third of five inserts fails, the table keeps its
                    // previous contents and the caller gets null.
                    if (rowIds[i] == -1) {
                        return null;
                    }
                }
                sqLiteDatabase.setTransactionSuccessful();
            }
        } catch (Exception ex) {
            VLog.e(TAG, "[addProductCodeInfos] ex:" + ex.getMessage());
            // An exception also leaves the transaction unmarked, so the same rollback happens and
            // the caller gets null.
            rowIds = null;
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached; otherwise it
            // rolls back. It runs only when a database was actually opened.
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }
        return rowIds;
    }

    /**
     * Returns the manufacturer_id of the first found_device row (type 4) with this device id, or
     * null when there is none or the query fails.
     */
    public static String queryFoundDeviceByDeviceId(String deviceId) {
        Cursor cursor = null;
        String manufacturerId = null;
        try {
            String selection = "device_id=?";
            String[] selectionArgs = new String[]{deviceId};
            cursor = query(4, selection, selectionArgs);
            if (cursor != null && cursor.moveToFirst()) {
                int manufacturerIdId = cursor.getColumnIndex("manufacturer_id");
                manufacturerId = cursor.getString(manufacturerIdId);
            }
        } catch (Exception ex) {
            VLog.e(TAG, "[queryFoundDeviceByDeviceId] ex:" + ex.getMessage());
        } finally {
            VivoIoUtils.closeSilently(cursor);
        }
        return manufacturerId;
    }

    /**
     * 将单个品类信息存入数据库
     * @param deviceCategoryInfo 品类信息，url为空时不保存
     */
    public static void updateDeviceCategory(DeviceCategoryInfo deviceCategoryInfo) {
        // Items without a URL are dropped here only; the list form below stores items whether or
        // not they have a URL.
        if (deviceCategoryInfo == null || TextUtils.isEmpty(deviceCategoryInfo.getUrl())) {
            return;
        }
        // Wraps the single item in a list so that it goes through the same upsert transaction as a
        // batch.
        ArrayList<DeviceCategoryInfo> items = new ArrayList<DeviceCategoryInfo>();
        items.add(deviceCategoryInfo);
        updateDeviceCategorys(items);
    }

    /**
     * 将品类信息存入数据库，如果已存在就更新数据库
     */
    public static void updateDeviceCategorys(ArrayList<DeviceCategoryInfo> items) {
        // Upserts each category, keyed by the pair (class_id, vendor_id), inside one transaction,
        // so a failure on any item rolls back the whole batch.
        if (items == null || items.size() == 0) {
            return;
        }
        SQLiteDatabase sqLiteDatabase = null;
        try {
            IotScanDatabaseHelper helper = IotScanDatabaseHelper.getInstance(Constants.CONTEXT);
            if (helper != null) {
                sqLiteDatabase = helper.getWritableDatabase();
            }
            if (sqLiteDatabase != null) {
                sqLiteDatabase.beginTransaction();
                for (int i = 0; i < items.size(); i++) {
                    DeviceCategoryInfo deviceCategoryInfo = items.get(i);
                    String classId = String.valueOf(deviceCategoryInfo.getClassId());
                    String vendorId = deviceCategoryInfo.getVendorId();
                    // SQL "vendor_id=?" never matches NULL, so a null vendor id needs IS NULL and
                    // one fewer argument. For example, class 12 with vendor null gives "class_id=?
                    // AND vendor_id IS NULL" with {"12"}; class 12 with vendor "v1" gives two args
                    // {"12", "v1"}.
                    String selection = vendorId == null ? "class_id=? AND vendor_id IS NULL"
                            : "class_id=?" + " AND " + "vendor_id=?";
                    String[] selectionArgs = vendorId == null ? new String[]{classId} : new String[]{classId, vendorId};
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("vendor_id", vendorId);
                    contentValues.put("class_id", deviceCategoryInfo.getClassId());
                    contentValues.put("class_name", deviceCategoryInfo.getClassName());
                    contentValues.put("class_url", deviceCategoryInfo.getUrl());
                    contentValues.put("vendor_ids", deviceCategoryInfo.getVendorIds());
                    // The check runs on the same database inside the open transaction, so if two
                    // items in one list share a key, the first is inserted and the second updates
                    // it.
                    boolean existCategory = exist(sqLiteDatabase, "device_category", selection, selectionArgs);
                    if (existCategory) {
                        // The update reuses the lookup selection, so only the row with this exact
                        // class and vendor pair changes.
                        sqLiteDatabase.update("device_category", contentValues, selection, selectionArgs);
                    } else {
                        sqLiteDatabase.insert("device_category", null, contentValues);
                    }
                }
                // If any exception occurs, this line is skipped, and the finally block rolls back
                // every item in the batch.
                sqLiteDatabase.setTransactionSuccessful();
            }
        } catch (Exception ex) {
            VLog.e(TAG, "[updateDeviceCategorys] ex:" + ex.getMessage());
        } finally {
            if (sqLiteDatabase != null) {
                sqLiteDatabase.endTransaction();
            }
        }
    }

    /**
     * 根据classId查询产品品类信息
     * 只使用vendor_id为空的记录，并要求其vendor_ids包含vendorId
     * @param vendorId 品牌id
     * @param classId 品类id
     */
    public static DeviceCategoryInfo getLocalCategoryInfo(String vendorId, long classId) {
        // An empty vendor id or a class id of zero or less gives null without querying.
        if (TextUtils.isEmpty(vendorId) || classId <= 0) {
            return null;
        }
        Cursor cursor = null;
        DeviceCategoryInfo deviceCategoryInfo = null;
        try {
            String selection = "class_id=?";
            String[] selectionArgs = new String[] {String.valueOf(classId)};
            // Type 1 selects the category data; every row with this class id is a candidate,
            // whatever its vendor_id.
            cursor = query(1, selection, selectionArgs);
            if (cursor != null && cursor.moveToFirst()) {
                int classIdColumn = cursor.getColumnIndex("class_id");
                int classNameColumn = cursor.getColumnIndex("class_name");
                int classUrlColumn = cursor.getColumnIndex("class_url");
                int vendorIdColumn = cursor.getColumnIndex("vendor_id");
                int vendorIdsColumn = cursor.getColumnIndex("vendor_ids");
                // Advances past rows that have a non-empty vendor_id and stops on the first row
                // whose vendor_id is null or empty. If no such row exists it returns null, and the
                // finally block still closes the cursor.
                while (!TextUtils.isEmpty(cursor.getString(vendorIdColumn))) {
                    if (!cursor.moveToNext()) {
                        return null;
                    }
                }
                String vendorIds = cursor.getString(vendorIdsColumn);
                // This is a plain substring test on the raw vendor_ids text, so vendorId "1" also
                // matches "10,21". A null vendor_ids throws, which is caught, and the result is
                // null.
                if (vendorIds.contains(vendorId)) {
                    // Only the class id, class name, URL and vendor_ids are copied; the row's _id
                    // and vendor_id are not.
                    deviceCategoryInfo = new DeviceCategoryInfo();
                    deviceCategoryInfo.setClassId(cursor.getLong(classIdColumn));
                    deviceCategoryInfo.setClassName(cursor.getString(classNameColumn));
                    deviceCategoryInfo.setUrl(cursor.getString(classUrlColumn));
                    deviceCategoryInfo.setVendorIds(vendorIds);
                }
            }
        } catch (Exception ex) {
            VLog.e(TAG, "[getLocalCategoryInfo] ex:" + ex.getMessage());
        } finally {
            VivoIoUtils.closeSilently(cursor);
        }
        return deviceCategoryInfo;
    }

    /**
     * 根据classId查询品类信息
     * @param classId 品类id
     */
    public static DeviceCategoryInfo queryDeviceCategoryInfo(long classId) {
        // The empty vendor id sends every row to the vendor_ids branch of the two-argument lookup.
        return queryDeviceCategoryInfo("", classId);
    }

    /**
     * 根据classId查询品类信息
     * 如果指定了vendorId，表明查询的classId特定于vendorId
     * 如果没有指定vendorId，那就在其他vendorId对应的品类里面查询
     * @param vendorId 品牌id
     * @param classId 品类id
     */
    public static DeviceCategoryInfo queryDeviceCategoryInfo(String vendorId, long classId) {
        // A class id of zero or less gives null without querying; the vendor id may be empty.
        if (classId <= 0) {
            return null;
        }
        Cursor cursor = null;
        DeviceCategoryInfo deviceCategoryInfo = null;
        try {
            String selection = "class_id=?";
            String[] selectionArgs = new String[] {String.valueOf(classId)};
            cursor = query(1, selection, selectionArgs);
            if (cursor != null && cursor.moveToFirst()) {
                int idColumn = cursor.getColumnIndex("_id");
                int classIdColumn = cursor.getColumnIndex("class_id");
                int classNameColumn = cursor.getColumnIndex("class_name");
                int classUrlColumn = cursor.getColumnIndex("class_url");
                int vendorIdColumn = cursor.getColumnIndex("vendor_id");
                int vendorIdsColumn = cursor.getColumnIndex("vendor_ids");
                // Walks every row for the class id until one matches. With a vendor id, the match
                // must equal vendor_id exactly. Without one, the row's vendor_ids must contain the
                // argument; for "" that holds for any non-null vendor_ids, so the first such row
                // wins. A null argument or a null vendor_ids on this path throws, which is caught,
                // and unless a match was already found the result is null.
                do {
                    if (!TextUtils.isEmpty(vendorId)) {
                        if (TextUtils.equals(vendorId, cursor.getString(vendorIdColumn))) {
                            deviceCategoryInfo = new DeviceCategoryInfo();
                            // Unlike getLocalCategoryInfo, this copies the row's _id; vendor_id
                            // and vendor_ids are left unset on the result.
                            deviceCategoryInfo.setId(cursor.getInt(idColumn));
                            deviceCategoryInfo.setClassId(cursor.getLong(classIdColumn));
                            deviceCategoryInfo.setClassName(cursor.getString(classNameColumn));
                            deviceCategoryInfo.setUrl(cursor.getString(classUrlColumn));
                            break;
                        }
                    } else if (cursor.getString(vendorIdsColumn).contains(vendorId)) {
                        deviceCategoryInfo = new DeviceCategoryInfo();
                        deviceCategoryInfo.setId(cursor.getInt(idColumn));
                        deviceCategoryInfo.setClassId(cursor.getLong(classIdColumn));
                        deviceCategoryInfo.setClassName(cursor.getString(classNameColumn));
                        deviceCategoryInfo.setUrl(cursor.getString(classUrlColumn));
                        break;
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception ex) {
            VLog.e(TAG, "[queryDeviceCategoryInfo] ex:" + ex.getMessage());
        } finally {
            VivoIoUtils.closeSilently(cursor);
        }
        return deviceCategoryInfo;
    }

}
