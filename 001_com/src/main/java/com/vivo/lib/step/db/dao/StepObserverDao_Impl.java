/*
 * Runs the StepObserverDao operations on step_observer_table, keyed by the observer name. Every
 * write runs in its own transaction. Both deletes, by entity and by name, end up matching only on
 * the name column, and clearAll empties the table. Shared statements are acquired before each
 * write and released after the transaction ends.
 */
package com.vivo.lib.step.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vivo.lib.step.db.entity.StepObserverEntity;

import java.util.ArrayList;
import java.util.List;

public class StepObserverDao_Impl implements StepObserverDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE means inserting an observer whose name already exists overwrites its pkgName
   * and timeSubscribe.
   */
  private final EntityInsertionAdapter __insertionAdapterOfStepObserverEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStepObserverEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByName;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public StepObserverDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStepObserverEntity = new EntityInsertionAdapter<StepObserverEntity>(__db) {
      @Override
      public String createQuery() {
        // Bind indexes 1 to 3 follow the column order name, pkgName, timeSubscribe.
        return "INSERT OR REPLACE INTO `step_observer_table`(`name`,`pkgName`,`timeSubscribe`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepObserverEntity value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getPkgName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPkgName());
        }
        stmt.bindLong(3, value.getTimeSubscribe());
      }
    };
    this.__deletionAdapterOfStepObserverEntity = new EntityDeletionOrUpdateAdapter<StepObserverEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the name is bound, so two entities with the same name delete the same row whatever
        // their other fields hold.
        return "DELETE FROM `step_observer_table` WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StepObserverEntity value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM step_observer_table WHERE name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM step_observer_table";
        return _query;
      }
    };
  }

  @Override
  public long insert(StepObserverEntity entity) {
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row.
      long _result = __insertionAdapterOfStepObserverEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(StepObserverEntity entity) {
    __db.beginTransaction();
    try {
      // Returns the number of rows removed: 0 when no row has that name.
      int _total = __deletionAdapterOfStepObserverEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByName(String name) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null name binds NULL, and NULL never equals a value in SQL, so nothing is deleted and 0
      // is returned.
      if (name == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, name);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The shared statement is released after endTransaction, so it goes back to the pool even if
      // the delete throws.
      __preparedStmtOfDeleteByName.release(_stmt);
    }
  }

  @Override
  public void clearAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is discarded, since clearAll returns nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public List<StepObserverEntity> queryAll() {
    final String _sql = "SELECT * FROM step_observer_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPkgName = _cursor.getColumnIndexOrThrow("pkgName");
      final int _cursorIndexOfTimeSubscribe = _cursor.getColumnIndexOrThrow("timeSubscribe");
      final List<StepObserverEntity> _result = new ArrayList<StepObserverEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StepObserverEntity _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPkgName;
        _tmpPkgName = _cursor.getString(_cursorIndexOfPkgName);
        // name and pkgName go through the constructor, while timeSubscribe is set afterwards.
        // Either can be null when the column is NULL.
        _item = new StepObserverEntity(_tmpName,_tmpPkgName);
        final long _tmpTimeSubscribe;
        _tmpTimeSubscribe = _cursor.getLong(_cursorIndexOfTimeSubscribe);
        _item.setTimeSubscribe(_tmpTimeSubscribe);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
