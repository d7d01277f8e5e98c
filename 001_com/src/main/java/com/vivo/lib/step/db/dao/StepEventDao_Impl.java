/*
 * Room DAO for step_event_table built on one RoomDatabase. The constructor prepares an insertion
 * adapter and two shared statements that later calls reuse. Each of the three SELECT methods
 * acquires a pooled RoomSQLiteQuery, binds arguments by position, maps all eleven columns of every
 * row, and closes the cursor and releases the query in finally. Each write runs between
 * beginTransaction and endTransaction, and it is marked successful only after the statement
 * finishes, so an exception rolls it back.
 */
package com.vivo.lib.step.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.vivo.lib.step.db.entity.StepEventEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class StepEventDao_Impl implements StepEventDao {
    private final RoomDatabase __db;
    // Writes whole entities with INSERT OR REPLACE for both insertOrReplace overloads.
    private final EntityInsertionAdapter __insertionAdapterOfStepEventEntity;
    // Shared statements are compiled once and handed out by acquire. Each caller must call release
    // so the next call can reuse it.
    private final SharedSQLiteStatement __preparedStmtOfUpdateEventById;
    private final SharedSQLiteStatement __preparedStmtOfDeleteEventByPreviousTime;

    public StepEventDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The id goes through nullif(?, 0), so an entity with id 0 is written with a NULL id for
        // the database to fill, while a nonzero id is written as given and OR REPLACE overwrites a
        // conflicting row.
        this.__insertionAdapterOfStepEventEntity = new EntityInsertionAdapter<StepEventEntity>(__db) {
            public String createQuery() {
                return "INSERT OR REPLACE INTO `step_event_table`(`stepCountOfSystem`,`stepCountOfToday`,`stepCountIncrease`,`eventCurrentTime`,`eventTimestamp`,`processId`,`id`,`notNotifiedObservers`,`distance`,`calorie`,`openHash`) VALUES (?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
            }

            // Bind indexes 1 to 11 follow the column order in the INSERT text. Reordering either
            // side silently shifts values into the wrong columns.
            public void bind(SupportSQLiteStatement stmt, StepEventEntity value) {
                stmt.bindLong(1, value.getStepCountOfSystem());
                stmt.bindLong(2, value.getStepCountOfToday());
                stmt.bindLong(3, value.getStepCountIncrease());
                stmt.bindLong(4, value.getEventCurrentTime());
                stmt.bindLong(5, value.getEventTimestamp());
                stmt.bindLong(6, value.getProcessId());
                stmt.bindLong(7, value.getId());
                // Null strings are bound with bindNull, since Android's bindString does not accept
                // null.
                if (value.getNotNotifiedObservers() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNotNotifiedObservers());
                }
                // Float distance and calorie widen to double for bindDouble.
                stmt.bindDouble(9, value.getDistance());
                stmt.bindDouble(10, value.getCalorie());
                if (value.getOpenHash() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getOpenHash());
                }
            }
        };
        this.__preparedStmtOfUpdateEventById = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "UPDATE step_event_table SET notNotifiedObservers= ? WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteEventByPreviousTime = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM step_event_table WHERE eventCurrentTime < ?";
            }
        };
    }

    // All entities go in one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row.
    public void insertOrReplace(StepEventEntity... stepEventEntities) {
        this.__db.beginTransaction();

        try {
            this.__insertionAdapterOfStepEventEntity.insert(stepEventEntities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

    }

    // Returns the row ids from insertAndReturnIdsArray in list order, committed only if the whole
    // batch succeeds.
    public long[] insertOrReplace(List<StepEventEntity> events) {
        this.__db.beginTransaction();

        long[] ids;
        try {
            ids = this.__insertionAdapterOfStepEventEntity.insertAndReturnIdsArray(events);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }

        return ids;
    }

    public List<StepEventEntity> queryAll(int limit) {
        List<StepEventEntity> events = null;
        // The argument count 1 sizes the pooled query's bind slots to match the single
        // placeholder.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM step_event_table LIMIT ? ", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, limit);
        Cursor cursor = this.__db.query(_statement);

        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so a
            // schema change fails here rather than yielding defaults.
            int stepCountOfSystem = cursor.getColumnIndexOrThrow("stepCountOfSystem");
            int stepCountOfToday = cursor.getColumnIndexOrThrow("stepCountOfToday");
            int stepCountIncrease = cursor.getColumnIndexOrThrow("stepCountIncrease");
            int eventCurrentTime = cursor.getColumnIndexOrThrow("eventCurrentTime");
            int eventTimestamp = cursor.getColumnIndexOrThrow("eventTimestamp");
            int processId = cursor.getColumnIndexOrThrow("processId");
            int id = cursor.getColumnIndexOrThrow("id");
            int notNotifiedObservers = cursor.getColumnIndexOrThrow("notNotifiedObservers");
            int distance = cursor.getColumnIndexOrThrow("distance");
            int calorie = cursor.getColumnIndexOrThrow("calorie");
            int openHash = cursor.getColumnIndexOrThrow("openHash");

            // With no rows the method returns an empty list. A failure before this line propagates
            // as an exception instead of returning null.
            events = new java.util.ArrayList<StepEventEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                StepEventEntity entity = new StepEventEntity();
                entity.setStepCountOfSystem(cursor.getInt(stepCountOfSystem));
                entity.setStepCountOfToday(cursor.getInt(stepCountOfToday));
                entity.setStepCountIncrease(cursor.getInt(stepCountIncrease));
                entity.setEventCurrentTime(cursor.getLong(eventCurrentTime));
                entity.setEventTimestamp(cursor.getLong(eventTimestamp));
                entity.setProcessId(cursor.getInt(processId));
                entity.setId(cursor.getLong(id));
                entity.setNotNotifiedObservers(cursor.getString(notNotifiedObservers));
                entity.setDistance(cursor.getFloat(distance));
                entity.setCalorie(cursor.getFloat(calorie));
                entity.setOpenHash(cursor.getString(openHash));
                events.add(entity);
            }
        } finally {
            cursor.close();
            _statement.release();
        }

        return events;
    }

    // Both time bounds are exclusive and rows come back in ascending eventCurrentTime. A null
    // openHas is bound as NULL, and "openHash = NULL" matches no row.
    public List<StepEventEntity> queryEventOrderByTime(long startTime, long endTime, String openHas) {
        List<StepEventEntity> events = null;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM step_event_table WHERE eventCurrentTime > ? and eventCurrentTime < ? and openHash = ? ORDER BY eventCurrentTime", 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endTime);
        _argIndex = 3;
        if (openHas == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, openHas);
        }

        Cursor cursor = this.__db.query(_statement);

        try {
            int stepCountOfSystem = cursor.getColumnIndexOrThrow("stepCountOfSystem");
            int stepCountOfToday = cursor.getColumnIndexOrThrow("stepCountOfToday");
            int stepCountIncrease = cursor.getColumnIndexOrThrow("stepCountIncrease");
            int eventCurrentTime = cursor.getColumnIndexOrThrow("eventCurrentTime");
            int eventTimestamp = cursor.getColumnIndexOrThrow("eventTimestamp");
            int processId = cursor.getColumnIndexOrThrow("processId");
            int id = cursor.getColumnIndexOrThrow("id");
            int notNotifiedObservers = cursor.getColumnIndexOrThrow("notNotifiedObservers");
            int distance = cursor.getColumnIndexOrThrow("distance");
            int calorie = cursor.getColumnIndexOrThrow("calorie");
            int openHash = cursor.getColumnIndexOrThrow("openHash");

            events = new java.util.ArrayList<StepEventEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                StepEventEntity entity = new StepEventEntity();
                entity.setStepCountOfSystem(cursor.getInt(stepCountOfSystem));
                entity.setStepCountOfToday(cursor.getInt(stepCountOfToday));
                entity.setStepCountIncrease(cursor.getInt(stepCountIncrease));
                entity.setEventCurrentTime(cursor.getLong(eventCurrentTime));
                entity.setEventTimestamp(cursor.getLong(eventTimestamp));
                entity.setProcessId(cursor.getInt(processId));
                entity.setId(cursor.getLong(id));
                entity.setNotNotifiedObservers(cursor.getString(notNotifiedObservers));
                entity.setDistance(cursor.getFloat(distance));
                entity.setCalorie(cursor.getFloat(calorie));
                entity.setOpenHash(cursor.getString(openHash));
                events.add(entity);
            }
        } finally {
            cursor.close();
            _statement.release();
        }

        return events;
    }

    @Override
    public int deleteEventByPreviousTime(long previousTime) {
        // The statement is acquired before the transaction and released after endTransaction in
        // the finally, so it returns to the pool on failure too.
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteEventByPreviousTime.acquire();
        int _result = 0;
        this.__db.beginTransaction();

        try {
            stmt.bindLong(1, previousTime);
            // The result is the number of rows deleted, 0 when none are older than previousTime.
            _result = stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteEventByPreviousTime.release(stmt);
        }

        return _result;
    }

    @Override
    public List<StepEventEntity> queryNotNotifiedEvent(String notNotifiedObserver, long startTime, long endTime) {
        List<StepEventEntity> events = null;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM step_event_table WHERE eventCurrentTime > ? and eventCurrentTime < ? and notNotifiedObservers like '%'||?||'%'", 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 2;
        _statement.bindLong(_argIndex, endTime);
        _argIndex = 3;
        if (notNotifiedObserver == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, notNotifiedObserver);
        }

        Cursor cursor = this.__db.query(_statement);

        try {
            int stepCountOfSystem = cursor.getColumnIndexOrThrow("stepCountOfSystem");
            int stepCountOfToday = cursor.getColumnIndexOrThrow("stepCountOfToday");
            int stepCountIncrease = cursor.getColumnIndexOrThrow("stepCountIncrease");
            int eventCurrentTime = cursor.getColumnIndexOrThrow("eventCurrentTime");
            int eventTimestamp = cursor.getColumnIndexOrThrow("eventTimestamp");
            int processId = cursor.getColumnIndexOrThrow("processId");
            int id = cursor.getColumnIndexOrThrow("id");
            int notNotifiedObservers = cursor.getColumnIndexOrThrow("notNotifiedObservers");
            int distance = cursor.getColumnIndexOrThrow("distance");
            int calorie = cursor.getColumnIndexOrThrow("calorie");
            int openHash = cursor.getColumnIndexOrThrow("openHash");

            events = new java.util.ArrayList<StepEventEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
                StepEventEntity entity = new StepEventEntity();
                entity.setStepCountOfSystem(cursor.getInt(stepCountOfSystem));
                entity.setStepCountOfToday(cursor.getInt(stepCountOfToday));
                entity.setStepCountIncrease(cursor.getInt(stepCountIncrease));
                entity.setEventCurrentTime(cursor.getLong(eventCurrentTime));
                entity.setEventTimestamp(cursor.getLong(eventTimestamp));
                entity.setProcessId(cursor.getInt(processId));
                entity.setId(cursor.getLong(id));
                entity.setNotNotifiedObservers(cursor.getString(notNotifiedObservers));
                entity.setDistance(cursor.getFloat(distance));
                entity.setCalorie(cursor.getFloat(calorie));
                entity.setOpenHash(cursor.getString(openHash));
                events.add(entity);
            }
        } finally {
            cursor.close();
            _statement.release();
        }

        return events;
    }

    // A null observer sets the column to NULL. Returns the number of rows changed, 0 when no row
    // has that id.
    public int updateEventById(long id, String notNotifiedObserver) {
        SupportSQLiteStatement stmt = this.__preparedStmtOfUpdateEventById.acquire();
        int _result = 0;
        this.__db.beginTransaction();

        try {
            int _argIndex = 1;
            if (notNotifiedObserver == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindString(_argIndex, notNotifiedObserver);
            }

            _argIndex = 2;
            stmt.bindLong(_argIndex, id);
            _result = stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateEventById.release(stmt);
        }

        return _result;
    }

}
