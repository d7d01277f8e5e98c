/*
 * Insert recommendation: the type is -1 for a null ticket and getType's result otherwise, so an
 * insert can still resolve to 2 and delete the card.
 */
package com.vivo.assistant.services.scene.cityrecommendation.travel;

import com.vivo.assistant.services.scene.cityrecommendation.model.CityTravelInfo;

public class InsertTravelTicketCityRecommend extends TravelTickCityRecommend {
    public InsertTravelTicketCityRecommend(CityTravelInfo cityTravelInfo) {
        super(cityTravelInfo);
    }

    @Override
    public int getTravelTickCityRecommendType() {
        if (getCityTravelInfo() == null) {
            return -1;
        }
        return getType();
    }
}
