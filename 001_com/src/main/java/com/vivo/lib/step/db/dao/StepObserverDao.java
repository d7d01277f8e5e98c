/*
 * Room DAO for the step observer records, keyed by name; Room builds the SQL behind each method
 * from its annotation.
 */
package com.vivo.lib.step.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.vivo.lib.step.db.entity.StepObserverEntity;

import java.util.List;

@Dao
public interface StepObserverDao {
  /**
   * An existing row with the same key is replaced; returns the row id.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  long insert(StepObserverEntity entity);

  /**
   * Deletes by the entity's key and returns how many rows were removed.
   */
  @Delete
  int delete(StepObserverEntity entity);

  @Query("DELETE FROM step_observer_table WHERE name = :name")
  int deleteByName(String name);

  @Query("SELECT * FROM step_observer_table")
  List<StepObserverEntity> queryAll();

  @Query("DELETE FROM step_observer_table")
  void clearAll();
}
