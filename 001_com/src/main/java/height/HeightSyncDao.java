/*
 * Keeps height records in the table named by MelriLixSQLiteOpenHelper.heightSyncTable; each row
 * holds a height plus start, end and event timestamps. Records are added one at a time with
 * replace-on-conflict, or in bulk inside one transaction, and rows whose height is zero or less
 * are skipped in both cases. getAllData reads back at most 1000 rows. Rows are removed by a list
 * of event timestamps, by today's time range, or when they are older than 90 days.
 */
package height;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.vivo.assistant.melrilix.MelriLixSQLiteOpenHelper;
import com.vivo.assistant.heightservice.db.HeightSyncBean;

import java.util.ArrayList;
import java.util.List;

import app.log3.JoviLog;

import app.altatia.DateUtils2;

public class HeightSyncDao {
  public MelriLixSQLiteOpenHelper dbHelper;
  
  public HeightSyncDao(Context context) {
    this.dbHelper = MelriLixSQLiteOpenHelper.getInstance(context);
  }
  
  /**
   * Null or empty lists do nothing. Otherwise this builds an IN list of quoted event timestamps;
   * for example, beans with 100 and 200 give ('100','200').
   */
  public void deleteSyncList(List<HeightSyncBean> list) {
    if (list != null && list.size() > 0)
      try {
        SQLiteDatabase database = this.dbHelper.getWritableDatabase();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("('");
        // The last element closes the list with "')" instead of adding the "','" separator.
        for (int i = 0; i < list.size(); i++) {
          if (i == list.size() - 1) {
            stringBuilder.append(list.get(i).getEventTimestamp());
            stringBuilder.append("')");
          } else {
            stringBuilder.append(list.get(i).getEventTimestamp());
            stringBuilder.append("','");
          } 
        } 
        String sql = String.format("DELETE FROM %s WHERE %s IN %s", new Object[] { MelriLixSQLiteOpenHelper.heightSyncTable, "eventTimestamp", stringBuilder });
        StringBuilder stringBuilder1 = new StringBuilder();
        stringBuilder1.append("deleteHeightSyncList: sql=");
        stringBuilder1.append(sql);
        JoviLog.debug("HeightSyncDao", stringBuilder1.toString());
        database.execSQL(sql);
      } catch (Exception exception) {
        JoviLog.errorWithThrowable("HeightSyncDao", "deleteHeightSyncList: e=", exception);
      }  
  }
  
  /**
   * 7776000000 ms is 90 × 86400000 ms per day. The comparison is strict, so a row exactly at the
   * cutoff is kept.
   */
  public void deleteOutlineUnsync() {
    try {
      // drop entries older than 90 days before today
      long cutoffTime = DateUtils2.getTodayStart() - 7776000000L;
      SQLiteDatabase database = this.dbHelper.getWritableDatabase();
      String sql = String.format("DELETE FROM %s WHERE %s < %s", new Object[] { MelriLixSQLiteOpenHelper.heightSyncTable, "eventTimestamp", Long.valueOf(cutoffTime) });
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("deleteOutlineUnSyncHeightBean: sql=");
      stringBuilder.append(sql);
      JoviLog.debug("HeightSyncDao", stringBuilder.toString());
      database.execSQL(sql);
    } catch (Exception exception) {
      JoviLog.errorWithThrowable("HeightSyncDao", "deleteOutlineUnSyncHeightBean: e=", exception);
    } 
  }
  
  /**
   * Both bounds are inclusive, so a row at exactly getTodayEnd is also deleted.
   */
  public void deleteTodayUnsync() {
    try {
      long todayStart = DateUtils2.getTodayStart();
      long todayEnd = DateUtils2.getTodayEnd();
      SQLiteDatabase database = this.dbHelper.getWritableDatabase();
      String sql = String.format("DELETE FROM %s WHERE %s >= %s and %s <= %s", new Object[] { MelriLixSQLiteOpenHelper.heightSyncTable, "eventTimestamp", Long.valueOf(todayStart), "eventTimestamp", Long.valueOf(todayEnd) });
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("deleteTodayUnSyncHeightBean: sql=");
      stringBuilder.append(sql);
      JoviLog.debug("HeightSyncDao", stringBuilder.toString());
      database.execSQL(sql);
    } catch (Exception exception) {
      JoviLog.errorWithThrowable("HeightSyncDao", "deleteTodayUnSyncHeightBean: e=", exception);
    } 
  }
  
  /**
   * The Range suppression silences lint about getColumnIndex possibly returning -1. The method
   * never returns null: on an error the list holds the rows read before the failure, and the
   * cursor is closed in finally.
   */
  @SuppressLint({"Range"})
  public List<HeightSyncBean> getAllData() {
    ArrayList<HeightSyncBean> arrayList = new ArrayList<>();
    Cursor cursor = null;
    try {
      String sql = String.format("SELECT * FROM %s LIMIT 1000", new Object[] { MelriLixSQLiteOpenHelper.heightSyncTable });
      cursor = this.dbHelper.getReadableDatabase().rawQuery(sql, null);
      if (cursor != null)
        while (cursor.moveToNext()) {
          float height = cursor.getFloat(cursor.getColumnIndex("height"));
          long startTimestamp = cursor.getLong(cursor.getColumnIndex("startTimestamp"));
          long endTimestamp = cursor.getLong(cursor.getColumnIndex("endTimestamp"));
          long eventTimestamp = cursor.getLong(cursor.getColumnIndex("eventTimestamp"));
          HeightSyncBean heightSyncBean = new HeightSyncBean(height, startTimestamp, endTimestamp, eventTimestamp);
          arrayList.add(heightSyncBean);
          StringBuilder stringBuilder = new StringBuilder();
          stringBuilder.append("getAllData: ");
          stringBuilder.append(arrayList.size());
          stringBuilder.append(",");
          stringBuilder.append(heightSyncBean);
          JoviLog.debug("HeightSyncDao", stringBuilder.toString());
        }  
    } catch (Exception exception) {
      JoviLog.errorWithThrowable("HeightSyncDao", "getAllData: e=", exception);
    } finally {
      if (cursor != null)
        cursor.close(); 
    }
    return arrayList;
  }
  
  /**
   * Heights of zero or less are refused with -1. Otherwise the method returns the row id from
   * insertWithOnConflict, which is -1 if SQLite cannot insert, or 0 if the call throws; so -1 and
   * 0 both mean no row was written.
   */
  public long insertOrUpdate(@NonNull HeightSyncBean bean) {
    if (bean.getHeight() <= 0.0F)
      return -1L; 
    SQLiteDatabase database = this.dbHelper.getWritableDatabase();
    ContentValues contentValues = new ContentValues();
    contentValues.put("height", Float.valueOf(bean.getHeight()));
    contentValues.put("startTimestamp", Long.valueOf(bean.getStartTimestamp()));
    contentValues.put("endTimestamp", Long.valueOf(bean.getEndTimestamp()));
    contentValues.put("eventTimestamp", Long.valueOf(bean.getEventTimestamp()));
    try {
      // 5 = replace on conflict
      long rowId = database.insertWithOnConflict(MelriLixSQLiteOpenHelper.heightSyncTable, null, contentValues, 5);
      return rowId;
    } catch (Exception exception) {
      JoviLog.errorWithThrowable("HeightSyncDao", "insertOrUpdate:", exception);
      return 0L;
    } 
  }
  
  /**
   * Uses plain insert rather than replace. SQLiteDatabase.insert returns -1 on a conflict without
   * throwing, so the loop goes on past duplicates. If anything throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back every insert made by this call.
   */
  public void insertInTransaction(List<HeightSyncBean> list) {
    if (list == null || list.size() <= 0)
      return; 
    SQLiteDatabase database = null;
    try {
      database = this.dbHelper.getWritableDatabase();
      database.beginTransaction();
      for (HeightSyncBean heightSyncBean : list) {
        if (heightSyncBean.getHeight() > 0.0F) {
          ContentValues contentValues = new ContentValues();
          contentValues.put("height", Float.valueOf(heightSyncBean.getHeight()));
          contentValues.put("startTimestamp", Long.valueOf(heightSyncBean.getStartTimestamp()));
          contentValues.put("endTimestamp", Long.valueOf(heightSyncBean.getEndTimestamp()));
          contentValues.put("eventTimestamp", Long.valueOf(heightSyncBean.getEventTimestamp()));
          database.insert(MelriLixSQLiteOpenHelper.heightSyncTable, null, contentValues);
        } 
      } 
      database.setTransactionSuccessful();
    } catch (Exception exception) {
      JoviLog.errorWithThrowable("HeightSyncDao", "insertTx:", exception);
    } finally {
      // database stays null when getWritableDatabase throws, so the null check skips
      // endTransaction in that case.
      if (database != null)
        database.endTransaction(); 
    }
  }
}
