package com.vivo.assistant.controller.notification;

/**
 * Told when a card is removed.
 */
public interface NotificationRemovedListener2 {

    void onNotificationRemoved(NotificationCard card);
}
