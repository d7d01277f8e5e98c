/*
 * A special place as a location: its fields start at marker values and are filled by a constructor
 * or from a database row. toContentValues turns them back into column values for that row.
 * getLatitude and getLongitude hand lat and lng to any code that takes an AieLocation.
 */
package com.vivo.assistant.services.lbs.specplace.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.vivo.assistant.location.model.AieLocation;

import app.brilaro.CursorUtils;

/**
 * A special place (home, office, often-visited) as a location: a row of the spec_place table
 * (SpecPlaceContract). Same fields and columns as Place, usable wherever an AieLocation is.
 */
public class AiePlace extends AieLocation {
    public long enterTime;
    public long leaveTime;
    /**
     * -100 and -200 lie outside the valid latitude (±90) and longitude (±180) ranges, so an unset
     * position can never be a real point.
     */
    public double lat = -100.0d;
    public double lng = -200.0d;
    public double radius = 100.0d;
    public long time = -1;
    public int type;
    public int userSetType = -1;
    /**
     * -1 means the place has no row id yet; toContentValues then leaves the _id column out.
     */
    public int _id = -1;

    public AiePlace() {
    }

    /**
     * Only position and type are set here; radius stays 100, and time, userSetType and _id stay
     * -1.
     */
    public AiePlace(double lat, double lng, int type) {
        this.lat = lat;
        this.lng = lng;
        this.type = type;
    }

    /**
     * A null cursor leaves every default in place; otherwise all nine fields are read by column
     * name from the cursor's current row.
     */
    public AiePlace(Cursor cursor) {
        if (cursor != null) {
            this._id = CursorUtils.getInt(cursor, "_id");
            this.lat = CursorUtils.getDouble(cursor, "lat");
            this.lng = CursorUtils.getDouble(cursor, "lng");
            this.radius = CursorUtils.getDouble(cursor, "radius");
            this.type = CursorUtils.getInt(cursor, "type");
            this.userSetType = CursorUtils.getInt(cursor, "userSetType");
            this.enterTime = CursorUtils.getLong(cursor, "enterTime");
            this.leaveTime = CursorUtils.getLong(cursor, "leaveTime");
            this.time = CursorUtils.getLong(cursor, "time");
        }
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        if (this._id != -1) {
            values.put("_id", this._id);
        }
        values.put("lat", this.lat);
        values.put("lng", this.lng);
        values.put("radius", this.radius);
        // An unset time is stamped with the current time only in the returned values.
        values.put("time", this.time == -1 ? System.currentTimeMillis() : this.time);
        values.put("type", this.type);
        values.put("userSetType", this.userSetType);
        values.put("enterTime", this.enterTime);
        values.put("leaveTime", this.leaveTime);
        return values;
    }

    @Override
    public double getLatitude() {
        return this.lat;
    }

    @Override
    public double getLongitude() {
        return this.lng;
    }

    @Override
    public String toString() {
        return "AiePlace [radius=" + this.radius + ", type=" + this.type + ", userSetType=" + this.userSetType
                + ", coorType=" + getCoorType() + "]";
    }
}
