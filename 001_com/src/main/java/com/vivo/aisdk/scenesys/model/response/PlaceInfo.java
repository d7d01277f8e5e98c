/*
 * Holds one place result read from a JSONObject: parseData fills the coordinates, radius,
 * coordinate type, enter and leave times and Wi-Fi identifiers, and the getters read them back.
 * getLatitude and getLat return the same field, as do getLongitude and getLng.
 */
package com.vivo.aisdk.scenesys.model.response;

import com.vivo.aisdk.scenesys.utils.SceneUtils;
import com.vivo.aisdk.scenesys.model.ApiResponse;
import com.vivo.aisdk.scenesys.model.base.ISceneResult;
import com.vivo.aisdk.scenesys.model.base.TimePair;

import org.json.JSONObject;

public class PlaceInfo extends ISceneResult {

    /**
     * These are the values parseData stores in coorType from the "coordinate" key; an absent key
     * gives 0, which is COOR_TYPE_WGS84.
     */
    public static final int COOR_TYPE_WGS84 = 0;
    public static final int COOR_TYPE_BD09 = 1;

    private double lat;
    private double lng;
    private double radius;
    private int coorType;
    private TimePair enterTime;
    private TimePair leaveTime;

    private String wifiBSSID;
    private String wifiBSSIDList;

    public PlaceInfo(ApiResponse response) {
        super(response);
    }

    public double getLatitude() {
        return this.lat;
    }

    public double getLongitude() {
        return this.lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public double getRadius() {
        return radius;
    }

    public int getCoorType() {
        return coorType;
    }

    public TimePair getEnterTime() {
        return enterTime;
    }

    public TimePair getLeaveTime() {
        return leaveTime;
    }

    public String getWifiBSSID() {
        return wifiBSSID;
    }

    public String getWifiBSSIDList() {
        return wifiBSSIDList;
    }

    @Override
    protected void parseData(JSONObject data) {
        // The defaults -100 and -200 lie outside the latitude range of ±90 and the longitude range
        // of ±180, so a missing coordinate cannot be mistaken for a real position; radius defaults
        // to 100.
        this.lat = data.optDouble("lat", -100);
        this.lng = data.optDouble("lng", -200);
        this.radius = data.optDouble("radius", 100);
        this.coorType = data.optInt("coordinate", 0);
        // A missing time key passes 0 to SceneUtils.toTimePair rather than leaving the field null.
        this.enterTime = SceneUtils.toTimePair(data.optLong("enterTime", 0));
        this.leaveTime = SceneUtils.toTimePair(data.optLong("leaveTime", 0));
        // An absent key stores null here.
        this.wifiBSSID = data.optString("wifiBSSID", null);
        this.wifiBSSIDList = data.optString("wifiBSSIDList", null);
    }

    @Override
    public String toString() {
        // coorType is not part of this string, so two results that differ only in coordinate type
        // print the same.
        return "PlaceInfo{" +
                "lat=" + lat +
                ", lng=" + lng +
                ", radius=" + radius +
                ", enterTime=" + enterTime +
                ", leaveTime=" + leaveTime +
                ", wifiBSSID='" + wifiBSSID + '\'' +
                ", wifiBSSIDList='" + wifiBSSIDList + '\'' +
                '}';
    }
}
