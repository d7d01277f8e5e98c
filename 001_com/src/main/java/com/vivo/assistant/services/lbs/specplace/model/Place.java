/*
 * Holds one place as a point with a radius, type and enter and leave times. It is read from a
 * database Cursor row and written back as ContentValues under the same column names. Unset values
 * keep sentinels: -1 for _id, time and userSetType. The getters expose lat and lng to GeoPoint
 * callers.
 */
package com.vivo.assistant.services.lbs.specplace.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.baidu.mapcomplatform.comapi.basestruct.GeoPoint;
import app.brilaro.CursorUtils;

import java.io.Serializable;

public class Place extends GeoPoint implements Serializable {
    public long enterTime;
    public long leaveTime;
    /**
     * The defaults -100 and -200 lie outside the valid latitude and longitude ranges, so a Place
     * from the no-argument constructor has no real position until these are set.
     */
    public double lat = -100.0d;
    public double lng = -200.0d;
    public double radius = 100.0d;
    public long time = -1;
    public int type;
    public int userSetType = -1;
    public int _id = -1;

    public Place(double lat, double lng, int type) {
        this.lat = lat;
        this.lng = lng;
        this.type = type;
    }

    /**
     * A null cursor leaves every field at its default; otherwise each column is read by name.
     */
    public Place(Cursor cursor) {
        if (cursor != null) {
            this._id = CursorUtils.getInt(cursor, "_id");
            this.lat = CursorUtils.getDouble(cursor, "lat");
            this.lng = CursorUtils.getDouble(cursor, "lng");
            this.radius = CursorUtils.getDouble(cursor, "radius");
            this.type = CursorUtils.getInt(cursor, "type");
            this.userSetType = CursorUtils.getInt(cursor, "userSetType");
            this.enterTime = CursorUtils.getLong(cursor,"enterTime");
            this.leaveTime = CursorUtils.getLong(cursor,"leaveTime");
            this.time = CursorUtils.getLong(cursor, "time");
        }
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // _id is put only when set, so a place still at -1 leaves that column out of the values.
        if (this._id != -1) {
            values.put("_id", Integer.valueOf(this._id));
        }
        values.put("lat", Double.valueOf(this.lat));
        values.put("lng", Double.valueOf(this.lng));
        values.put("radius", Double.valueOf(this.radius));
        long time = this.time;
        // An unset time (-1) is stored as the moment toContentValues runs, while the field itself
        // stays -1, so two calls can store different times.
        if (time == -1) {
            time = System.currentTimeMillis();
        }
        values.put("time", Long.valueOf(time));
        values.put("type", Integer.valueOf(this.type));
        values.put("userSetType", Integer.valueOf(this.userSetType));
        values.put("enterTime",this.enterTime);
        values.put("leaveTime",this.leaveTime);
        return values;
    }

    public Place() {
    }

    @Override
    public String toString() {
        return "Place [radius=" + this.radius + ", type=" + this.type + ", userSetType=" + this.userSetType + "]";
    }

    /**
     * Both overrides report the public lat and lng fields, so assigning those fields moves the
     * point that GeoPoint callers see.
     */
    @Override
    public double getLongitude() {
        return this.lng;
    }

    @Override
    public double getLatitude() {
        return this.lat;
    }
}
