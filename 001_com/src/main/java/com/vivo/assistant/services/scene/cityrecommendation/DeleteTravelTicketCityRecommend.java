/*
 * Recommendation variant for a deleted travel ticket. Its type is fixed at 2 without consulting
 * the ticket, which may even be null.
 */
package com.vivo.assistant.services.scene.cityrecommendation;

import com.vivo.assistant.controller.lbs.TravelTicket;

public class DeleteTravelTicketCityRecommend extends TravelTickCityRecommend {

    public DeleteTravelTicketCityRecommend(TravelTicket travelTicket) {
        super(travelTicket);
    }

    @Override
    public int getTravelTickCityRecommendType() {
        return 2;
    }
}
