/*
 * Holds one recorded position (coordinates, time, wifi BSSID, cell id and flag) that moves between
 * a database cursor and ContentValues and can be fed to Apache Commons Math clustering. The Cursor
 * constructor reads the same column names that toContentValues writes, and toContentValues also
 * adds calendar fields derived from the timestamp. getPoint exposes the coordinates as a
 * two-element array, longitude first, for distance measures such as LocationCompute.
 */
package com.vivo.assistant.services.lbs.specplace.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.lbs.specplace.interfaces.AieLocation;
import app.brilaro.CursorUtils;
import com.vivo.assistant.util.SceneDateUtils;

import java.util.Calendar;

import org.apache.commons.math3.ml.clustering.Clusterable;

public class AiePosition extends AieLocation implements Clusterable, Cloneable {
    private static final String TAG = AiePosition.class.getSimpleName();
    /**
     * -1 marks a position with no database id yet, and toContentValues then leaves "_id" out of
     * the values.
     */
    public int _id = -1;
    public int cellId;
    public int flag;
    public double lat;
    public double lng;
    public long timestamp;
    public String wifiBSSID = "";

    public AiePosition() {
    }

    public AiePosition(Cursor cursor) {
        // A null cursor leaves every field at its default, so _id stays -1 and wifiBSSID stays
        // empty.
        if (cursor != null) {
            this._id = CursorUtils.getInt(cursor, "_id");
            this.lat = CursorUtils.getDouble(cursor, "lat");
            this.lng = CursorUtils.getDouble(cursor, "lng");
            this.wifiBSSID = CursorUtils.getString(cursor, "wifiBSSID");
            this.cellId = CursorUtils.getInt(cursor, "cellID");
            this.timestamp = CursorUtils.getLong(cursor, "timestamp");
            this.flag = CursorUtils.getInt(cursor, "flag");
        }
    }

    public AiePosition(double lat, double lng) {
        this.lng = lng;
        this.lat = lat;
    }

    public AiePosition(double lat, double lng, long timestamp) {
        this.lng = lng;
        this.lat = lat;
        this.timestamp = timestamp;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        if (this._id != -1) {
            values.put("_id", Integer.valueOf(this._id));
        }
        values.put("lat", Double.valueOf(this.lat));
        values.put("lng", Double.valueOf(this.lng));
        values.put("timestamp", Long.valueOf(this.timestamp));
        values.put("wifiBSSID", this.wifiBSSID);
        values.put("cellID", Integer.valueOf(this.cellId));
        values.put("flag", Integer.valueOf(this.flag));
        // The calendar columns are all derived from the timestamp, and month is Calendar's
        // zero-based value, so a March timestamp stores 2.
        Calendar calendar = SceneDateUtils.toCalendar(this.timestamp);
        values.put("year", Integer.valueOf(calendar.get(1)));
        values.put("month", Integer.valueOf(calendar.get(2)));
        values.put("day_of_month", Integer.valueOf(calendar.get(5)));
        values.put("dayOfWeek", Integer.valueOf(calendar.get(7)));
        return values;
    }

    public long getTime() {
        return this.timestamp;
    }

    public double getLongitude() {
        return this.lng;
    }

    public double getLatitude() {
        return this.lat;
    }

    public double[] getPoint() {
        // Longitude comes first, so a position at lat 30, lng 120 yields [120, 30].
        return new double[]{this.lng, this.lat};
    }

    public String toString() {
        return "AiePosition [latitude=" + this.lat + ", longitude=" + this.lng + ", time=" + this.timestamp + "]";
    }

    public Object clone() {
        Object object = null;
        try {
            object = super.clone();
        } catch (CloneNotSupportedException e) {
            CommonLogger.e(TAG, "position clone error.", e);
        }
        // When cloning fails, the caller gets this same instance rather than a copy, so mutating
        // the result would also change the original.
        if (object == null) {
            return this;
        }
        return object;
    }
}
