/*
 * Static entry points that turn location and ticket updates into work on the CityRecCardBuilder
 * singleton. A location update creates a card under the fixed id 10000 with no ticket. A ticket
 * update either deletes that ticket's card or creates a card keyed by the ticket id.
 */
package com.vivo.assistant.services.scene.cityrecommendation;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.services.scene.cityrecommendation.card.CityRecCardBuilder;
import com.vivo.assistant.services.scene.cityrecommendation.location.CityAndProvince;
import com.vivo.assistant.services.scene.cityrecommendation.model.CityRecommendInfo;
import com.vivo.assistant.services.scene.cityrecommendation.model.CityTravelInfo;

import app.util3.Logger;

public class CityRecPresenter {
    private static final String TAG = "CityModule-CityRecPresenter";

    private CityRecPresenter() {
    }

    public static void onLocationUpdate(CityRecommendInfo cityRecommendInfo, CityAndProvince cityAndProvince, boolean isDelete) {
        if (cityRecommendInfo != null) {
            CityRecCardBuilder.getInstance().createCityCard(VivoAssistantApplication.appContext, cityRecommendInfo, 10000, null, cityAndProvince, isDelete);
        }
    }

    /**
     * ticket is read at once, so it must not be null; cityRecommendInfo is passed on without a
     * null check.
     */
    public static void onTravelUpdate(CityTravelInfo ticket, CityRecommendInfo cityRecommendInfo, CityAndProvince cityAndProvince) {
        if (ticket.deleted) {
            Logger.error(TAG, "travelKey == null , delete city card");
            CityRecCardBuilder.getInstance().deleteCityCard(ticket, ticket.ticketId, true);
            // The saved restored card for the same ticket id is cleared together with the shown
            // card.
            CityRecDataUtil.deleteRestoredCard(ticket.ticketId);
            return;
        }
        Logger.error(TAG, "createCityCard ");
        CityRecCardBuilder.getInstance().createCityCard(VivoAssistantApplication.appContext, cityRecommendInfo, ticket.ticketId,ticket,cityAndProvince,false);
    }

}
