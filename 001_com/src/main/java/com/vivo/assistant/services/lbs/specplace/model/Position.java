package com.vivo.assistant.services.lbs.specplace.model;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A row of the location table as the place clustering reads it: when it was located and
 * recorded, the wifi seen there, and what noise removal made of it (noiseState 0: not checked
 * yet, 1: inside a cluster, not noise, 2: checked and left as noise). noiseState is kept in the
 * row's flag column, wifiInfo in its wifiBSSID column.
 */
public class Position extends AiePosition {
    public static final int NOISE_UNCHECKED = 0;
    public static final int NOISE_NOT = 1;
    public static final int NOISE_YES = 2;

    public long recordTime;
    public int noiseState;
    public String wifiInfo;

    public Position() {
    }

    public Position(Cursor cursor) {
        super(cursor);
        this.recordTime = this.timestamp;
        this.noiseState = this.flag;
        this.wifiInfo = this.wifiBSSID;
    }

    /** When the position was located; the table keeps one time for a row. */
    public long getLocateTime() {
        return this.timestamp;
    }

    @Override
    public ContentValues toContentValues() {
        this.flag = this.noiseState;
        if (this.wifiInfo != null) {
            this.wifiBSSID = this.wifiInfo;
        }
        return super.toContentValues();
    }
}
