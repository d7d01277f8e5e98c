/*
 * Holds what a position means as a Serializable bean: identity (poiId, uid, name), details (tags,
 * phone, city, probability), the kind of place, and two positions. Every field has a plain getter
 * and setter with no checks, and toString prints a subset for logging. No serialVersionUID is
 * declared, so Java computes one from the class shape. Adding or removing members changes that id,
 * and copies serialized before the change will no longer read back.
 */
package com.baidu.map.mecp.trip.model;

import com.baidu.map.mecp.trip.TripApi;

import java.io.Serializable;

/**
 * What a position means: the building, point or POI found there, with its id, name, tags,
 * contact, city and place type. type is 0 for a building, 2 for the point itself, else the POI
 * type; indoor is 1 when the position is inside a building.
 */
public class LocationSemantic implements Serializable {

    /**
     * A position in degrees, latitude first.
     */
    public static class LatLng implements Serializable {

        /**
         * Both coordinates are final, so a LatLng cannot change once built. To move a position,
         * set a new LatLng.
         */
        public final double latitude;
        public final double longitude;

        /**
         * Latitude comes first; swapping the two arguments compiles and is stored silently.
         */
        public LatLng(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        public String toString() {
            return "latitude: " + latitude + ", longitude: " + longitude;
        }
    }

    private String poiId;
    private String uid;
    private String name;
    private String tags;
    private String phone;
    /**
     * type and indoor are plain ints, so an unset object reads as type 0 (a building) and indoor
     * 0.
     */
    private int type;
    private int indoor;
    private int cityId;
    private String cityName;
    /**
     * No range is enforced on probability; it reads 0.0 until set.
     */
    private double probability;
    /**
     * location and originLocation are independent objects, and each is null until its setter is
     * called.
     */
    private LatLng location;
    private LatLng originLocation;
    private TripApi.PlaceType mPlaceType;

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndoor() {
        return indoor;
    }

    public void setIndoor(int indoor) {
        this.indoor = indoor;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public double getProbability() {
        return probability;
    }

    public void setProbability(double probability) {
        this.probability = probability;
    }

    /**
     * The position in the map's (BD-09) system.
     */
    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    /**
     * The position as the server sent it.
     */
    public LatLng getOriginLocation() {
        return originLocation;
    }

    public void setOriginLocation(LatLng originLocation) {
        this.originLocation = originLocation;
    }

    /**
     * The accessors carry the field's "m" in their public names. Renaming them breaks every
     * caller.
     */
    public TripApi.PlaceType getmPlaceType() {
        return mPlaceType;
    }

    public void setmPlaceType(TripApi.PlaceType placeType) {
        this.mPlaceType = placeType;
    }

    @Override
    public String toString() {
        // Tags, phone, probability, originLocation and the place type are left out, so two objects
        // printing the same text can still differ. A null location prints as "location=null".
        return "LocationSemantic{poiId=" + poiId + ", uid=" + uid + ", name=" + name + ", type=" + type
                + ", indoor=" + indoor + ", city=" + cityName + ", location=" + location + "}";
    }
}
