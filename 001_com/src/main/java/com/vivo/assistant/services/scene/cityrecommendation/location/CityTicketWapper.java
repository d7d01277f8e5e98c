/*
 * Pairs a resolved CityAndProvince with the CityTravelInfo it came from, so the two can be passed
 * around together.
 */
package com.vivo.assistant.services.scene.cityrecommendation.location;

import com.vivo.assistant.services.scene.cityrecommendation.model.CityTravelInfo;

/**
 * Both fields can be swapped through setters, and the constructor does not null-check its
 * arguments.
 */
public class CityTicketWapper {

    private CityAndProvince mCityAndProvince;
    private CityTravelInfo mCityTravelInfo;

    public CityTicketWapper(CityAndProvince cityAndProvince, CityTravelInfo cityTravelInfo) {
        this.mCityAndProvince = cityAndProvince;
        this.mCityTravelInfo = cityTravelInfo;
    }

    public CityAndProvince getCityAndProvince() {
        return this.mCityAndProvince;
    }

    public CityTravelInfo getCityTravelInfo() {
        return this.mCityTravelInfo;
    }

    public void setCityAndProvince(CityAndProvince cityAndProvince) {
        this.mCityAndProvince = cityAndProvince;
    }

    public void setCityTravelInfo(CityTravelInfo cityTravelInfo) {
        this.mCityTravelInfo = cityTravelInfo;
    }
}
