/*
 * Base for ticket-driven city recommendation types. Each subclass wraps one TravelTicket and
 * reports a type, and getType holds the shared state rule.
 */
package com.vivo.assistant.services.scene.cityrecommendation;

import com.vivo.assistant.controller.lbs.TravelTicket;

public abstract class TravelTickCityRecommend {
    private TravelTicket mTravelTicket;

    public abstract int getTravelTickCityRecommendType();

    public TravelTickCityRecommend(TravelTicket mTravelTicket) {
        this.mTravelTicket = mTravelTicket;
    }

    public TravelTicket getTravelTicket() {
        return mTravelTicket;
    }

    public int getType() {
        // Tickets with operateType 1 or 3, or with isCityRemove 2, return 2 straight away. For
        // example, operateType 2, isCityRemove 0 and remindState 5 reach the switch and give 2. A
        // null ticket throws here.
        if (getTravelTicket().operateType != 3 && getTravelTicket().operateType != 1 && getTravelTicket().isCityRemove != 2) {
            int mCityRecommendType;
            switch (getTravelTicket().remindState) {
                case 0:
                case 1:
                case 3:
                case 6:
                case 8:
                case 9:
                    mCityRecommendType = 0;
                    break;
                case 2:
                case 4:
                case 5:
                case 7:
                    mCityRecommendType = 2;
                    break;
                // Any remindState outside 0 to 9 gives -1, the same value that the subclasses
                // return for a missing ticket.
                default:
                    return -1;
            }
            return mCityRecommendType;
        }
        return 2;
    }
}
