/*
 * Holds one parked-car record: the Bluetooth address, a type, a time and a PositionData. A record
 * is built from a database cursor row or through setters, and toContentValues writes it back under
 * the same column names. Only the position is read and written under a lock. When a record is read
 * from a row, the address is trimmed, and the coordinates are converted with
 * GeoUtils.toBaiduLatLng when the stored card-id preference equals 1000.
 */
package com.vivo.assistant.services.scene.car;

import android.content.ContentValues;
import android.database.Cursor;

import com.baidu.mapcom.model.LatLng;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.location.utils.GeoUtils;

import app.log3.JoviLog;

import app.service2.SdkServiceRegistry;

import app.calendar2.PrefsUtils;

import app.brilaro.CursorUtils;

public class ParkingCarData {
    private static final String TAG = "ParkingCarData";
    /**
     * -1 means the record has no row yet; toContentValues then leaves out "_id".
     */
    private int _id = -1;
    private String blueAddr = null;
    private String blueName = null;
    private int parkingCarType = -1;
    private long time = -1;
    private PositionData positionData = null;
    private final Object mLock = new Object();

    /**
     * When trimming is supported, finds the first of two resource markers that occurs past index 0
     * and keeps the text from one character after the marker's start. A marker at index 0, or no
     * marker, leaves the address unchanged. A null address throws inside the try block, and the
     * catch returns it unchanged.
     */
    private String computeParkAddress(String addr) {
        if (!VersionSupportUtils.isTrimParkAddressSupported()) {
            return addr;
        }
        try {
            int index = addr.indexOf(((ISdkContext) SdkServiceRegistry.getService(ISdkContext.class)).getAppContext().getString(2131233854));
            if (index > 0) {
                return addr.substring(index + 1);
            }
            index = addr.indexOf(((ISdkContext) SdkServiceRegistry.getService(ISdkContext.class)).getAppContext().getString(2131234195));
            return index > 0 ? addr.substring(index + 1) : addr;
        } catch (Exception e) {
            JoviLog.debug(TAG, "computeParkAddress:" + e.getMessage());
            return addr;
        }
    }

    public ParkingCarData(Cursor cursor) {
        this._id = CursorUtils.getIntColumn(cursor, "_id");
        this.time = CursorUtils.getLongColumn(cursor, "time");
        this.parkingCarType = CursorUtils.getIntColumn(cursor, "parkingType");
        this.blueAddr = CursorUtils.getStringColumn(cursor, "blueAddr");
        this.positionData = new PositionData();
        this.positionData.setAddress(computeParkAddress(CursorUtils.getStringColumn(cursor, "address")));
        this.positionData.setPoi(CursorUtils.getStringColumn(cursor, "poi"));
        this.positionData.setCityName(CursorUtils.getStringColumn(cursor, "cityName"));
        MapCoordinate mapCoordinate;
        // The preference default is 1000, so records are converted unless another card id has been
        // stored.
        if (((Integer) PrefsUtils.getValue(ParkingConstants.PARKING_CARD_ID_KEY, Integer.valueOf(1000))).intValue() == 1000) {
            LatLng bd09 = GeoUtils.toBaiduLatLng(CursorUtils.getDoubleColumn(cursor, "lat"), CursorUtils.getDoubleColumn(cursor, "lng"));
            mapCoordinate = new MapCoordinate(bd09.latitude, bd09.longitude);
        } else {
            mapCoordinate = new MapCoordinate(CursorUtils.getDoubleColumn(cursor, "lat"), CursorUtils.getDoubleColumn(cursor, "lng"));
        }
        this.positionData.setCoordinate(mapCoordinate);
        // Both type tags come from shared preferences, not from the row, and default to "gps", so
        // every record read shares the same values.
        this.positionData.setParkLocType((String) PrefsUtils.getValue(ParkingConstants.PARK_LOC_TYPE, "gps"));
        this.positionData.setParkCardType((String) PrefsUtils.getValue(ParkingConstants.PARK_CARD_TYPE, "gps"));
    }

    /**
     * Leaves positionData null; toContentValues needs a position with a coordinate set before it
     * is called.
     */
    public ParkingCarData() {
    }

    public String getBlueAddr() {
        return this.blueAddr;
    }

    public String getBlueName() {
        return this.blueName;
    }

    public int getParkingCarType() {
        return this.parkingCarType;
    }

    /**
     * Reads under mLock so a position set on another thread is seen whole.
     */
    public PositionData getPositionData() {
        PositionData positionData;
        synchronized (this.mLock) {
            positionData = this.positionData;
        }
        return positionData;
    }

    public long getTime() {
        return this.time;
    }

    public int get_id() {
        return this._id;
    }

    public void setBlueAddr(String blueAddr) {
        this.blueAddr = blueAddr;
    }

    public void setBlueName(String blueName) {
        this.blueName = blueName;
    }

    public void setParkingCarType(int parkingCarType) {
        this.parkingCarType = parkingCarType;
    }

    public void setPositionData(PositionData positionData) {
        synchronized (this.mLock) {
            this.positionData = positionData;
        }
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    /**
     * Writes the Bluetooth address, type, time and position fields but not blueName. The
     * coordinate is written as it is currently held.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        if (this._id != -1) {
            values.put("_id", Integer.valueOf(this._id));
        }
        values.put("blueAddr", this.blueAddr);
        values.put("parkingType", Integer.valueOf(this.parkingCarType));
        values.put("time", Long.valueOf(getTime()));
        values.put("address", getPositionData().getAddress());
        values.put("lat", Double.valueOf(getPositionData().getCoordinate().getLatitude()));
        values.put("lng", Double.valueOf(getPositionData().getCoordinate().getLongitude()));
        values.put("poi", getPositionData().getPoi());
        values.put("cityName", getPositionData().getCityName());
        return values;
    }
}
