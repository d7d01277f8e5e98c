/*
 * Declares the step Room database at schema version 3 over the event, observer and hourly
 * entities, with the three DAO accessors that StepDatabase_Impl implements and DBManager uses to
 * build its repositories.
 */
package com.vivo.lib.step.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.vivo.lib.step.db.dao.StepEventDao;
import com.vivo.lib.step.db.dao.StepHourListDao;
import com.vivo.lib.step.db.dao.StepObserverDao;
import com.vivo.lib.step.db.entity.StepEventEntity;
import com.vivo.lib.step.db.entity.StepHourEntity;
import com.vivo.lib.step.db.entity.StepObserverEntity;

@Database(entities = {StepEventEntity.class, StepObserverEntity.class, StepHourEntity.class}, version = 3)
abstract class StepDatabase extends RoomDatabase {
    public StepDatabase() {}

    public abstract StepEventDao stepEventDao();

    public abstract StepObserverDao stepEventObserverDao();

    public abstract StepHourListDao stepHourListDao();
}
