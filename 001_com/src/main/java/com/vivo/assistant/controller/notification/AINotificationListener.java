package com.vivo.assistant.controller.notification;

/**
 * Told when a scene card is added to the list, replaced by a newer one, or removed (fromClick is
 * true when the user removed it).
 */
public interface AINotificationListener {

    void onNotificationAdded(NotificationCard card);

    void onNotificationRemoved(NotificationCard card, boolean fromClick);

    void onNotificationUpdated(NotificationCard oldCard, NotificationCard newCard);
}
