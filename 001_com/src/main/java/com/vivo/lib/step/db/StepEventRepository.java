/*
 * Wraps the step event DAO, sending each call through a proxy made by CaughtExceptionDynamicProxy
 * and adding argument checks before some queries. DBManager creates one instance over the
 * database's DAO; queryTodayNotNotifiedEvent builds on queryNotNotifiedEvent with the bounds from
 * TimeUtil.getTodayRange.
 */
package com.vivo.lib.step.db;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.lib.step.db.dao.StepEventDao;
import com.vivo.lib.step.db.entity.StepEventEntity;
import com.vivo.lib.step.exception.CaughtExceptionDynamicProxy;

import app.util3.TimeUtil;
import app.util3.Logger;

import java.util.List;

public class StepEventRepository implements StepEventDao {
    private static final int MAX_LIMIT = 1000;
    private static final String TG = "StepEventRepository";
    private final StepEventDao stepEventDao;

    public StepEventRepository(@NonNull StepEventDao dao) {
        this.stepEventDao = CaughtExceptionDynamicProxy.newProxy(new Class[]{StepEventDao.class}, dao);
    }

    @Override
    public void insertOrReplace(StepEventEntity... entities) {
        this.stepEventDao.insertOrReplace(entities);
    }

    @Override
    public int updateEventById(long id, String notNotifiedObservers) {
        return this.stepEventDao.updateEventById(id, notNotifiedObservers);
    }

    @Override
    public List<StepEventEntity> queryAll(int limit) {
        // Negative or oversized limits become 1000: -1 or 5000 both query at most 1000 rows, while
        // 0 is passed through unchanged.
        if (limit < 0 || limit > 1000) {
            limit = 1000;
        }
        return this.stepEventDao.queryAll(limit);
    }

    @Override
    public long[] insertOrReplace(List<StepEventEntity> events) {
        // Null or empty input returns null without touching the database, so callers must handle
        // null rather than an empty array.
        if (events == null || events.size() <= 0) {
            return null;
        }
        return this.stepEventDao.insertOrReplace(events);
    }

    public List<StepEventEntity> queryTodayNotNotifiedEvent(String observerName) {
        // Index 0 is used as the start and index 1 as the end, so the time and name checks below
        // still apply.
        long[] startAndEnd = TimeUtil.getTodayRange();
        return queryNotNotifiedEvent(observerName, startAndEnd[0], startAndEnd[1]);
    }

    @Override
    public int deleteEventByPreviousTime(long startTime) {
        return this.stepEventDao.deleteEventByPreviousTime(startTime);
    }

    @Override
    public List<StepEventEntity> queryNotNotifiedEvent(String observerName, long startTime, long endTime) {
        // Equal bounds are accepted; a start after the end, or a null or empty observer name, is
        // logged, reported to Logger.fail and answered with null instead of a query.
        if (startTime > endTime) {
            Logger.error(TG, "queryNotNotifiedEvent1 failed " + startTime + ", " + endTime);
            Logger.fail("error time");
            return null;
        } else if (!TextUtils.isEmpty(observerName)) {
            return this.stepEventDao.queryNotNotifiedEvent(observerName, startTime, endTime);
        } else {
            Logger.error(TG, "queryNotNotifiedEvent2 failed " + observerName);
            Logger.fail("observerName=" + observerName);
            return null;
        }
    }

    @Override
    public List<StepEventEntity> queryEventOrderByTime(long startTime, long endTime, String openHash) {
        return this.stepEventDao.queryEventOrderByTime(startTime, endTime, openHash);
    }
}
