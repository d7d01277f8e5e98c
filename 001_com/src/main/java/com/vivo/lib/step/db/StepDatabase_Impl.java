/*
 * Concrete Room database behind StepDatabase: it creates, drops and checks the three tables, wires
 * up the open helper and hands out one DAO implementation of each kind. createOpenHelper is the
 * hub: Room opens the file through the helper it returns, whose delegate builds the schema on a
 * fresh file, checks it after migrations, and on open records the database and starts the
 * invalidation tracker before calling registered callbacks. The DAO getters share the instance
 * lock and volatile fields, so each DAO is built at most once per database object. clearAllTables
 * empties the tables but keeps their schema.
 */
package com.vivo.lib.step.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.vivo.lib.step.db.dao.StepEventDao;
import com.vivo.lib.step.db.dao.StepEventDao_Impl;
import com.vivo.lib.step.db.dao.StepHourListDao;
import com.vivo.lib.step.db.dao.StepHourListDao_Impl;
import com.vivo.lib.step.db.dao.StepObserverDao;
import com.vivo.lib.step.db.dao.StepObserverDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class StepDatabase_Impl extends StepDatabase {
    /**
     * Lazily built DAOs; volatile so a reader taking the unlocked fast path in the getters sees a
     * fully constructed object.
     */
    private volatile StepEventDao _stepEventDao;
    private volatile StepHourListDao _stepHourListDao;
    private volatile StepObserverDao _stepObserverDao;

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed on the builder.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction, so either every table is emptied or, if a
            // delete throws, none is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `step_event_table`");
            _db.execSQL("DELETE FROM `step_observer_table`");
            _db.execSQL("DELETE FROM `step_time_event_table`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction even on failure; the full WAL checkpoint then
            // writes the log back into the database file, and VACUUM runs only outside a
            // transaction because SQLite rejects it inside one, shrinking the file after the
            // deletes.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Lists every entity table so observers of any of them are told about writes to it.
        return new InvalidationTracker(this, new String[]{"step_event_table", "step_observer_table", "step_time_event_table"});
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate for schema version 3; the first hash string equals the identity_hash that
        // createAllTables stores in room_master_table.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Builds the full version 3 schema directly, with no migrations; the result must
                // equal what validateMigration expects, for example eleven columns in
                // step_event_table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `step_event_table` (`stepCountOfSystem` INTEGER NOT NULL, `stepCountOfToday` INTEGER NOT NULL, `stepCountIncrease` INTEGER NOT NULL, `eventCurrentTime` INTEGER NOT NULL, `eventTimestamp` INTEGER NOT NULL, `processId` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notNotifiedObservers` TEXT, `distance` REAL NOT NULL, `calorie` REAL NOT NULL, `openHash` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `step_observer_table` (`name` TEXT NOT NULL, `pkgName` TEXT, `timeSubscribe` INTEGER NOT NULL, PRIMARY KEY(`name`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `step_time_event_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `step` INTEGER NOT NULL, `distance` REAL NOT NULL, `calorie` REAL NOT NULL, `openHash` TEXT)");
                // The schema identity lives in a single row with the fixed id 42; INSERT OR
                // REPLACE keeps it a single row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"2b4abfd42c5c8eab3fc7d555a273a7c6\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only the three entity tables, leaving room_master_table; with the
                // destructive fallback set in DBManager, Room runs this before createAllTables.
                _db.execSQL("DROP TABLE IF EXISTS `step_event_table`");
                _db.execSQL("DROP TABLE IF EXISTS `step_observer_table`");
                _db.execSQL("DROP TABLE IF EXISTS `step_time_event_table`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Forwards creation to any callbacks registered on the builder, guarding against a
                // null list.
                if (StepDatabase_Impl.this.mCallbacks != null) {
                    int _size = StepDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) StepDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the open database and starts change tracking first, so both are ready
                // when callbacks receive the database.
                StepDatabase_Impl.this.mDatabase = _db;
                StepDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (StepDatabase_Impl.this.mCallbacks != null) {
                    int _size = StepDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) StepDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                // Each table's expected shape is rebuilt and compared with what TableInfo.read
                // finds in the file; any difference throws IllegalStateException and the open
                // fails. Column arguments are name, type affinity, NOT NULL flag and primary-key
                // position, so id uses 1 and every other column 0. A file upgraded from version 2
                // passes only if MIGRATION_2_3 added stepCountOfToday, distance, calorie and a
                // nullable openHash.
                HashMap<String, TableInfo.Column> _columnsstep_event_table = new HashMap<>(11);
                _columnsstep_event_table.put("stepCountOfSystem", new TableInfo.Column("stepCountOfSystem", "INTEGER", true, 0));
                _columnsstep_event_table.put("stepCountOfToday", new TableInfo.Column("stepCountOfToday", "INTEGER", true, 0));
                _columnsstep_event_table.put("stepCountIncrease", new TableInfo.Column("stepCountIncrease", "INTEGER", true, 0));
                _columnsstep_event_table.put("eventCurrentTime", new TableInfo.Column("eventCurrentTime", "INTEGER", true, 0));
                _columnsstep_event_table.put("eventTimestamp", new TableInfo.Column("eventTimestamp", "INTEGER", true, 0));
                _columnsstep_event_table.put("processId", new TableInfo.Column("processId", "INTEGER", true, 0));
                _columnsstep_event_table.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsstep_event_table.put("notNotifiedObservers", new TableInfo.Column("notNotifiedObservers", "TEXT", false, 0));
                _columnsstep_event_table.put("distance", new TableInfo.Column("distance", "REAL", true, 0));
                _columnsstep_event_table.put("calorie", new TableInfo.Column("calorie", "REAL", true, 0));
                _columnsstep_event_table.put("openHash", new TableInfo.Column("openHash", "TEXT", false, 0));
                // Empty sets mean no foreign keys or indices are expected, so one present in the
                // file also fails the comparison.
                HashSet<TableInfo.ForeignKey> _foreignKeysstep_event_table = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesstep_event_table = new HashSet<>(0);
                TableInfo _infostep_event_table = new TableInfo("step_event_table", _columnsstep_event_table, _foreignKeysstep_event_table, _indicesstep_event_table);
                TableInfo _existingstep_event_table = TableInfo.read(_db, "step_event_table");
                if (!_infostep_event_table.equals(_existingstep_event_table)) {
                    throw new IllegalStateException("Migration didn't properly handle step_event_table(com.vivo.lib.step.db.entity.StepEventEntity).\n Expected:\n" + _infostep_event_table + "\n Found:\n" + _existingstep_event_table);
                }
                // The observer table is keyed by name, its only primary-key column; pkgName may be
                // null.
                HashMap<String, TableInfo.Column> _columnsstep_observer_table = new HashMap<>(3);
                _columnsstep_observer_table.put("name", new TableInfo.Column("name", "TEXT", true, 1));
                _columnsstep_observer_table.put("pkgName", new TableInfo.Column("pkgName", "TEXT", false, 0));
                _columnsstep_observer_table.put("timeSubscribe", new TableInfo.Column("timeSubscribe", "INTEGER", true, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysstep_observer_table = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesstep_observer_table = new HashSet<>(0);
                TableInfo _infostep_observer_table = new TableInfo("step_observer_table", _columnsstep_observer_table, _foreignKeysstep_observer_table, _indicesstep_observer_table);
                TableInfo _existingstep_observer_table = TableInfo.read(_db, "step_observer_table");
                if (!_infostep_observer_table.equals(_existingstep_observer_table)) {
                    throw new IllegalStateException("Migration didn't properly handle step_observer_table(com.vivo.lib.step.db.entity.StepObserverEntity).\n Expected:\n" + _infostep_observer_table + "\n Found:\n" + _existingstep_observer_table);
                }
                // MIGRATION_2_3 creates this hourly table with the same eight column names for
                // files coming from version 2.
                HashMap<String, TableInfo.Column> _columnsstep_time_event_table = new HashMap<>(8);
                _columnsstep_time_event_table.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsstep_time_event_table.put("version", new TableInfo.Column("version", "INTEGER", true, 0));
                _columnsstep_time_event_table.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
                _columnsstep_time_event_table.put("interval", new TableInfo.Column("interval", "INTEGER", true, 0));
                _columnsstep_time_event_table.put("step", new TableInfo.Column("step", "INTEGER", true, 0));
                _columnsstep_time_event_table.put("distance", new TableInfo.Column("distance", "REAL", true, 0));
                _columnsstep_time_event_table.put("calorie", new TableInfo.Column("calorie", "REAL", true, 0));
                _columnsstep_time_event_table.put("openHash", new TableInfo.Column("openHash", "TEXT", false, 0));
                HashSet<TableInfo.ForeignKey> _foreignKeysstep_time_event_table = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesstep_time_event_table = new HashSet<>(0);
                TableInfo _infostep_time_event_table = new TableInfo("step_time_event_table", _columnsstep_time_event_table, _foreignKeysstep_time_event_table, _indicesstep_time_event_table);
                TableInfo _existingstep_time_event_table = TableInfo.read(_db, "step_time_event_table");
                if (!_infostep_time_event_table.equals(_existingstep_time_event_table)) {
                    throw new IllegalStateException("Migration didn't properly handle step_time_event_table(com.vivo.lib.step.db.entity.StepHourEntity).\n Expected:\n" + _infostep_time_event_table + "\n Found:\n" + _existingstep_time_event_table);
                }
            }
        }, "2b4abfd42c5c8eab3fc7d555a273a7c6", "b938e71796dc463826106c5b0f839234");
        // The open helper gets the file name from the configuration, which is step-db from
        // DBManager, plus this callback, and is made by the configured factory.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public StepEventDao stepEventDao() {
        StepEventDao stepEventDao;
        if (this._stepEventDao != null) {
            return this._stepEventDao;
        }
        synchronized (this) {
            if (this._stepEventDao == null) {
                this._stepEventDao = new StepEventDao_Impl(this);
            }
            stepEventDao = this._stepEventDao;
        }
        return stepEventDao;
    }

    @Override
    public StepObserverDao stepEventObserverDao() {
        StepObserverDao stepObserverDao;
        if (this._stepObserverDao != null) {
            return this._stepObserverDao;
        }
        synchronized (this) {
            if (this._stepObserverDao == null) {
                this._stepObserverDao = new StepObserverDao_Impl(this);
            }
            stepObserverDao = this._stepObserverDao;
        }
        return stepObserverDao;
    }

    @Override
    public StepHourListDao stepHourListDao() {
        StepHourListDao stepHourListDao;
        if (this._stepHourListDao != null) {
            return this._stepHourListDao;
        }
        synchronized (this) {
            if (this._stepHourListDao == null) {
                this._stepHourListDao = new StepHourListDao_Impl(this);
            }
            stepHourListDao = this._stepHourListDao;
        }
        return stepHourListDao;
    }
}
