/*
 * Recommendation variant for an inserted ticket. It returns -1 when there is no ticket, and
 * otherwise the state-based value from getType.
 */
package com.vivo.assistant.services.scene.cityrecommendation;

import com.vivo.assistant.controller.lbs.TravelTicket;

public class InsertTravelTicketCityRecommend extends TravelTickCityRecommend {

    public InsertTravelTicketCityRecommend(TravelTicket travelTicket) {
        super(travelTicket);
    }

    @Override
    public int getTravelTickCityRecommendType() {
        // This guard is needed because getType dereferences the ticket without checking for null.
        if (getTravelTicket() == null) {
            return -1;
        }
        return getType();
    }
}
