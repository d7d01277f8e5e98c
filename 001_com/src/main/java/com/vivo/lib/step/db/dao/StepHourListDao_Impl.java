/*
 * Stores and reads step records in step_time_event_table. Inserts and the delete-before-time call
 * run inside a database transaction. Each read binds its arguments to a pooled query, walks the
 * cursor, and releases both the cursor and the query in a finally block. Reads return either whole
 * rows mapped to StepHourEntity, per-day totals, plain sums, an earliest time or a day count.
 * Every filtered read except queryAll and deleteEventByPreviousTime also requires an exact
 * openHash match. In SQL a NULL never equals anything, so passing a null openHash returns no rows,
 * zero sums or a count of 0.
 */
package com.vivo.lib.step.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vivo.lib.step.db.entity.StepHourEntity;

import java.util.ArrayList;
import java.util.List;

public class StepHourListDao_Impl implements StepHourListDao {
  /**
   * Database that owns every transaction, shared statement and query run here.
   */
  private final RoomDatabase __db;

  /**
   * Writes StepHourEntity rows with INSERT OR REPLACE, so a row that clashes on a unique key is
   * overwritten rather than rejected.
   */
  private final EntityInsertionAdapter __insertionAdapterOfStepHourEntity;

  /**
   * One compiled DELETE statement that is reused across calls. It must be acquired before use and
   * released after.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEventByPreviousTime;

  public StepHourListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStepHourEntity = new EntityInsertionAdapter<StepHourEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the bind indexes 1 to 8 below must stay in the same order. nullif(?,
        // 0) stores NULL instead of an id of 0.
        return "INSERT OR REPLACE INTO `step_time_event_table`(`id`,`version`,`timestamp`,`interval`,`step`,`distance`,`calorie`,`openHash`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepHourEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getVersion());
        stmt.bindLong(3, value.getTimestamp());
        stmt.bindLong(4, value.getInterval());
        stmt.bindLong(5, value.getStep());
        stmt.bindDouble(6, value.getDistance());
        stmt.bindDouble(7, value.getCalorie());
        // The openHash column is bound as NULL when the entity has none, because bindString does
        // not take null.
        if (value.getOpenHash() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOpenHash());
        }
      }
    };
    this.__preparedStmtOfDeleteEventByPreviousTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM step_time_event_table WHERE timestamp < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertOrReplace(StepHourEntity... entity) {
    // All entities in the varargs are written in one transaction. If one insert throws,
    // endTransaction runs without the success mark and every row is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStepHourEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertOrReplace(List<StepHourEntity> entities) {
    __db.beginTransaction();
    try {
      // Returns one row id per entity, in the order the list gives them, from the same single
      // transaction.
      long[] _result = __insertionAdapterOfStepHourEntity.insertAndReturnIdsArray(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteEventByPreviousTime(long time) {
    // The shared statement is acquired before the transaction begins and released in the finally
    // block after endTransaction, so it returns to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEventByPreviousTime.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, time);
      // The comparison is strict, so a row stamped exactly at time is kept. The result is the
      // number of rows removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEventByPreviousTime.release(_stmt);
    }
  }

  @Override
  public List<StepHourEntity> queryEventByTime(long startTime, String openHash) {
    // Matches one exact timestamp rather than a range, so a row that starts even 1 ms off is not
    // found.
    final String _sql = "SELECT * FROM step_time_event_table WHERE timestamp = ? and openHash = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    if (openHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, openHash);
    }
    // getColumnIndexOrThrow throws if the table lacks one of these columns, so a schema change
    // must keep all eight names.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfInterval = _cursor.getColumnIndexOrThrow("interval");
      final int _cursorIndexOfStep = _cursor.getColumnIndexOrThrow("step");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfCalorie = _cursor.getColumnIndexOrThrow("calorie");
      final int _cursorIndexOfOpenHash = _cursor.getColumnIndexOrThrow("openHash");
      // The list is sized from the cursor's row count, so no resizing is needed while the rows are
      // copied.
      final List<StepHourEntity> _result = new ArrayList<StepHourEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StepHourEntity _item;
        _item = new StepHourEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final int _tmpInterval;
        _tmpInterval = _cursor.getInt(_cursorIndexOfInterval);
        _item.setInterval(_tmpInterval);
        final int _tmpStep;
        _tmpStep = _cursor.getInt(_cursorIndexOfStep);
        _item.setStep(_tmpStep);
        final float _tmpDistance;
        _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final float _tmpCalorie;
        _tmpCalorie = _cursor.getFloat(_cursorIndexOfCalorie);
        _item.setCalorie(_tmpCalorie);
        final String _tmpOpenHash;
        // openHash is the only nullable field read back, so a NULL column arrives here as a null
        // String.
        _tmpOpenHash = _cursor.getString(_cursorIndexOfOpenHash);
        _item.setOpenHash(_tmpOpenHash);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StepHourEntity> queryEventOrderByTime(long startTime, long previousTime,
      String openHash, int count) {
    // The range is half-open: startTime is included and previousTime is excluded. Rows come in
    // ascending time order, capped at count. A count of 0 gives an empty list, and in SQLite a
    // negative LIMIT means no cap.
    final String _sql = "SELECT * FROM step_time_event_table WHERE timestamp >= ? and timestamp < ? and openHash = ? ORDER BY timestamp LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, previousTime);
    _argIndex = 3;
    if (openHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, openHash);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, count);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfInterval = _cursor.getColumnIndexOrThrow("interval");
      final int _cursorIndexOfStep = _cursor.getColumnIndexOrThrow("step");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfCalorie = _cursor.getColumnIndexOrThrow("calorie");
      final int _cursorIndexOfOpenHash = _cursor.getColumnIndexOrThrow("openHash");
      final List<StepHourEntity> _result = new ArrayList<StepHourEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StepHourEntity _item;
        _item = new StepHourEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final int _tmpInterval;
        _tmpInterval = _cursor.getInt(_cursorIndexOfInterval);
        _item.setInterval(_tmpInterval);
        final int _tmpStep;
        _tmpStep = _cursor.getInt(_cursorIndexOfStep);
        _item.setStep(_tmpStep);
        final float _tmpDistance;
        _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final float _tmpCalorie;
        _tmpCalorie = _cursor.getFloat(_cursorIndexOfCalorie);
        _item.setCalorie(_tmpCalorie);
        final String _tmpOpenHash;
        _tmpOpenHash = _cursor.getString(_cursorIndexOfOpenHash);
        _item.setOpenHash(_tmpOpenHash);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StepHourEntity> queryEventGroupByDay(long startTime, long endTime, String openHash) {
    // Rows are grouped by their local calendar day, taken from the millisecond timestamp. The
    // output timestamp is that day's local midnight, turned back into UTC epoch milliseconds. For
    // example, in a zone eight hours ahead of UTC, a row at 3,600,000 ms falls at 09:00 local on
    // the epoch day. That day's local midnight is -28,800 s, so the group's timestamp is
    // -28,800,000. Step, distance and calorie are summed per day. id, version, interval and
    // openHash are bare columns, so SQLite takes them from one row of the group rather than
    // combining them.
    final String _sql = "select strftime('%s', date(timestamp/1000, 'unixepoch', 'localtime'), 'utc')*1000 as timestamp,sum(step) as step, sum(distance) as distance, sum(calorie) as calorie, id, version, interval, openHash from step_time_event_table WHERE timestamp >= ? and timestamp < ? and openHash = ? GROUP by date(timestamp/1000, 'unixepoch', 'localtime') ORDER by timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    if (openHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, openHash);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The aliases in the SELECT keep the names the entity mapping expects, so the same column
      // lookups work for these per-day rows.
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfStep = _cursor.getColumnIndexOrThrow("step");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfCalorie = _cursor.getColumnIndexOrThrow("calorie");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfInterval = _cursor.getColumnIndexOrThrow("interval");
      final int _cursorIndexOfOpenHash = _cursor.getColumnIndexOrThrow("openHash");
      final List<StepHourEntity> _result = new ArrayList<StepHourEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StepHourEntity _item;
        _item = new StepHourEntity();
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final int _tmpStep;
        // The summed step is read with getInt, so a daily total above Integer.MAX_VALUE would not
        // fit here.
        _tmpStep = _cursor.getInt(_cursorIndexOfStep);
        _item.setStep(_tmpStep);
        final float _tmpDistance;
        _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final float _tmpCalorie;
        _tmpCalorie = _cursor.getFloat(_cursorIndexOfCalorie);
        _item.setCalorie(_tmpCalorie);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final int _tmpInterval;
        _tmpInterval = _cursor.getInt(_cursorIndexOfInterval);
        _item.setInterval(_tmpInterval);
        final String _tmpOpenHash;
        _tmpOpenHash = _cursor.getString(_cursorIndexOfOpenHash);
        _item.setOpenHash(_tmpOpenHash);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public float getCountCalorieByTime(long startTime, long endTime, String openHash) {
    // Adds up calorie over the half-open range [startTime, endTime) for one openHash.
    final String _sql = "SELECT SUM(calorie) FROM step_time_event_table WHERE timestamp >= ? and timestamp < ? and openHash = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    if (openHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, openHash);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final float _result;
      // An aggregate without GROUP BY always yields one row. The 0 fallback therefore covers only
      // a missing row, not an empty range. For an empty range, SUM is NULL and the value comes
      // from the cursor's getFloat on NULL.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getFloat(0);
      } else {
        _result = 0.0f;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public float getCountDistanceByTime(long startTime, long endTime, String openHash) {
    // Same range and openHash filter as the calorie sum, but totals distance.
    final String _sql = "SELECT SUM(distance) FROM step_time_event_table WHERE timestamp >= ? and timestamp < ? and openHash = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    if (openHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, openHash);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final float _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getFloat(0);
      } else {
        _result = 0.0f;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountStepByTime(long startTime, long endTime, String openHash) {
    // Total steps over [startTime, endTime). The total is read with getInt, so it is limited to
    // int range.
    final String _sql = "SELECT SUM(step) FROM step_time_event_table WHERE timestamp >= ? and timestamp < ? and openHash = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    if (openHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, openHash);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getEarliestDataTime(String openHash) {
    // Finds the smallest timestamp among rows with a positive step and a positive timestamp. Empty
    // or zero-step rows therefore do not pull the earliest time back.
    final String _sql = "SELECT timestamp FROM step_time_event_table WHERE step > 0 and timestamp > 0 and openHash = ? ORDER BY timestamp limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (openHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, openHash);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // No matching row gives 0, which callers cannot tell apart from a stored time of 0. The
        // filter above excludes such a time anyway.
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<StepHourEntity> queryAll(int limit) {
    // There is no ORDER BY, so which rows fall within the limit is not fixed by the query.
    final String _sql = "SELECT * FROM step_time_event_table LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
      final int _cursorIndexOfInterval = _cursor.getColumnIndexOrThrow("interval");
      final int _cursorIndexOfStep = _cursor.getColumnIndexOrThrow("step");
      final int _cursorIndexOfDistance = _cursor.getColumnIndexOrThrow("distance");
      final int _cursorIndexOfCalorie = _cursor.getColumnIndexOrThrow("calorie");
      final int _cursorIndexOfOpenHash = _cursor.getColumnIndexOrThrow("openHash");
      final List<StepHourEntity> _result = new ArrayList<StepHourEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StepHourEntity _item;
        _item = new StepHourEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _item.setVersion(_tmpVersion);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final int _tmpInterval;
        _tmpInterval = _cursor.getInt(_cursorIndexOfInterval);
        _item.setInterval(_tmpInterval);
        final int _tmpStep;
        _tmpStep = _cursor.getInt(_cursorIndexOfStep);
        _item.setStep(_tmpStep);
        final float _tmpDistance;
        _tmpDistance = _cursor.getFloat(_cursorIndexOfDistance);
        _item.setDistance(_tmpDistance);
        final float _tmpCalorie;
        _tmpCalorie = _cursor.getFloat(_cursorIndexOfCalorie);
        _item.setCalorie(_tmpCalorie);
        final String _tmpOpenHash;
        _tmpOpenHash = _cursor.getString(_cursorIndexOfOpenHash);
        _item.setOpenHash(_tmpOpenHash);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountDays(String openHash) {
    // Counts distinct local calendar days that have at least one row with a positive step for this
    // openHash. Days with only zero-step rows are not counted.
    final String _sql = "select count(*) from (select date(timestamp/1000, 'unixepoch', 'localtime') as 'day' from step_time_event_table where step > 0 and timestamp > 0 and openHash = ? GROUP BY day)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (openHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, openHash);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // count(*) always returns one row, so an openHash with no qualifying data yields 0 from the
      // query itself.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
