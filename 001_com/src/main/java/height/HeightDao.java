/*
 * Stores height-sensor samples in the height_sensor table, keyed by a timestamp in epoch
 * milliseconds, and reads them back summed per local day or hour. insertOrUpdate adds a sample's
 * up and down values onto any existing row with the same timestamp, so repeated writes add up
 * instead of overwriting. Every query takes a half-open range [startTime, endTime) in milliseconds
 * and returns an open cursor that the caller must close. If a query throws, it is logged and the
 * method returns null.
 */
package height;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.vivo.assistant.heightservice.db.HeightBean;
import com.vivo.assistant.heightservice.db.HeightSQLiteOpenHelper;

import app.log3.JoviLog;

public class HeightDao {
  public HeightSQLiteOpenHelper helper;
  
  public HeightDao(Context context) {
    this.helper = HeightSQLiteOpenHelper.getInstance(context);
  }
  
  /**
   * Removes rows strictly older than timestamp and keeps the row equal to it. Returns the number
   * of rows deleted; a timestamp of 0 is refused with -1, and -1 is also returned if the delete
   * throws.
   */
  public int deleteByTimestamp(long timestamp) {
    JoviLog.debug("HeightDao", "delete:" + timestamp);
    if (timestamp == 0L)
      return -1; 
    int result = -1;
    SQLiteDatabase database = this.helper.getWritableDatabase();
    try {
      int deleted = database.delete(HeightSQLiteOpenHelper.tableName, "timestamp <? ", new String[] { String.valueOf(timestamp) });
      return deleted;
    } catch (Exception exception) {
      JoviLog.errorWithThrowable("HeightDao", "delete:", exception);
      return result;
    } 
  }
  
  /**
   * A zero timestamp is refused with -1. Otherwise the result is 0 whether or not execSQL
   * succeeds, and a failure only reaches the log.
   */
  public long insertOrUpdate(@NonNull HeightBean bean) {
    if (bean.getTimeStamp() == 0L)
      return -1L; 
    SQLiteDatabase database = this.helper.getWritableDatabase();
    ContentValues contentValues = new ContentValues();
    contentValues.put("timestamp", Long.valueOf(bean.getTimeStamp()));
    contentValues.put("up_value", Float.valueOf(bean.getUpValue()));
    contentValues.put("down_value", Float.valueOf(bean.getDownValue()));
    // upsert: accumulate values when a row for this timestamp already exists
    String sql = String.format("INSERT into height_sensor (timestamp , up_value , down_value)values (%s ,%s ,%s) ON CONFLICT(timestamp) DO UPDATE SET up_value = up_value + %s ,down_value = down_value + %s", new Object[] { Long.valueOf(bean.getTimeStamp()), Float.valueOf(bean.getUpValue()), Float.valueOf(bean.getDownValue()), Float.valueOf(bean.getUpValue()), Float.valueOf(bean.getDownValue()) });
    // SQLite's ON CONFLICT(timestamp) needs a unique index or key on timestamp. For example, an
    // existing row at 1000 with up 2.0, met by a new sample at 1000 with up 1.5, ends with up 3.5.
    try {
      database.execSQL(sql);
    } catch (Exception exception) {
      JoviLog.errorWithThrowable("HeightDao", "insertOrUpdate:", exception);
    } 
    return 0L;
  }
  
  /**
   * timestamp/1000 turns milliseconds into seconds, 'localtime' moves them to device time, and the
   * inner query sums each local calendar day. The outer strftime('%s', local_time, 'utc') turns
   * the local midnight back into epoch seconds as store_time. For example, samples at 09:00 and
   * 17:00 local on one day become one row with their values summed.
   */
  public Cursor queryByDay(long startTime, long endTime) {
    SQLiteDatabase database = this.helper.getWritableDatabase();
    String sql = "SELECT strftime('%s',local_time,'utc') AS store_time,local_time,up_value,down_value from (SELECT strftime('%Y-%m-%d',datetime(timestamp/1000, 'unixepoch', 'localtime')) AS local_time, sum(up_value) AS up_value,sum(down_value) AS down_value FROM height_sensor WHERE timestamp >= ? AND timestamp< ? GROUP BY local_time ORDER BY local_time)";
    try {
      Cursor cursor = database.rawQuery(sql, new String[] { String.valueOf(startTime), String.valueOf(endTime) });
      return cursor;
    } catch (Exception exception) {
      JoviLog.errorWithThrowable("HeightDao", "queryByDay:", exception);
      return null;
    } 
  }
  
  /**
   * Works like queryByDay, but buckets by local hour written as 'YYYY-MM-DD HH:00:00', so
   * store_time is the epoch second at which each hour starts.
   */
  public Cursor queryByHour(long startTime, long endTime) {
    SQLiteDatabase database = this.helper.getWritableDatabase();
    String sql = "SELECT strftime('%s',local_time,'utc') AS store_time,local_time,up_value,down_value from (SELECT strftime('%Y-%m-%d %H:00:00',datetime(timestamp/1000, 'unixepoch', 'localtime')) AS local_time, sum(up_value) AS up_value,sum(down_value) AS down_value FROM height_sensor WHERE timestamp >= ? AND timestamp< ? GROUP BY local_time ORDER BY local_time)";
    try {
      Cursor cursor = database.rawQuery(sql, new String[] { String.valueOf(startTime), String.valueOf(endTime) });
      return cursor;
    } catch (Exception exception) {
      JoviLog.errorWithThrowable("HeightDao", "queryByHour:", exception);
      return null;
    } 
  }
  
  /**
   * Sums only up_value for each local day. The epoch-second day start is returned under the column
   * name timestamp and the sum as value.
   */
  public Cursor queryClimbByDay(long startTime, long endTime) {
    SQLiteDatabase database = this.helper.getWritableDatabase();
    String sql = "SELECT strftime('%s',local_time,'utc') AS timestamp, value from (SELECT strftime('%Y-%m-%d',datetime(timestamp/1000, 'unixepoch', 'localtime')) AS local_time, sum(up_value) AS value FROM height_sensor WHERE timestamp >= ? AND timestamp< ? GROUP BY local_time ORDER BY local_time)";
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("queryClimbByHour: sql=");
    stringBuilder.append(sql);
    JoviLog.debug("HeightDao", stringBuilder.toString());
    try {
      Cursor cursor = database.rawQuery(sql, new String[] { String.valueOf(startTime), String.valueOf(endTime) });
      return cursor;
    } catch (Exception exception) {
      JoviLog.errorWithThrowable("HeightDao", "queryByHour:", exception);
      return null;
    } 
  }
  
  /**
   * Hourly form of queryClimbByDay: it sums up_value per local hour, and timestamp is the epoch
   * second at which that hour starts.
   */
  public Cursor queryClimbByHour(long startTime, long endTime) {
    SQLiteDatabase database = this.helper.getWritableDatabase();
    String sql = "SELECT strftime('%s',local_time,'utc') AS timestamp, value from (SELECT strftime('%Y-%m-%d %H:00:00',datetime(timestamp/1000, 'unixepoch', 'localtime')) AS local_time, sum(up_value) AS value FROM height_sensor WHERE timestamp >= ? AND timestamp< ? GROUP BY local_time ORDER BY local_time)";
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("queryClimbByHour: sql=");
    stringBuilder.append(sql);
    JoviLog.debug("HeightDao", stringBuilder.toString());
    try {
      Cursor cursor = database.rawQuery(sql, new String[] { String.valueOf(startTime), String.valueOf(endTime) });
      return cursor;
    } catch (Exception exception) {
      JoviLog.errorWithThrowable("HeightDao", "queryByHour:", exception);
      return null;
    } 
  }
  
  /**
   * Returns raw rows in the range, ordered by timestamp and not grouped.
   */
  public Cursor queryAll(long startTime, long endTime) {
    SQLiteDatabase database = this.helper.getWritableDatabase();
    try {
      Cursor cursor = database.rawQuery("SELECT * FROM height_sensor WHERE timestamp >= ? AND timestamp< ? ORDER BY TIMESTAMP", new String[] { String.valueOf(startTime), String.valueOf(endTime) });
      return cursor;
    } catch (Exception exception) {
      JoviLog.errorWithThrowable("HeightDao", "queryByHour:", exception);
      return null;
    } 
  }
}
