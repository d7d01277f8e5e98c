/*
 * Base for the insert, update and delete wrappers around one ticket, each of which reports a
 * recommendation type. getType returns 2 when operateType is 1 or 3, isCityRemove is 2, deleted is
 * set or travelStatus is 11, and 0 otherwise. It needs a non-null ticket.
 */
package com.vivo.assistant.services.scene.cityrecommendation.travel;

import com.vivo.assistant.services.scene.cityrecommendation.model.CityTravelInfo;

public abstract class TravelTickCityRecommend {
    private CityTravelInfo mCityTravelInfo;

    public abstract int getTravelTickCityRecommendType();

    public CityTravelInfo getCityTravelInfo() {
        return this.mCityTravelInfo;
    }

    public TravelTickCityRecommend(CityTravelInfo mCityTravelInfo) {
        this.mCityTravelInfo = mCityTravelInfo;
    }

    public int getType() {
        if (getCityTravelInfo().operateType == 3 || getCityTravelInfo().operateType == 1 || getCityTravelInfo().isCityRemove == 2 || getCityTravelInfo().deleted || getCityTravelInfo().operateType == 1 || getCityTravelInfo().travelStatus == 11) {
            return 2;
        }
        return 0;
    }
}
