/*
 * Holds a parking location as latitude, longitude and an optional address name. The two-argument
 * constructor leaves the name null until setAddressName is called, and update does nothing, so the
 * coordinates never change after construction.
 */
package com.vivo.assistant.controller.notification.model;

public class ParkingCardInfo implements ExpandedCardInfo {
    private String addressName;
    private double latitude;
    private double longtitude;

    public ParkingCardInfo(double latitude, double longtitude, String addressName) {
        this.latitude = latitude;
        this.longtitude = longtitude;
        this.addressName = addressName;
    }

    public ParkingCardInfo(double latitude, double longtitude) {
        this.latitude = latitude;
        this.longtitude = longtitude;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongtitude() {
        return this.longtitude;
    }

    public String getAddressName() {
        return this.addressName;
    }

    public void update(ExpandedCardInfo info) {
    }
}
