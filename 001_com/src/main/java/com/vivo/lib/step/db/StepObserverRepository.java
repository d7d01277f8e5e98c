/*
 * Wraps the observer DAO behind a proxy from CaughtExceptionDynamicProxy for inserting, deleting,
 * clearing and listing observer rows; DBManager keeps one instance.
 */
package com.vivo.lib.step.db;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.lib.step.db.dao.StepObserverDao;
import com.vivo.lib.step.db.entity.StepObserverEntity;
import com.vivo.lib.step.exception.CaughtExceptionDynamicProxy;

import app.util3.Logger;

import java.util.List;

public class StepObserverRepository {
    private static final String TG = "StepObserverRepository";
    private final StepObserverDao dao;

    public StepObserverRepository(StepObserverDao dao) {
        this.dao = CaughtExceptionDynamicProxy.newProxy(new Class[]{StepObserverDao.class}, dao);
    }

    public long insert(@NonNull StepObserverEntity entity) {
        return this.dao.insert(entity);
    }

    public boolean delete(@NonNull StepObserverEntity entity) {
        // Turns the DAO's affected-row count into a flag: true only when at least one row was
        // deleted.
        return this.dao.delete(entity) > 0;
    }

    public int deleteByName(@NonNull String name) {
        // A null or empty name is logged and answered with 0 without a database call.
        if (!TextUtils.isEmpty(name)) {
            return this.dao.deleteByName(name);
        }
        Logger.error(TG, "deleteByName error " + name);
        return 0;
    }

    public void clearAll() {
        this.dao.clearAll();
    }

    public List<StepObserverEntity> queryAll() {
        return this.dao.queryAll();
    }
}
