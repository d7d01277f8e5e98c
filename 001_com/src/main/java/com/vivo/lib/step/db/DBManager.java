/*
 * Owns the process-wide Room database for step data and hands out one repository per DAO. init
 * builds the database once from the application context, registering the 1→2 and 2→3 migrations
 * plus destructive fallback for any other path. The three repository getters then lazily wrap DAOs
 * taken from that database, so init must run before them. queryInStepDB runs raw queries against
 * the readable database and calls init itself, so it also works before an explicit init.
 */
package com.vivo.lib.step.db;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.vivo.lib.step.StepSdk;

import app.util3.Logger;

public class DBManager {
    public static final String NAME_DB = "step-db";
    public static final String TABLE_STEP_EVENT = "step_event_table";
    public static final String TABLE_TIME_STEP_EVENT = "step_time_event_table";
    private static final String TG = "DBManager";
    /**
     * Lazily created singletons; volatile so the double-checked locking in the getters publishes
     * fully built objects to other threads.
     */
    private static volatile StepObserverRepository eventObserverRepository;
    private static volatile StepDatabase stepDB;
    private static volatile StepEventRepository stepEventRepository;
    private static volatile StepHourRepository stepHourRepository;

    /**
     * Adds processId to the event table; NOT NULL requires a default, so every existing row gets
     * 0.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            Logger.error(DBManager.TG, "MIGRATION_1_2.begin");
            database.execSQL("ALTER TABLE " + TABLE_STEP_EVENT + " ADD COLUMN " + "processId" + " INTEGER NOT NULL DEFAULT 0");
            Logger.error(DBManager.TG, "MIGRATION_1_2.end");
        }
    };

    /**
     * Brings the event table to version 3 and creates the hourly table; the columns must match
     * what validateMigration in StepDatabase_Impl expects or opening fails. Any exception is only
     * logged, and migrate still returns normally.
     */
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            try {
                String openHash = StepSdk.getConfig().getOpenId();
                Logger.error(DBManager.TG, "MIGRATION_2_3.begin openHash:" + openHash);
                database.execSQL("ALTER TABLE " + TABLE_STEP_EVENT + " ADD COLUMN " + "stepCountOfToday" + " INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE " + TABLE_STEP_EVENT + " ADD COLUMN " + "distance" + " REAL NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE " + TABLE_STEP_EVENT + " ADD COLUMN " + "calorie" + " REAL NOT NULL DEFAULT 0");
                // Each old row gets '' in this new column, so the UPDATE below tags every
                // pre-existing event with the current open id; a null id is written as the text
                // "null" by String.valueOf.
                database.execSQL("ALTER TABLE " + TABLE_STEP_EVENT + " ADD COLUMN " + "openHash" + " TEXT DEFAULT ''");
                database.execSQL("UPDATE " + TABLE_STEP_EVENT + " set openHash=? where openHash=''", new Object[]{String.valueOf(openHash)});
                database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_TIME_STEP_EVENT + " (" + "id" + " INTEGER PRIMARY KEY NOT NULL DEFAULT 0," + "step" + " INTEGER NOT NULL DEFAULT 0," + "interval" + " INTEGER NOT NULL DEFAULT 0," + "version" + " INTEGER NOT NULL DEFAULT 0," + "timestamp" + " INTEGER NOT NULL DEFAULT 0," + "distance" + " REAL NOT NULL DEFAULT 0," + "calorie" + " REAL NOT NULL DEFAULT 0," + "openHash" + " TEXT DEFAULT ''" + ")");
                Logger.error(DBManager.TG, "MIGRATION_2_3.end");
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error(DBManager.TG, "Exception:" + e.toString());
            }
        }
    };

    /**
     * Requires init to have run, since stepDB is read without a null check; the first caller under
     * the class lock builds the repository and later calls skip the lock. The two getters below
     * follow the same steps.
     */
    public static StepObserverRepository getStepEventObserverRepository() {
        if (eventObserverRepository == null) {
            synchronized (DBManager.class) {
                if (eventObserverRepository == null) {
                    eventObserverRepository = new StepObserverRepository(stepDB.stepEventObserverDao());
                }
            }
        }
        return eventObserverRepository;
    }

    public static StepEventRepository getStepEventRepository() {
        if (stepEventRepository == null) {
            synchronized (DBManager.class) {
                if (stepEventRepository == null) {
                    stepEventRepository = new StepEventRepository(stepDB.stepEventDao());
                }
            }
        }
        return stepEventRepository;
    }

    public static StepHourRepository getStepHourListRepository() {
        if (stepHourRepository == null) {
            synchronized (DBManager.class) {
                if (stepHourRepository == null) {
                    stepHourRepository = new StepHourRepository(stepDB.stepHourListDao());
                }
            }
        }
        return stepHourRepository;
    }

    /**
     * Builds only while stepDB is null; later calls just log. Main-thread queries are allowed only
     * when Logger.isEnableAssert() is false.
     */
    public static void init(Context ctx) {
        Logger.info(TG, "init0");
        if (stepDB == null) {
            RoomDatabase.Builder<StepDatabase> builder = Room.databaseBuilder(ctx.getApplicationContext(), StepDatabase.class, NAME_DB);
            if (!Logger.isEnableAssert()) {
                builder.allowMainThreadQueries();
            }
            builder.addMigrations(new Migration[]{MIGRATION_1_2, MIGRATION_2_3});
            // A missing migration path, such as a downgrade from a newer schema, makes Room drop
            // and recreate the tables instead of failing, so stored steps are lost.
            builder.fallbackToDestructiveMigration();
            stepDB = (StepDatabase) builder.build();
            Logger.info(TG, "init2 " + stepDB);
        }
    }

    /**
     * Returns a cursor the caller must close, or null when no readable database is available; the
     * String overload below behaves the same way.
     */
    public static Cursor queryInStepDB(Context context, SupportSQLiteQuery query) {
        init(context);
        SupportSQLiteDatabase db = stepDB.getOpenHelper().getReadableDatabase();
        if (db != null) {
            return db.query(query);
        }
        Logger.error(TG, "queryInStepDB getReadableDatabase=null");
        return null;
    }

    public static Cursor queryInStepDB(Context context, String query) {
        init(context);
        SupportSQLiteDatabase db = stepDB.getOpenHelper().getReadableDatabase();
        if (db != null) {
            return db.query(query);
        }
        Logger.error(TG, "queryInStepDB getReadableDatabase=null");
        return null;
    }
}
