package com.baidu.map.mecp.scenery.model;

/**
 * The city a scenery query point lies in.
 */
public class CityInfo {

    private int cityId;
    private String cityName;

    public CityInfo(int cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
