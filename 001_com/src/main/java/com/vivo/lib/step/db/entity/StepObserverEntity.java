/*
 * Stores one subscriber as a Room row in step_observer_table. Each row is keyed by its name and
 * also holds the package name and the time of subscription.
 */
package com.vivo.lib.step.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 定阅事件
 */
@Entity(tableName = "step_observer_table")
public class StepObserverEntity {

    /**
     * The primary key, so the table holds at most one row for each observer name.
     */
    @PrimaryKey
    @ColumnInfo(name = "name")
    @NonNull
    private String name;

    @ColumnInfo(name = "pkgName")
    private String pkgName;

    @ColumnInfo(name = "timeSubscribe")
    private long timeSubscribe;

    /**
     * The subscription time is set to the current wall-clock milliseconds when the object is
     * built; when Room loads a row, it puts the stored value back through setTimeSubscribe.
     */
    public StepObserverEntity(@NonNull String name, String pkgName) {
        this.name = name;
        this.pkgName = pkgName;
        this.timeSubscribe = System.currentTimeMillis();
    }

    public String getName() {
        return name;
    }

    public String getPkgName() {
        return pkgName;
    }

    public long getTimeSubscribe() {
        return timeSubscribe;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setTimeSubscribe(long timeSubscribe) {
        this.timeSubscribe = timeSubscribe;
    }

    @Override
    public String toString() {
        return "StepObserverEntity{"
                + "name='" + name + '\''
                + ", pkgName='" + pkgName + '\''
                + ", timeSubscribe=" + timeSubscribe
                + '}';
    }
}
