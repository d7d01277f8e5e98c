package com.vivo.assistant.polymeric;

import com.vivo.assistant.controller.notification.NotificationCard;

/**
 * Told when a card of a trip is added, updated or removed; travelKey is the key the trip was asked
 * for with TravelManager.setCurrentKey when the card belongs to that trip.
 */
public interface TravelChangeListener {
    void onTravelCardAdded(String travelKey, NotificationCard card);

    void onTravelCardUpdated(String travelKey, NotificationCard card);

    void onTravelCardRemoved(String travelKey, NotificationCard card);
}
