package com.vivo.assistant.controller.notification;

/**
 * Told when a scene card is added to the list, replaced by a newer one, or removed (fromClick is
 * true when the user removed it).
 */
public interface AINotificationListener {

    void onNotificationAdded(NotificationCard card);

    void onNotificationRemoved(NotificationCard card, boolean fromClick);

    void onNotificationUpdated(NotificationCard oldCard, NotificationCard newCard);

    // The two below are told only to the scene services that ask for them; other listeners
    // (NotificationCardManager.NotificationListener) have nothing to do on them.

    /** The user changed which card functions are shown. */
    default void onFunSelectChanged() {
    }

    /** The card's time is over. */
    default void onNotificationOverDue(NotificationCard card) {
    }
}
