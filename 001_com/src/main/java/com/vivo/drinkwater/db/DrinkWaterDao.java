/*
 * Stores a daily water-drinking log in an encrypted SQLCipher database with two tables: "record"
 * holds one row per dw_date with the day's target, summed amount and drink count, and "detail"
 * holds one row per drink. Each write that adds or removes drinks changes the detail rows and the
 * day's record totals inside one transaction, so both tables commit or roll back together. Reads
 * map cursor rows into DrinkWaterDetailInfo and DrinkWaterRecord objects and return null, not an
 * empty list, when nothing matches or an error is logged. The lastDate field, shared by
 * insertOrUpdateRecord and queryRecord, makes the 60-day purge run on the first such call and
 * again whenever the date passed changes.
 */
package com.vivo.drinkwater.db;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.vivo.assistant.db.BaseDao;
import com.vivo.assistant.ui.BaseApplication;
import app.brilaro.CipherUtils;
import app.brilaro.CursorUtils;
import app.log3.DateFormatUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.drinkwater.common.DrinkWaterDetailInfo;
import com.vivo.drinkwater.common.DrinkWaterRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * All query and write methods except deleteDrinkDetail and hasRecordBefore are synchronized on the
 * instance, so those calls through one DAO object run one at a time; queryByDate and queryBetween
 * get the lock through the methods they delegate to.
 */
public class DrinkWaterDao extends BaseDao {
    private AtomicInteger counter = new AtomicInteger();
    Context context = BaseApplication.getAppContext();
    /**
     * Built from the application context when the DAO is constructed, so each DAO instance owns
     * its own helper.
     */
    DrinkWaterDbHelper dbHelper = new DrinkWaterDbHelper(this.context);
    /**
     * Last date passed to insertOrUpdateRecord or queryRecord; it starts null, so the first of
     * those calls always runs the purge.
     */
    private String lastDate;

    /**
     * Each constant carries a lower-case label that getTime returns.
     */
    public enum TimeEnum {
        DAY("day"),
        MONTH("month");
        
        private String time;

        private TimeEnum(String str) {
            this.time = str;
        }

        public String getTime() {
            return this.time;
        }
    }

    /**
     * The app-wide SQLCipher key from CipherUtils is used when the helper opens the
     * database.
     */
    public SQLiteDatabase openWritableDatabase() {
        return this.dbHelper.getWritableDatabase(CipherUtils.getSqlcipherKey());
    }

    /**
     * Uses the same SQLCipher key as the writable open; both methods ask the helper for a database
     * on every call and keep no reference here.
     */
    public SQLiteDatabase openReadableDatabase() {
        return this.dbHelper.getReadableDatabase(CipherUtils.getSqlcipherKey());
    }

    /**
     * Returns the detail rows whose dw_date equals recordUid, newest first by _id; null for an
     * empty recordUid, for no matching rows, or after a logged error.
     */
    public synchronized List<DrinkWaterDetailInfo> queryDetailList(String recordUid, int quantity) {
        if (TextUtils.isEmpty(recordUid)) {
            return null;
        }
        List<DrinkWaterDetailInfo> detailList = null;
        Cursor cursor = null;
        try {
            String order = "dw_date = ?";
            // A quantity of zero or less passes a null limit, so every row for the date is
            // returned; with quantity 3 only the three highest _id values come back.
            cursor = openReadableDatabase().query("detail", new String[]{"_id", "dw_num", "dw_time", "dw_date", "dw_in_time", "dw_type"}, order, new String[]{recordUid}, null, null, "_id desc", quantity <= 0 ? null : String.valueOf(quantity));
            if (cursor != null && cursor.getCount() > 0) {
                detailList = new ArrayList();
                while (cursor.moveToNext()) {
                    DrinkWaterDetailInfo ai = new DrinkWaterDetailInfo();
                    ai.date = CursorUtils.getString(cursor, "dw_date");
                    ai.num = CursorUtils.getInt(cursor, "dw_num");
                    ai.time = CursorUtils.getString(cursor, "dw_time");
                    ai.id = CursorUtils.getInt(cursor, "_id");
                    ai.inTime = CursorUtils.getString(cursor, "dw_in_time");
                    ai.type = CursorUtils.getInt(cursor, "dw_type");
                    // Rows stored without dw_in_time report dw_time instead, so callers always get
                    // a time in inTime when dw_time is set.
                    if (TextUtils.isEmpty(ai.inTime)) {
                        ai.inTime = ai.time;
                    }
                    // A stored type of 0 is reported as 1, so callers never see type 0.
                    if (ai.type == 0) {
                        ai.type = 1;
                    }
                    detailList.add(ai);
                }
            }
        } catch (Throwable e) {
            LogUtils.e("DrinkWaterDao", "queryDwDetailListInfo happen error:" + e.getMessage());
        } finally {
            closeCursor(cursor);
        }
        return detailList;
    }

    public synchronized DrinkWaterDetailInfo queryLatelyDetail(String recordUid) {
        if (TextUtils.isEmpty(recordUid)) {
            return null;
        }
        DrinkWaterDetailInfo da = null;
        Cursor cursor = null;
        try {
            String order = "dw_date = ?";
            // The same query as queryDetailList without a limit; moveToFirst on the "_id desc"
            // order picks the row with the highest _id, the last one inserted for that date.
            cursor = openReadableDatabase().query("detail", new String[]{"dw_num", "dw_time", "dw_date", "dw_in_time", "dw_type"}, order, new String[]{recordUid}, null, null, "_id desc");
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                da = new DrinkWaterDetailInfo();
                da.date = CursorUtils.getString(cursor, "dw_date");
                da.num = CursorUtils.getInt(cursor, "dw_num");
                da.time = CursorUtils.getString(cursor, "dw_time");
                da.inTime = CursorUtils.getString(cursor, "dw_in_time");
                da.type = CursorUtils.getInt(cursor, "dw_type");
                if (TextUtils.isEmpty(da.inTime)) {
                    da.inTime = da.time;
                }
                if (da.type == 0) {
                    da.type = 1;
                }
            }
        } catch (Throwable e) {
            LogUtils.e("DrinkWaterDao", "queryLatelyDwDetailInfo happen error:" + e.getMessage());
            da = null;
        } finally {
            closeCursor(cursor);
        }
        return da;
    }

    /**
     * Sets the day's target, inserting a record row with only dw_target and dw_date when the date
     * has none; returns false without touching the database when value is not positive or
     * timeString is empty.
     */
    public synchronized boolean updateDrinkTarget(int value, String timeString) {
        boolean flag = false;
        if (value > 0) {
            if (!TextUtils.isEmpty(timeString)) {
                SQLiteDatabase db = null;
                Cursor cursor = null;
                try {
                    db = openWritableDatabase();
                    db.beginTransaction();
                    String where = "dw_date  = ?";
                    // Only the presence of a row matters here, which decides between insert and
                    // update.
                    cursor = db.query("record", null, where, new String[]{timeString}, null, null, null);
                    ContentValues values = new ContentValues();
                    if (cursor == null || cursor.getCount() <= 0) {
                        values.put("dw_target", Integer.valueOf(value));
                        values.put("dw_date", timeString);
                        db.insert("record", null, values);
                    } else {
                        values.put("dw_target", Integer.valueOf(value));
                        db.update("record", values, "dw_date = ?", new String[]{timeString});
                    }
                    // Reached only when nothing above threw; endTransaction in the finally block
                    // then commits, otherwise it rolls back and false is returned.
                    db.setTransactionSuccessful();
                    flag = true;
                } catch (Throwable e2) {
                    LogUtils.e("DrinkWaterDao", "updateDwDrinkTarget happen error:" + e2.getMessage());
                } finally {
                    if (db != null) {
                        try {
                            db.endTransaction();
                        } catch (Exception e) {
                        }
                    }
                    closeCursor(cursor);
                }
            }
        }
        return flag;
    }

    /**
     * Logs one drink: folds value into the day's record row (creating it when missing) and appends
     * a detail row, all in one transaction; empty db_date or db_time returns false before opening
     * the database.
     */
    public synchronized boolean insertOrUpdateRecord(String db_date, String db_time, int value, int drinkTarget, int dw_type, String dwInTime) {
        boolean flag = false;
        if (!TextUtils.isEmpty(db_date)) {
            if (!TextUtils.isEmpty(db_time)) {
                SQLiteDatabase db = null;
                Cursor cursor = null;
                try {
                    db = openWritableDatabase();
                    db.beginTransaction();
                    cursor = db.query("record", new String[]{"dw_total_num", "dw_target", "dw_date", "dw_total_number"}, "dw_date = ?", new String[]{db_date}, null, null, null);
                    ContentValues values = new ContentValues();
                    if (cursor != null && cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            // An existing row gains value in its amount and 1 in its count, and
                            // its target is replaced by drinkTarget.
                            int totalAmount = CursorUtils.getInt(cursor, "dw_total_num") + value;
                            int totalNumber = CursorUtils.getInt(cursor, "dw_total_number") + 1;
                            // The summed amount is capped: 9800 stored plus a 300 drink gives
                            // 10100, which is written as 9999.
                            if (totalAmount > 9999) {
                                totalAmount = 9999;
                            }
                            values.put("dw_total_num", Integer.valueOf(totalAmount));
                            values.put("dw_total_number", Integer.valueOf(totalNumber));
                            values.put("dw_target", Integer.valueOf(drinkTarget));
                            db.update("record", values, "dw_date = ?", new String[]{db_date});
                        }
                    } else {
                        // A new day's row starts with the single drink; this first amount is
                        // written as given, without the 9999 cap.
                        values.put("dw_total_num", Integer.valueOf(value));
                        values.put("dw_target", Integer.valueOf(drinkTarget));
                        values.put("dw_total_number", Integer.valueOf(1));
                        values.put("dw_date", db_date);
                        db.insert("record", null, values);
                    }
                    values.clear();
                    values.put("dw_num", Integer.valueOf(value));
                    values.put("dw_time", db_time);
                    values.put("dw_date", db_date);
                    values.put("dw_type", Integer.valueOf(dw_type));
                    // dw_in_time is left out when empty, so the column keeps its table default and
                    // the query methods fall back to dw_time.
                    if (!TextUtils.isEmpty(dwInTime)) {
                        values.put("dw_in_time", dwInTime);
                    }
                    db.insert("detail", null, values);
                    // Purge data older than 60 days once per new date
                    if (!TextUtils.equals(this.lastDate, db_date)) {
                        // The comparison is inclusive, so a row dated exactly 60 days before today
                        // is removed; SQLite evaluates 'now' in UTC.
                        db.execSQL("delete from record where  date('now', '-60 day') >= date(dw_date)");
                        db.execSQL("delete from detail where  date('now', '-60 day') >= date(dw_date)");
                    }
                    this.lastDate = db_date;
                    db.setTransactionSuccessful();
                    flag = true;
                } catch (Throwable e2) {
                    LogUtils.e("DrinkWaterDao", "insertOrUpdateDwRecordInfo happen error:" + e2.getMessage());
                } finally {
                    if (db != null) {
                        try {
                            db.endTransaction();
                        } catch (Exception e) {
                        }
                    }
                    closeCursor(cursor);
                }
            }
        }
        return flag;
    }

    /**
     * Opens the writable database and a transaction, not a read-only one, because the lookup may
     * be followed by the 60-day purge on both tables.
     */
    public synchronized DrinkWaterRecord queryRecord(String db_date) {
        if (TextUtils.isEmpty(db_date)) {
            return null;
        }
        DrinkWaterRecord drinkWaterRecord = null;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = openWritableDatabase();
            db.beginTransaction();
            cursor = db.query("record", new String[]{"dw_total_num", "dw_target", "dw_date", "dw_total_number"}, "dw_date = ?", new String[]{db_date}, null, null, null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                drinkWaterRecord = new DrinkWaterRecord();
                drinkWaterRecord.date = CursorUtils.getString(cursor, "dw_date");
                drinkWaterRecord.target = CursorUtils.getInt(cursor, "dw_target");
                drinkWaterRecord.totalNumber = CursorUtils.getInt(cursor, "dw_total_number");
                drinkWaterRecord.totalNum = CursorUtils.getInt(cursor, "dw_total_num");
                // drinkValue and targetValue are copies of totalNum and target.
                drinkWaterRecord.drinkValue = drinkWaterRecord.totalNum;
                drinkWaterRecord.targetValue = drinkWaterRecord.target;
            }
            // Purge data older than 60 days once per new date
            if (!TextUtils.equals(this.lastDate, db_date)) {
                db.execSQL("delete from record where  date('now', '-60 day') >= date(dw_date)");
                db.execSQL("delete from detail where  date('now', '-60 day') >= date(dw_date)");
            }
            this.lastDate = db_date;
            db.setTransactionSuccessful();
        } catch (Exception e2) {
            LogUtils.e("DrinkWaterDao", "queryDwRecordInfo happen error:" + e2.getMessage());
            drinkWaterRecord = null;
        } catch (Throwable th) {
            LogUtils.e("DrinkWaterDao", "queryDwRecordInfo happen error:" + th.getMessage());
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e) {
                    LogUtils.e("DrinkWaterDao", "dataBase endTransaction happen error:" + e.getMessage());
                }
            }
            closeCursor(cursor);
        }
        return drinkWaterRecord;
    }

    /**
     * Returns the records whose dw_date lies between start and end, oldest first.
     */
    public synchronized List<DrinkWaterRecord> queryRecordListIn(String start, String end) {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return null;
        }
        List<DrinkWaterRecord> recordList = null;
        Cursor c = null;
        try {
            // BETWEEN includes both ends, and yyyy-MM-dd strings sort in date order, so plain text
            // comparison selects the right days.
            c = openReadableDatabase().query("record", null, "dw_date BETWEEN ? AND ? ", new String[]{start, end}, null, null, "dw_date");
            if (c != null && c.getCount() > 0) {
                recordList = new ArrayList();
                while (c.moveToNext()) {
                    DrinkWaterRecord task = new DrinkWaterRecord();
                    task.date = CursorUtils.getString(c, "dw_date");
                    task.target = CursorUtils.getInt(c, "dw_target");
                    task.totalNum = CursorUtils.getInt(c, "dw_total_num");
                    task.drinkValue = task.totalNum;
                    task.targetValue = task.target;
                    task.totalNumber = CursorUtils.getInt(c, "dw_total_number");
                    recordList.add(task);
                }
            }
        } catch (Throwable e2) {
            LogUtils.e("DrinkWaterDao", "queryDwRecordListInfoIn happen error:" + e2.getMessage());
            recordList = null;
        } finally {
            closeCursor(c);
        }
        return recordList;
    }

    /** The record of one date (yyyy-MM-dd); null when there is none. */
    public DrinkWaterRecord queryByDate(String date) {
        return queryRecord(date);
    }

    /** The records from start to end (inclusive, yyyy-MM-dd); null when there are none. */
    public List<DrinkWaterRecord> queryBetween(String start, String end) {
        return queryRecordListIn(start, end);
    }

    /**
     * True when at least one record row falls in the inclusive date range; false for an empty
     * bound, no rows, or a logged error.
     */
    public synchronized boolean checkRecordExists(String start, String end) {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return false;
        }
        boolean flag = false;
        Cursor c = null;
        try {
            c = openReadableDatabase().query("record", null, "dw_date BETWEEN ? AND ? ", new String[]{start, end}, null, null, null);
            if (c != null && c.getCount() > 0) {
                flag = true;
            }
        } catch (Throwable e) {
            LogUtils.e("DrinkWaterDao", "checkDwRecordExit happen error:" + e.getMessage());
            flag = false;
        } finally {
            closeCursor(c);
        }
        return flag;
    }

    /**
     * The argument is subtracted as a number of days: the result covers today minus month days
     * through yesterday, excluding today, in ascending date order, or null when no row matches.
     */
    public synchronized List<DrinkWaterRecord> queryRecordList(int month) {
        List<DrinkWaterRecord> recordList = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase db = openReadableDatabase();
            Calendar calendar = Calendar.getInstance();
            // Field 5 is Calendar.DATE, so this steps back one day and the end date is yesterday
            // in the device's local time zone.
            calendar.add(5, -1);
            String endDate = DateFormatUtils.format(calendar.getTime(), "yyyy-MM-dd");
            // The calendar is reset to the current time so the start date counts back from today,
            // not from yesterday.
            calendar.clear();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.add(5, -month);
            String startDate = DateFormatUtils.format(calendar.getTime(), "yyyy-MM-dd");
            LogUtils.d("DrinkWaterDao", "startDate " + startDate + " endDate " + endDate);
            cursor = db.rawQuery("select * from record where dw_date >= ? and dw_date<= ? order by dw_date", new String[]{startDate, endDate});
            if (cursor != null && cursor.getCount() > 0) {
                recordList = new ArrayList();
                while (cursor.moveToNext()) {
                    DrinkWaterRecord task = new DrinkWaterRecord();
                    task.date = CursorUtils.getString(cursor, "dw_date");
                    task.target = CursorUtils.getInt(cursor, "dw_target");
                    task.totalNum = CursorUtils.getInt(cursor, "dw_total_num");
                    task.drinkValue = task.totalNum;
                    task.targetValue = task.target;
                    task.totalNumber = CursorUtils.getInt(cursor, "dw_total_number");
                    recordList.add(task);
                }
            }
        } catch (Throwable e) {
            LogUtils.e("DrinkWaterDao", "queryDwRecordListInfo happen error:" + e.getMessage());
        } finally {
            closeCursor(cursor);
        }
        return recordList;
    }

    /**
     * Removes the given detail rows and subtracts them from the date's record totals in one
     * transaction; returns false for an empty date, a null or empty id array, no record row for
     * the date, or a logged error.
     */
    public boolean deleteDrinkDetail(String date, String[] ids) {
        if (TextUtils.isEmpty(date) || ids == null) {
            return false;
        }
        int length = ids.length;
        if (length == 0) {
            return false;
        }
        SQLiteDatabase db = null;
        Cursor query = null;
        Cursor cursor = null;
        boolean flag = false;
        try {
            db = openWritableDatabase();
            db.beginTransaction();
            query = db.query("record", new String[]{"dw_total_num", "dw_total_number"}, "dw_date = ?", new String[]{date}, null, null, null);
            // When the date has no record row nothing is deleted, the empty transaction still
            // commits, and false is returned.
            if (query != null && query.getCount() > 0 && query.moveToFirst()) {
                int totalNum = CursorUtils.getInt(query, "dw_total_num");
                int totalNumber = CursorUtils.getInt(query, "dw_total_number");
                // One placeholder per id, bound to the given ids
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < length; i++) {
                    if (i < length - 1) {
                        sb.append("?").append(",");
                    } else {
                        sb.append("?");
                    }
                }
                // The amounts are summed before the delete, because after it the rows are gone.
                cursor = db.rawQuery("SELECT * FROM detail WHERE _id IN ( " + sb.toString() + " );", ids);
                int deletedNum = 0;
                if (cursor != null && cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        deletedNum += CursorUtils.getInt(cursor, "dw_num");
                    }
                }
                db.execSQL("DELETE FROM detail WHERE _id IN ( " + sb.toString() + " );", ids);
                // For example, a total of 1500 with deleted rows of 200 and 300 becomes 1000; a
                // result below zero is stored as 0.
                int totalAmount = totalNum - deletedNum;
                if (totalAmount < 0) {
                    totalAmount = 0;
                }
                // The count drops by the number of ids passed, not by the number of rows found: a
                // count of 5 with two ids becomes 3, floored at 0.
                int number = totalNumber - length;
                if (number < 0) {
                    number = 0;
                }
                ContentValues values = new ContentValues();
                values.put("dw_total_num", Integer.valueOf(totalAmount));
                values.put("dw_total_number", Integer.valueOf(number));
                db.update("record", values, "dw_date = ?", new String[]{date});
                flag = true;
            }
            db.setTransactionSuccessful();
        } catch (Throwable e6) {
            LogUtils.e("DrinkWaterDao", "deleteDrinkDetailInfo happen error:" + e6.getMessage());
            flag = false;
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                } catch (Exception e5) {
                }
            }
            closeCursor(query);
            closeCursor(cursor);
        }
        return flag;
    }

    /**
     * True when any record is dated strictly before dateId by string comparison; any Exception is
     * swallowed and gives false.
     */
    public boolean hasRecordBefore(String dateId) {
        boolean z = false;
        Cursor cursor = null;
        try {
            cursor = openReadableDatabase().query("record", null, "dw_date <?", new String[]{dateId}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                z = true;
            }
        } catch (Exception e) {
        } finally {
            closeCursor(cursor);
        }
        return z;
    }
}
