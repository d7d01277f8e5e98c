/*
 * Describes a geofence sample: coordinates, timestamp, wifi BSSID, cell id, screen state and an
 * interval, kept in private fields behind getters and setters. An instance is built either from a
 * database row or from explicit values. toContentValues writes under the same column names the
 * cursor constructor reads, so a row survives a round trip. Both constructors assign through the
 * setters, so any logic added to a setter applies to every new instance.
 */
package com.vivo.assistant.services.lbs.specplace.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.vivo.assistant.services.lbs.specplace.interfaces.AieLocation;

public class GeoFence extends AieLocation {
    private String BSSID;
    private int cellId;
    private long interval;
    private double latitude;
    private double longitude;
    private int screenState;
    private long timestamp;

    /**
     * The cursor must already be positioned on a row that has all seven columns. Null columns get
     * defaults: latitude, longitude and timestamp stay 0, BSSID becomes null, cellId becomes -1,
     * screenState becomes 0 and interval becomes -1.
     */
    public GeoFence(Cursor cursor) {
        if (!cursor.isNull(cursor.getColumnIndex("latitude"))) {
            setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
        }
        if (!cursor.isNull(cursor.getColumnIndex("longitude"))) {
            setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
        }
        if (!cursor.isNull(cursor.getColumnIndex("timestamp"))) {
            setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
        }
        if (!cursor.isNull(cursor.getColumnIndex("wifiBSSID"))) {
            setBSSID(cursor.getString(cursor.getColumnIndex("wifiBSSID")));
        } else {
            setBSSID(null);
        }
        // A null cellID is read as -1, and toContentValues then stores -1 rather than null, so
        // after one round trip the column is no longer null.
        if (!cursor.isNull(cursor.getColumnIndex("cellID"))) {
            setCellId(cursor.getInt(cursor.getColumnIndex("cellID")));
        } else {
            setCellId(-1);
        }
        if (!cursor.isNull(cursor.getColumnIndex("screenState"))) {
            setScreenState(cursor.getInt(cursor.getColumnIndex("screenState")));
        } else {
            setScreenState(0);
        }
        if (!cursor.isNull(cursor.getColumnIndex("interval"))) {
            setInterval(cursor.getLong(cursor.getColumnIndex("interval")));
        } else {
            setInterval(-1);
        }
    }

    /**
     * Takes every field as given, with no range checks, so callers who want the cursor
     * constructor's missing-value markers must pass -1 for cellId and interval themselves.
     */
    public GeoFence(double latitude, double longitude, String BSSID, int cellId, long timestamp, int screenState, long interval) {
        setLatitude(latitude);
        setLongitude(longitude);
        setBSSID(BSSID);
        setCellId(cellId);
        setTimestamp(timestamp);
        setScreenState(screenState);
        setInterval(interval);
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getBSSID() {
        return this.BSSID;
    }

    public void setBSSID(String BSSID) {
        this.BSSID = BSSID;
    }

    public int getCellId() {
        return this.cellId;
    }

    public void setCellId(int cellId) {
        this.cellId = cellId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getScreenState() {
        return this.screenState;
    }

    public void setScreenState(int screenState) {
        this.screenState = screenState;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("latitude", Double.valueOf(getLatitude()));
        values.put("longitude", Double.valueOf(getLongitude()));
        values.put("timestamp", Long.valueOf(getTimestamp()));
        // BSSID may be null, and ContentValues keeps that null, so the column is written as NULL.
        values.put("wifiBSSID", getBSSID());
        values.put("cellID", Integer.valueOf(getCellId()));
        values.put("screenState", Integer.valueOf(getScreenState()));
        values.put("interval", Long.valueOf(getInterval()));
        return values;
    }

    public long getInterval() {
        return this.interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * Builds a one-line dump of every field, in which a null BSSID prints as "null".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("GeoFence{");
        builder.append("latitude: ").append(Double.toString(getLatitude())).append(", ");
        builder.append("longitude: ").append(Double.toString(getLongitude())).append(", ");
        builder.append("BSSID: ").append(getBSSID()).append(", ");
        builder.append("cellId: ").append(Integer.toString(getCellId())).append(", ");
        builder.append("timestamp: ").append(Long.toString(getTimestamp())).append(", ");
        builder.append("screenState: ").append(getScreenState()).append(", ");
        builder.append("interval: ").append(getInterval());
        builder.append("}");
        return builder.toString();
    }
}
