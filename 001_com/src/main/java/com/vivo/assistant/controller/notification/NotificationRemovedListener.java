package com.vivo.assistant.controller.notification;

/**
 * Told when a card is removed and, for cards that fold, when the user expands or folds it.
 */
public interface NotificationRemovedListener {

    void onNotificationRemoved(NotificationCard card);

    /**
     * Cards that do not fold need not handle this.
     */
    default void onExpandedChanged(boolean expanded) {
    }
}
