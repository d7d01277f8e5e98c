/*
 * Wraps the hourly step DAO behind a proxy made by CaughtExceptionDynamicProxy, clamping row
 * limits and skipping empty inserts; the remaining methods pass straight through, some with a
 * debug log of the open hash. DBManager creates one instance over the database's DAO.
 */
package com.vivo.lib.step.db;

import androidx.annotation.NonNull;

import com.vivo.lib.step.db.dao.StepHourListDao;
import com.vivo.lib.step.db.entity.StepHourEntity;
import com.vivo.lib.step.exception.CaughtExceptionDynamicProxy;

import app.util3.Logger;

import java.util.List;

public class StepHourRepository implements StepHourListDao {
    private static final int MAX_LIMIT = 1000;
    private static final String TG = "StepHourRepository";
    private final StepHourListDao stepHourListDao;

    public StepHourRepository(@NonNull StepHourListDao dao) {
        // Every later call goes through this proxy over the StepHourListDao interface, never
        // through the DAO passed in.
        this.stepHourListDao = CaughtExceptionDynamicProxy.newProxy(new Class[]{StepHourListDao.class}, dao);
    }

    @Override
    public void insertOrReplace(StepHourEntity... entities) {
        this.stepHourListDao.insertOrReplace(entities);
    }

    @Override
    public List<StepHourEntity> queryAll(int limit) {
        // Limits below 0 or above 1000 are replaced by 1000, so 5000 yields at most 1000 rows,
        // while 0 passes unchanged; queryEventOrderByTime clamps its limit the same way.
        if (limit < 0 || limit > 1000) {
            limit = 1000;
        }
        return this.stepHourListDao.queryAll(limit);
    }

    @Override
    public List<StepHourEntity> queryEventByTime(long startTime, String openHash) {
        return this.stepHourListDao.queryEventByTime(startTime, openHash);
    }

    @Override
    public List<StepHourEntity> queryEventOrderByTime(long startTime, long endTime, String openHash, int limit) {
        if (limit < 0 || limit > 1000) {
            limit = 1000;
        }
        return this.stepHourListDao.queryEventOrderByTime(startTime, endTime, openHash, limit);
    }

    @Override
    public long[] insertOrReplace(List<StepHourEntity> events) {
        // Returns null, not an empty array, for null or empty input and skips the DAO call.
        if (events == null || events.size() <= 0) {
            return null;
        }
        return this.stepHourListDao.insertOrReplace(events);
    }

    @Override
    public int deleteEventByPreviousTime(long startTime) {
        return this.stepHourListDao.deleteEventByPreviousTime(startTime);
    }

    @Override
    public List<StepHourEntity> queryEventGroupByDay(long startTime, long endTime, String openHash) {
        // Logs the open hash before delegating; getEarliestDataTime and getCountDays do the same.
        Logger.debug(TG, "queryEventGroupByDay openHas:" + openHash);
        return this.stepHourListDao.queryEventGroupByDay(startTime, endTime, openHash);
    }

    @Override
    public long getEarliestDataTime(String openHash) {
        Logger.debug(TG, "getEarliestDataTime openHas:" + openHash);
        return this.stepHourListDao.getEarliestDataTime(openHash);
    }

    @Override
    public int getCountDays(String openHash) {
        Logger.debug(TG, "getCountDays openHas:" + openHash);
        return this.stepHourListDao.getCountDays(openHash);
    }

    /**
     * These three totals forward their range and open hash unchanged, so what an empty or reversed
     * range yields is decided by the DAO's query.
     */
    @Override
    public int getCountStepByTime(long startTime, long endTime, String openHash) {
        return this.stepHourListDao.getCountStepByTime(startTime, endTime, openHash);
    }

    @Override
    public float getCountDistanceByTime(long startTime, long endTime, String openHash) {
        return this.stepHourListDao.getCountDistanceByTime(startTime, endTime, openHash);
    }

    @Override
    public float getCountCalorieByTime(long startTime, long endTime, String openHash) {
        return this.stepHourListDao.getCountCalorieByTime(startTime, endTime, openHash);
    }
}
