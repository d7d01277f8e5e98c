/*
 * A stored location sample with latitude, longitude, time, Wi-Fi BSSID, cell id and a flag. It is
 * built from plain coordinates or read from a Cursor row, and written back as ContentValues. _id
 * stays -1 until the sample comes from a row, and toContentValues leaves the id out in that case.
 * getPoint hands the point to clustering code as {lng, lat}, and clone gives a field-by-field
 * copy.
 */
package com.vivo.assistant.location.model;

import android.content.ContentValues;
import android.database.Cursor;

import app.calendar2.CalendarUtil;

import app.brilaro.CursorUtils;

import java.util.Calendar;

import app.log3.JoviLog;

public class AiePosition extends AieLocation implements Clusterable, Cloneable {
    public static final String AUTHORITY = "com.vivo.assistant.parkingcommute";
    private static final String TAG = AiePosition.class.getSimpleName();

    /**
     * -1 marks a position that has no database row yet.
     */
    public int _id = -1;
    public int cellId;
    public int flag;
    public double lat;
    public double lng;
    public long timestamp;
    public String wifiBSSID = "";

    public AiePosition() {}

    @Override
    public Object clone() {
        AiePosition aiePosition;
        try {
            aiePosition = (AiePosition) super.clone();
        } catch (CloneNotSupportedException e) {
            JoviLog.errorWithThrowable(TAG, "position clone error.", e);
            aiePosition = null;
        }
        // If cloning fails, the caller gets this same object and never null, so changing the
        // "copy" would then change the original.
        if (aiePosition == null) {
            return this;
        }
        return aiePosition;
    }

    @Override
    public double getLatitude() {
        return this.lat;
    }

    @Override
    public double getLongitude() {
        return this.lng;
    }

    @Override // com.vivo.assistant.location.model.Clusterable
    public double[] getPoint() {
        // Longitude comes first, as an x/y pair; a caller expecting {lat, lng} would read the
        // values swapped.
        return new double[]{this.lng, this.lat};
    }

    public long getTime() {
        return this.timestamp;
    }

    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        if (this._id != -1) {
            cv.put("_id", Integer.valueOf(this._id));
        }
        cv.put("lat", Double.valueOf(this.lat));
        cv.put("lng", Double.valueOf(this.lng));
        cv.put("timestamp", Long.valueOf(this.timestamp));
        cv.put("wifiBSSID", this.wifiBSSID);
        cv.put("cellID", Integer.valueOf(this.cellId));
        cv.put("flag", Integer.valueOf(this.flag));
        // The date columns come from timestamp through Calendar fields 1, 2, 5 and 7 (YEAR, MONTH,
        // DAY_OF_MONTH, DAY_OF_WEEK); MONTH is zero-based, so a January timestamp stores month 0.
        Calendar c = CalendarUtil.calendarFromMillis(this.timestamp);
        cv.put("year", Integer.valueOf(c.get(1)));
        cv.put("month", Integer.valueOf(c.get(2)));
        cv.put("day_of_month", Integer.valueOf(c.get(5)));
        cv.put("dayOfWeek", Integer.valueOf(c.get(7)));
        return cv;
    }

    public AiePosition(double lat2, double lng2) {
        this.lng = lng2;
        this.lat = lat2;
    }

    public AiePosition(double lat2, double lng2, long timestamp2) {
        this.lng = lng2;
        this.lat = lat2;
        this.timestamp = timestamp2;
    }

    public AiePosition(Cursor cursor) {
        // A null cursor leaves the defaults: _id -1, coordinates 0 and an empty BSSID.
        if (cursor != null) {
            this._id = CursorUtils.getIntColumn(cursor, "_id");
            this.lat = CursorUtils.getDoubleColumn(cursor, "lat");
            this.lng = CursorUtils.getDoubleColumn(cursor, "lng");
            this.wifiBSSID = CursorUtils.getStringColumn(cursor, "wifiBSSID");
            this.cellId = CursorUtils.getIntColumn(cursor, "cellID");
            this.timestamp = CursorUtils.getLongColumn(cursor, "timestamp");
            this.flag = CursorUtils.getIntColumn(cursor, "flag");
        }
    }
}
