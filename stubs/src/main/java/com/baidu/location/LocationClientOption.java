// Stand-in for the second map vendor's location SDK (com.baidu.location, not served): the options of a location request.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private int scanSpan;
    private boolean needAddress;
    private String coorType = "gcj02";
    private boolean openGps;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public LocationMode getLocationMode() {
        return locationMode;
    }

    /** Interval between results in ms; 0 asks for one result only. */
    public void setScanSpan(int millis) {
        scanSpan = millis;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setIsNeedAddress(boolean value) {
        needAddress = value;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setCoorType(String type) {
        coorType = type;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setOpenGps(boolean value) {
        openGps = value;
    }

    public boolean isOpenGps() {
        return openGps;
    }
}
