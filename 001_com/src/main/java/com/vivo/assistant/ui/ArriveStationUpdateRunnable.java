/*
 * Built by the station picking screen with the chosen stop, then run off the main thread. All of
 * its work is one step under that screen's lock, so other code holding the same lock cannot see
 * the ticket half edited or re-show the card midway.
 */
package com.vivo.assistant.ui;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.lbs.TravelTicket;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.controller.notification.TravelBrasaVikInfo;
import com.vivo.assistant.controller.notification.model.CardDetail;

/**
 * Moves a train card's arrival to the stop picked on the station selection screen, off the main
 * thread: the card's ticket gets the new end station and arrival time, and the card is shown
 * again with them.
 */
class ArriveStationUpdateRunnable implements Runnable {
    private final StationSelectActivity activity;
    private final NotificationCard card;
    private final String arriveStation;
    private final long arriveTimeMillis;
    private final TravelBrasaVikInfo.TrainTimetableInfo selectedInfo;
    /**
     * The id under which the controller updates the card; it is also logged.
     */
    private final int cardId;
    private final CardDetail cardDetail;
    private final long targetTime;
    private final TravelBrasaVikInfo travelDetail;

    ArriveStationUpdateRunnable(StationSelectActivity activity, NotificationCard card, String arriveStation, long arriveTimeMillis,
                                TravelBrasaVikInfo.TrainTimetableInfo selectedInfo, int cardId, CardDetail cardDetail, long targetTime,
                                TravelBrasaVikInfo travelDetail) {
        this.activity = activity;
        this.card = card;
        this.arriveStation = arriveStation;
        this.arriveTimeMillis = arriveTimeMillis;
        this.selectedInfo = selectedInfo;
        this.cardId = cardId;
        this.cardDetail = cardDetail;
        this.targetTime = targetTime;
        this.travelDetail = travelDetail;
    }

    @Override
    public void run() {
        synchronized (activity.lock) {
            TravelTicket ticket = card.getTravelInfo();
            // A card without a ticket is still shown again, just with no fields changed.
            if (ticket != null) {
                // Both end city fields take the station and both end times take the arrival, so
                // whichever one a card reads shows the new stop.
                ticket.endCity = arriveStation;
                ticket.trainEndCity = arriveStation;
                ticket.endTime = arriveTimeMillis;
                ticket.readyEndTime = arriveTimeMillis;
            }
            CommonLogger.i("StationSelectActivity", "arrive station of card " + cardId + " set to " + arriveStation
                    + " at " + arriveTimeMillis + ", target time " + targetTime);
            // Comes after the edits and inside the lock, so the controller is given the card
            // already holding the new arrival.
            SceneCardController.getInstance().updateCard(cardId, card);
        }
    }
}
