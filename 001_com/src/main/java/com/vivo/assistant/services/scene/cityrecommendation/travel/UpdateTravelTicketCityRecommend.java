/*
 * Update recommendation: like insert, it gives -1 for a null ticket and otherwise getType's 0 or
 * 2. The notifier therefore handles an update that resolves to 0 exactly as an insert.
 */
package com.vivo.assistant.services.scene.cityrecommendation.travel;

import com.vivo.assistant.services.scene.cityrecommendation.model.CityTravelInfo;

public class UpdateTravelTicketCityRecommend extends TravelTickCityRecommend {
    public UpdateTravelTicketCityRecommend(CityTravelInfo cityTravelInfo) {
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
