/*
 * Handles two debug broadcasts, and acts on them only when VipcConfig.isDebug() is true, by asking
 * TravelTicketManager to simulate a travel notification. The take_off action names a trip by its
 * travel_type and travel_no, and findTravelTicketId resolves that trip to a ticket id. The
 * take_off_id action passes the id directly in travel_id. In both cases travel_type 0 asks for a
 * departure notification and any other value asks for an arrival notification.
 */
package com.vivo.assistant.vipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.lbs.TravelTicket;
import com.vivo.assistant.controller.lbs.TravelTicketManager;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;

public class VipcDebugReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent data) {
        String action = data.getAction();
        if (action.equals("com.vivo.assistant.travel.take_off")) {
            if (VipcConfig.isDebug()) {
                int traveltype = data.getIntExtra("travel_type", 0);
                String tripNumber = data.getStringExtra("travel_no");
                // -1 means no TRAVEL card matched the type and trip number, so nothing is
                // simulated.
                int takeOffId = findTravelTicketId(traveltype, tripNumber);
                if (takeOffId == -1) {
                    CommonLogger.d("VipcDebugReceiver", "sending simulate notification, invalid id.");
                    return;
                }
                CommonLogger.d("VipcDebugReceiver", "sending simulate notification flag=" + traveltype + " pickup id =" + takeOffId);
                if (traveltype == 0) {
                    TravelTicketManager.getInstance().simulateDepartureNotification(takeOffId);
                } else {
                    TravelTicketManager.getInstance().simulateArrivalNotification(takeOffId);
                }
            }
        } else if (action.equals("com.vivo.assistant.travel.take_off_id") && VipcConfig.isDebug()) {
            // A missing extra defaults to 0, which picks a departure notification.
            int CarPickupFlag = data.getIntExtra("travel_type", 0);
            int pickupId = data.getIntExtra("travel_id", 0);
            if (CarPickupFlag == 0) {
                TravelTicketManager.getInstance().simulateDepartureNotification(pickupId);
            } else {
                TravelTicketManager.getInstance().simulateArrivalNotification(pickupId);
            }
        }
    }

    /**
     * Scans the current TRAVEL cards in order and returns the ticketId of the first one whose
     * ticket parity and trip number fit the request, or -1 when none does.
     */
    private int findTravelTicketId(int pickupFlag, String tripNumber) {
        for (NotificationCard card : SceneCardController.getInstance().getCardsByType("TRAVEL")) {
            TravelTicket travelTicket = card.getTravelTicket();
            // An odd ticketType pairs with a nonzero pickupFlag, and an even one pairs with a flag
            // of 0. The trip number is compared without regard to case. For example, flag 1 with
            // trip "ab12" matches a ticket of type 3 whose tripNumber is "AB12", but not a ticket
            // of type 2.
            if (travelTicket.ticketType % 2 != 0 && pickupFlag != 0 && tripNumber.equalsIgnoreCase(travelTicket.tripNumber)) {
                return travelTicket.ticketId;
            }
            if (travelTicket.ticketType % 2 == 0 && pickupFlag == 0 && tripNumber.equalsIgnoreCase(travelTicket.tripNumber)) {
                return travelTicket.ticketId;
            }
        }
        return -1;
    }
}
