/*
 * Delete recommendation for a ticket: its type is always 2, which the notifier treats as deleting
 * the ticket's card, whatever the ticket holds.
 */
package com.vivo.assistant.services.scene.cityrecommendation.travel;

import com.vivo.assistant.services.scene.cityrecommendation.model.CityTravelInfo;

public class DeleteTravelTicketCityRecommend extends TravelTickCityRecommend {
    public DeleteTravelTicketCityRecommend(CityTravelInfo cityTravelInfo) {
        super(cityTravelInfo);
    }

    @Override
    public int getTravelTickCityRecommendType() {
        return 2;
    }
}
